// Part of the stand-in for the condominium's server (see README, "Server stand-in").
package servidor;

import com.google.gson.JsonObject;

import java.util.stream.Collectors;
import java.util.stream.Stream;

/** What the login screen reaches without a token: the self-registration (pré-cadastro) and the password recovery. */
class PreCadastro implements Area {

    @Override
    public void registrar(Servidor s) {
        Colecao usuarios = s.colecao("usuarios", "id");
        Colecao enviados = s.colecao("preCadastros", "id");

        s.livre("GET", "/pre-cadastro/{tenant}/config", r -> {
            JsonObject config = doTenant(s.colecao("configsPreCadastro", "id"), r).findFirst()
                    .orElseThrow(() -> new Servidor.Erro(404, "Condomínio não encontrado.")).deepCopy();
            config.addProperty("tenantSchema", r.param("tenant"));
            doTenant(s.colecao("configuracoes", "id"), r).findFirst().ifPresent(c -> config.add("configuracoes", c));
            return config;
        });
        s.livre("GET", "/pre-cadastro/{tenant}/email-duplicado", r -> emailUsado(usuarios, enviados, r, r.query("email")));
        s.livre("GET", "/pre-cadastro/{tenant}/divisoes", r -> doTenant(s.colecao("divisoes", "idDivisao"), r).collect(Collectors.toList()));
        s.livre("GET", "/pre-cadastro/{tenant}/divisoes/{id}/unidades", r -> doTenant(s.colecao("unidades", "idUnidade"), r)
                .filter(u -> u.get("idDivisao").getAsInt() == r.inteiro("id")).collect(Collectors.toList()));
        s.livre("POST", "/pre-cadastro/{tenant}", r -> {
            JsonObject pessoa = r.corpo();
            if (emailUsado(usuarios, enviados, r, pessoa.get("email").getAsString())) throw new Servidor.Erro(409, "E-mail já cadastrado.");
            pessoa.addProperty("id", enviados.todos().size() + 1);
            pessoa.addProperty("schema", r.param("tenant"));
            pessoa.addProperty("situacao", "AGUARDANDO_APROVACAO");
            enviados.todos().add(pessoa);
            return pessoa;
        });

        s.livre("POST", "/auth/recuperar-senha", r -> {
            String email = r.corpo().get("email").getAsString();
            if (usuarios.todos().stream().noneMatch(u -> u.get("email").getAsString().equalsIgnoreCase(email))) {
                throw new Servidor.Erro(404, "E-mail não cadastrado.");
            }
            JsonObject pedido = new JsonObject();
            pedido.addProperty("email", email);
            s.colecao("recuperacoesSenha", "email").todos().add(pedido);
            return "ok";
        });
    }

    /** The tenant is in the path, as no account is chosen yet. */
    private static Stream<JsonObject> doTenant(Colecao colecao, Req r) {
        return colecao.todos().stream().filter(i -> i.get("schema").getAsString().equals(r.param("tenant")));
    }

    /** Taken by a user, or by a registration already sent to this condominium. */
    private static boolean emailUsado(Colecao usuarios, Colecao enviados, Req r, String email) {
        return Stream.concat(usuarios.todos().stream(), doTenant(enviados, r))
                .anyMatch(u -> u.has("email") && !u.get("email").isJsonNull() && u.get("email").getAsString().equalsIgnoreCase(email));
    }
}
