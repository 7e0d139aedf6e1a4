// Part of the stand-in for the condominium's server (see README, "Server stand-in").
package servidor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

/** Visitor pre-authorisations of the logged person, the visitors they registered, the areas and the virtual key. */
class Portaria implements Area {

    @Override
    public void registrar(Servidor s) {
        Colecao previsoes = s.colecao("previsoes", "idPrevisaoVisita");
        Colecao visitantes = s.colecao("visitantes", "idVisitante");
        Colecao areas = s.colecao("areas", "idArea");

        s.get("/previsoes-visita", r -> {
            int pessoa = idPessoa(r);
            List<JsonObject> linhas = previsoes.filtra(r, p -> p.get("idPessoa").getAsInt() == pessoa).stream()
                    .sorted(Comparator.comparing((JsonObject p) -> p.get("idPrevisaoVisita").getAsInt()).reversed())
                    .map(Portaria::linha).collect(Collectors.toList());
            return Servidor.pagina(linhas, r);
        });
        s.post("/previsoes-visita", r -> {
            JsonObject previsao = preparar(r, visitantes, areas);
            previsao.addProperty("idPessoa", idPessoa(r));
            return previsoes.insere(r, previsao);
        });
        s.get("/previsoes-visita/{id}", r -> daPessoa(r, previsoes));
        s.put("/previsoes-visita/{id}", r -> {
            daPessoa(r, previsoes);
            return previsoes.atualiza(r, r.inteiro("id"), preparar(r, visitantes, areas));
        });
        s.get("/previsoes-visita/{id}/chave-virtual", r -> {
            JsonObject previsao = daPessoa(r, previsoes);
            if (!previsao.has("chaveVirtual")) previsao.addProperty("chaveVirtual", UUID.randomUUID().toString());
            JsonObject resposta = new JsonObject();
            resposta.addProperty("mensagem", "Chave virtual de acesso:https://chave.center.test/" + previsao.get("chaveVirtual").getAsString());
            return resposta;
        });
        // ?documento= gives the visitor with that CPF or nothing; ?nome= and ?telefone= give those that match.
        s.get("/visitantes", r -> {
            int pessoa = idPessoa(r);
            List<JsonObject> meus = visitantes.filtra(r, v -> v.get("idPessoa").getAsInt() == pessoa);
            String documento = r.query("documento"), nome = r.query("nome"), telefone = r.query("telefone");
            if (documento != null) return meus.stream().filter(v -> digitos(v, "cpf").equals(documento)).findFirst().orElse(null);
            return meus.stream().filter(v -> nome != null
                    ? (texto(v, "nome") + " " + texto(v, "sobrenome")).toLowerCase().contains(nome.toLowerCase())
                    : digitos(v, "telefone").contains(telefone)).collect(Collectors.toList());
        });
        s.get("/areas-pessoa-logada", areas::doTenant);
    }

    private static int idPessoa(Req r) {
        return r.pessoa().get("idPessoa").getAsInt();
    }

    private static JsonObject daPessoa(Req r, Colecao previsoes) {
        JsonObject previsao = previsoes.busca(r, r.inteiro("id"));
        if (previsao.get("idPessoa").getAsInt() != idPessoa(r)) throw new Servidor.Erro(404, "Registro não encontrado.");
        return previsao;
    }

    /** The posted forecast with its visitor stored (new or updated) and its area resolved from idArea. */
    private static JsonObject preparar(Req r, Colecao visitantes, Colecao areas) throws Exception {
        JsonObject previsao = r.corpo();
        JsonObject visitante = previsao.getAsJsonObject("visitante").deepCopy();
        visitante.addProperty("idPessoa", idPessoa(r));
        JsonElement id = visitante.get("idVisitante");
        visitante = id == null || id.isJsonNull() ? visitantes.insere(r, visitante) : visitantes.atualiza(r, id.getAsInt(), visitante);
        previsao.add("visitante", visitante.deepCopy());
        previsao.add("area", areas.busca(r, previsao.get("idArea").getAsInt()));
        return previsao;
    }

    private static JsonObject linha(JsonObject previsao) {
        JsonObject visitante = previsao.getAsJsonObject("visitante"), linha = new JsonObject();
        linha.add("idPrevisaoVisita", previsao.get("idPrevisaoVisita"));
        linha.addProperty("prestarServico", "PRESTADOR".equals(texto(previsao, "tipoPrevisao")));
        linha.addProperty("nomeVisitante", (texto(visitante, "nome") + " " + texto(visitante, "sobrenome")).trim());
        linha.add("dataInicio", previsao.get("dataInicio"));
        linha.add("dataFim", previsao.get("dataFim"));
        return linha;
    }

    private static String texto(JsonObject objeto, String campo) {
        JsonElement valor = objeto.get(campo);
        return valor == null || valor.isJsonNull() ? "" : valor.getAsString();
    }

    private static String digitos(JsonObject objeto, String campo) {
        return texto(objeto, campo).replaceAll("\\D", "");
    }
}
