// Part of the stand-in for the condominium's server (see README, "Server stand-in").
package servidor;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

/** Sign-in, accounts, logged person, profile, permissions, configuration, document types and app version. */
class Sessao implements Area {

    @Override
    public void registrar(Servidor s) {
        Colecao usuarios = s.colecao("usuarios", "id");
        Colecao pessoas = s.colecao("pessoas", "idPessoa");
        Colecao contas = s.colecao("contas", "id");
        Colecao perfis = s.colecao("perfis", "id");

        s.livre("POST", "/auth/login", r -> {
            String email = r.corpo().get("email").getAsString(), senha = r.corpo().get("senha").getAsString();
            JsonObject usuario = usuarios.todos().stream()
                    .filter(u -> u.get("email").getAsString().equalsIgnoreCase(email) && u.get("senha").getAsString().equals(senha))
                    .findFirst().orElseThrow(() -> new Servidor.Erro(401, "E-mail ou senha inválidos."));
            return novoToken(s, usuario.get("id").getAsInt());
        });
        s.livre("POST", "/auth/refresh", r -> {
            Integer usuario = s.refreshTokens.remove(r.corpo().get("refreshToken").getAsString());
            if (usuario == null) throw new Servidor.Erro(401, "Sessão expirada. Entre novamente.");
            return novoToken(s, usuario);
        });
        s.delete("/auth/token", r -> {
            s.tokens.remove(r.token());
            return "ok";
        });
        s.get("/usuario/contas", r -> {
            JsonObject usuario = r.usuario();
            JsonArray lista = new JsonArray();
            for (JsonObject pessoa : pessoas.todos()) {
                if (!pessoa.has("idUsuario") || pessoa.get("idUsuario").getAsInt() != usuario.get("id").getAsInt()) continue;
                String schema = pessoa.get("schema").getAsString();
                JsonObject conta = contas.todos().stream().filter(c -> c.get("schema").getAsString().equals(schema))
                        .findFirst().orElseThrow().deepCopy();
                int perfil = pessoa.get("idPerfil").getAsInt();
                conta.add("roles", perfis.todos().stream().filter(p -> p.get("id").getAsInt() == perfil)
                        .findFirst().orElseThrow().get("permissoes"));
                lista.add(conta);
            }
            if (lista.isEmpty()) throw new Servidor.Erro(406, "Usuário sem vínculo com nenhuma conta.");
            JsonObject resultado = new JsonObject();
            resultado.add("nome", usuario.get("nome"));
            resultado.add("email", usuario.get("email"));
            resultado.add("contas", lista);
            return resultado;
        });
        // The person carries the id of the user's latest LGPD acceptance in the account.
        s.get("/pessoa/logada", r -> {
            int usuario = r.usuario().get("id").getAsInt();
            JsonObject pessoa = r.pessoa().deepCopy();
            pessoa.addProperty("idLgpdAceite", s.colecao("lgpdAceites", "id").filtra(r, a -> a.get("idUsuario").getAsInt() == usuario)
                    .stream().map(a -> a.get("id").getAsInt()).max(Integer::compare).orElse(null));
            return pessoa;
        });
        s.get("/perfil", r -> perfis.busca(r, r.pessoa().get("idPerfil").getAsInt()));
        s.get("/permissoes", r -> perfis.busca(r, r.pessoa().get("idPerfil").getAsInt()).get("permissoes"));
        s.get("/configuracoes", r -> s.colecao("configuracoes", "id").doTenant(r).stream().findFirst()
                .orElseThrow(() -> new Servidor.Erro(404, "Conta sem configuração.")));
        s.get("/tipos-documento", s.colecao("tiposDocumento", "id")::doTenant);
        s.livre("GET", "/versao-app/existe-atualizacao", r -> s.colecao("versoesApp", "id").todos().stream()
                .filter(v -> v.get("plataforma").getAsString().equalsIgnoreCase(r.query("plataforma")))
                .anyMatch(v -> compara(r.query("versao"), v.get("versao").getAsString()) < 0));
    }

    private static JsonObject novoToken(Servidor s, int usuario) {
        JsonObject par = new JsonObject();
        par.addProperty("token", UUID.randomUUID().toString());
        par.addProperty("refreshToken", UUID.randomUUID().toString());
        s.tokens.put(par.get("token").getAsString(), usuario);
        s.refreshTokens.put(par.get("refreshToken").getAsString(), usuario);
        return par;
    }

    /** Compares dotted versions part by part; a missing version counts as lowest. */
    private static int compara(String a, String b) {
        String[] pa = a == null ? new String[0] : a.split("\\."), pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? Integer.parseInt(pa[i]) : 0, y = i < pb.length ? Integer.parseInt(pb[i]) : 0;
            if (x != y) return Integer.compare(x, y);
        }
        return 0;
    }
}
