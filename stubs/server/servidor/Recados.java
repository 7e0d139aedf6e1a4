// Part of the stand-in for the condominium's server (see README, "Server stand-in").
package servidor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Mural de recados: a recado goes to divisions (divisoesId) or to units inside them (unidadesId); it is seen by
 * the people of those units and by its author, who alone may change it and its attachments. Also divisions and
 * their units.
 */
class Recados implements Area {
    private Colecao recados, anexos, divisoes, unidades;

    @Override
    public void registrar(Servidor s) {
        recados = s.colecao("recados", "idRecado");
        anexos = s.colecao("recadoAnexos", "idRecadoAnexo");
        divisoes = s.colecao("divisoes", "idDivisao");
        unidades = s.colecao("unidades", "idUnidade");

        s.get("/divisoes", divisoes::doTenant);
        s.get("/unidades", r -> {
            List<String> ids = Arrays.asList(r.query("divisoes").split(","));
            return unidades.filtra(r, u -> ids.contains(u.get("idDivisao").getAsString())).stream().map(u -> {
                JsonObject unidade = u.deepCopy();
                unidade.add("divisao", divisoes.busca(r, u.get("idDivisao").getAsInt()));
                return unidade;
            }).collect(Collectors.toList());
        });
        s.get("/recados", r -> {
            List<JsonObject> lista = recados.filtra(r, rec -> visivel(r, rec)).stream().map(rec -> visao(r, rec))
                    .collect(Collectors.toList());
            Collections.reverse(lista);
            return lista;
        });
        s.get("/recados/{id}", r -> visao(r, recado(r, r.inteiro("id"), false)));
        s.post("/recados", r -> {
            JsonObject recado = r.corpo();
            recado.remove("anexos");
            recado.remove("isNaoPodeEditar");
            recado.addProperty("idPessoa", r.pessoa().get("idPessoa").getAsInt());
            recado.addProperty("autor", r.pessoa().get("nomeDeApresentacao").getAsString());
            recado.addProperty("dataCriacao", LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES).toString());
            return visao(r, recados.insere(r, recado));
        });
        s.put("/recados/{id}", r -> {
            JsonObject recado = recado(r, r.inteiro("id"), true);
            for (String campo : new String[]{"assunto", "descricao", "possuiAnexo"}) recado.add(campo, r.corpo().get(campo));
            return visao(r, recado);
        });
        s.post("/recados/{id}/anexos", r -> {
            JsonObject recado = recado(r, r.inteiro("id"), true);
            guardarAnexos(r, anexos, "idRecado", recado);
            return visao(r, recado).get("anexos");
        });
        s.get("/recados/anexos/{id}", r -> {
            JsonObject anexo = anexos.busca(r, r.inteiro("id"));
            recado(r, anexo.get("idRecado").getAsInt(), false);
            return anexo;
        });
        s.delete("/recados/anexos/{id}", r -> {
            JsonObject anexo = anexos.busca(r, r.inteiro("id"));
            JsonObject recado = recado(r, anexo.get("idRecado").getAsInt(), true);
            anexos.remove(r, r.inteiro("id"));
            recado.addProperty("possuiAnexo", visao(r, recado).getAsJsonArray("anexos").size() > 0);
            return anexo;
        });
    }

    /** The recado as the user may see it (404 otherwise); with paraAlterar, only its author gets it (403). */
    private JsonObject recado(Req r, int id, boolean paraAlterar) {
        JsonObject recado = recados.busca(r, id);
        if (!visivel(r, recado)) throw new Servidor.Erro(404, "Registro não encontrado.");
        if (paraAlterar && !autor(r, recado)) throw new Servidor.Erro(403, "Só o autor pode alterar o recado.");
        return recado;
    }

    private boolean autor(Req r, JsonObject recado) {
        return recado.get("idPessoa").getAsInt() == r.pessoa().get("idPessoa").getAsInt();
    }

    private boolean visivel(Req r, JsonObject recado) {
        if (autor(r, recado)) return true;
        JsonElement paraUnidades = recado.get("unidadesId");
        boolean porUnidade = paraUnidades != null && paraUnidades.isJsonArray() && paraUnidades.getAsJsonArray().size() > 0;
        JsonArray destinos = porUnidade ? paraUnidades.getAsJsonArray() : recado.getAsJsonArray("divisoesId");
        for (JsonElement vinculo : r.pessoa().getAsJsonArray("pessoaUnidades")) {
            JsonObject unidade = unidades.busca(r, vinculo.getAsJsonObject().get("idUnidade").getAsInt());
            if (destinos.contains(unidade.get(porUnidade ? "idUnidade" : "idDivisao"))) return true;
        }
        return false;
    }

    /** The recado with isNaoPodeEditar for this user and its attachments (without their content). */
    private JsonObject visao(Req r, JsonObject recado) {
        JsonObject visao = recado.deepCopy();
        visao.addProperty("isNaoPodeEditar", !autor(r, recado));
        visao.add("anexos", listaAnexos(r, anexos, "idRecadoAnexo", "idRecado", recado));
        return visao;
    }

    /** Stores each uploaded file as an attachment of the item, linked by the item's id field pai. */
    static void guardarAnexos(Req r, Colecao anexos, String pai, JsonObject item) throws IOException {
        for (Map.Entry<String, byte[]> parte : r.partes().entrySet()) {
            JsonObject anexo = new JsonObject();
            anexo.add(pai, item.get(pai));
            anexo.addProperty("nome", parte.getKey());
            anexo.addProperty("base64", Base64.getEncoder().encodeToString(parte.getValue()));
            anexos.insere(r, anexo);
        }
    }

    /** The item's attachments as the app reads them (id under idRecadoAnexo, nome), without their content. */
    static JsonArray listaAnexos(Req r, Colecao anexos, String chave, String pai, JsonObject item) {
        JsonArray lista = new JsonArray();
        for (JsonObject anexo : anexos.filtra(r, a -> a.get(pai).equals(item.get(pai)))) {
            JsonObject copia = new JsonObject();
            copia.add("idRecadoAnexo", anexo.get(chave));
            copia.add("nome", anexo.get("nome"));
            lista.add(copia);
        }
        return lista;
    }
}
