// Part of the stand-in for the condominium's server (see README, "Server stand-in").
package servidor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

/** The logged person's data and lists, addresses by type, CEP lookup, login change and the unit's housemates. */
class Pessoas implements Area {

    @Override
    public void registrar(Servidor s) {
        Colecao pessoas = s.colecao("pessoas", "idPessoa");
        Colecao enderecos = s.colecao("enderecos", "idEndereco");

        s.put("/pessoa/logada", r -> pessoas.atualiza(r, r.pessoa().get("idPessoa").getAsInt(), r.corpo()));
        s.get("/escolaridades", r -> s.colecao("escolaridades", "id").todos());
        s.get("/estados-civis", r -> s.colecao("estadosCivis", "id").todos());

        s.get("/enderecos/{tipo}", r -> doTipo(enderecos, r, r.param("tipo"))
                .orElseThrow(() -> new Servidor.Erro(404, "NAOCADASTRADO")));
        s.put("/enderecos", r -> {
            JsonObject endereco = r.corpo();
            endereco.remove("idEndereco");
            endereco.add("idPessoa", r.pessoa().get("idPessoa"));
            Optional<JsonObject> atual = doTipo(enderecos, r, endereco.get("tipoEndereco").getAsString());
            return atual.isPresent() ? enderecos.atualiza(r, atual.get().get("idEndereco").getAsInt(), endereco) : enderecos.insere(r, endereco);
        });
        s.get("/cep/{cep}", r -> s.colecao("ceps", "cep").todos().stream()
                .filter(c -> c.get("cep").getAsString().equals(r.param("cep"))).findFirst()
                .orElseThrow(() -> new Servidor.Erro(404, "CEP não encontrado.")));

        s.put("/usuario/acesso", r -> {
            JsonObject usuario = r.usuario(), dados = r.corpo();
            if (!usuario.get("senha").getAsString().equals(dados.get("senhaAtual").getAsString())) {
                throw new Servidor.Erro(403, "Senha atual incorreta.");
            }
            String email = dados.get("email").getAsString();
            if (!email.isEmpty()) {
                if (s.colecao("usuarios", "id").todos().stream()
                        .anyMatch(u -> u != usuario && u.get("email").getAsString().equalsIgnoreCase(email))) {
                    throw new Servidor.Erro(409, "E-mail já usado por outro usuário.");
                }
                usuario.addProperty("email", email);
            }
            usuario.add("senha", dados.get("novaSenha"));
            return "ok";
        });

        s.get("/pessoas/{id}", r -> pessoas.busca(r, r.inteiro("id")));
        s.get("/mora-comigo", r -> {
            JsonObject eu = r.pessoa();
            Set<Integer> minhas = unidades(eu);
            return pessoas.filtra(r, p -> p != eu && unidades(p).stream().anyMatch(minhas::contains));
        });
        s.post("/mora-comigo", r -> pessoas.insere(r, r.corpo()));
        s.put("/mora-comigo/{id}", r -> pessoas.atualiza(r, r.inteiro("id"), r.corpo()));
    }

    /** The logged person's address of that type. */
    private static Optional<JsonObject> doTipo(Colecao enderecos, Req r, String tipo) {
        JsonElement pessoa = r.pessoa().get("idPessoa");
        return enderecos.filtra(r, e -> e.get("idPessoa").equals(pessoa) && e.get("tipoEndereco").getAsString().equals(tipo))
                .stream().findFirst();
    }

    private static Set<Integer> unidades(JsonObject pessoa) {
        Set<Integer> ids = new HashSet<>();
        if (pessoa.has("pessoaUnidades")) pessoa.getAsJsonArray("pessoaUnidades").forEach(u -> ids.add(u.getAsJsonObject().get("idUnidade").getAsInt()));
        return ids;
    }
}
