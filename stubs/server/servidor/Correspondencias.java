// Part of the stand-in for the condominium's server (see README, "Server stand-in").
package servidor;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Collections;
import java.util.List;

/**
 * Correspondências: the mail of the user's units (newest first, paged); registering it (received now, for a unit and
 * optionally one of its residents), changing it and handing it over, after which it no longer changes. Also the
 * account's lockers with their sign-in password and compartment sizes, and the residents of a unit.
 */
class Correspondencias implements Area {
    private Colecao correspondencias, dispositivos, unidades, divisoes, pessoas;

    @Override
    public void registrar(Servidor s) {
        correspondencias = s.colecao("correspondencias", "idCorrespondencia");
        dispositivos = s.colecao("dispositivos", "idDispositivo");
        unidades = s.colecao("unidades", "idUnidade");
        divisoes = s.colecao("divisoes", "idDivisao");
        pessoas = s.colecao("pessoas", "idPessoa");

        s.get("/correspondencias", r -> {
            JsonObject eu = r.pessoa();
            List<JsonObject> lista = correspondencias.filtra(r, c -> mora(eu, c.getAsJsonObject("unidade").get("idUnidade").getAsInt()));
            Collections.reverse(lista);
            return Servidor.pagina(lista, r);
        });
        s.post("/correspondencias", r -> {
            JsonObject correspondencia = completar(r, r.corpo());
            correspondencia.addProperty("dtRecebimento", agora());
            correspondencia.addProperty("entregue", false);
            correspondencia.remove("dtEntrega");
            correspondencia.remove("retiradaPor");
            return correspondencias.insere(r, correspondencia);
        });
        s.put("/correspondencias/{id}", r -> {
            JsonObject correspondencia = pendente(r), nova = completar(r, r.corpo());
            for (String campo : new String[]{"unidade", "destinatario", "identificacao", "observacao"}) correspondencia.add(campo, nova.get(campo));
            return correspondencia;
        });
        s.put("/correspondencias/{id}/entrega", r -> {
            JsonObject correspondencia = pendente(r);
            correspondencia.add("retiradaPor", pessoa(r, r.corpo(), correspondencia.getAsJsonObject("unidade").get("idUnidade").getAsInt()));
            correspondencia.addProperty("entregue", true);
            correspondencia.addProperty("dtEntrega", agora());
            return correspondencia;
        });
        s.get("/correspondencias/dispositivos", r -> {
            JsonObject resultado = new JsonObject();
            resultado.add("senhaLoginLocker", s.colecao("lockers", "id").doTenant(r).stream().findFirst()
                    .map(l -> l.get("senhaLogin")).orElse(JsonNull.INSTANCE));
            resultado.add("dispositivos", Servidor.GSON.toJsonTree(dispositivos.doTenant(r)));
            return resultado;
        });
        s.get("/correspondencias/dispositivos/{id}/tamanhos", r -> dispositivos.busca(r, r.inteiro("id")).get("tamanhos"));
        s.get("/unidades/{id}/pessoas", r -> {
            int unidade = unidades.busca(r, r.inteiro("id")).get("idUnidade").getAsInt();
            return pessoas.filtra(r, p -> mora(p, unidade));
        });
    }

    private static String agora() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES).toString();
    }

    private static boolean mora(JsonObject pessoa, int unidade) {
        for (JsonElement vinculo : pessoa.getAsJsonArray("pessoaUnidades")) {
            if (vinculo.getAsJsonObject().get("idUnidade").getAsInt() == unidade) return true;
        }
        return false;
    }

    /** The mail of the path's id, while it has not been handed over (409 afterwards). */
    private JsonObject pendente(Req r) {
        JsonObject correspondencia = correspondencias.busca(r, r.inteiro("id"));
        if (correspondencia.get("entregue").getAsBoolean()) throw new Servidor.Erro(409, "A correspondência já foi entregue.");
        return correspondencia;
    }

    /** The unit with its division, the recipient (one of its residents, or nobody for all) and the locker, as stored. */
    private JsonObject completar(Req r, JsonObject correspondencia) {
        if (!correspondencia.has("unidade")) throw new Servidor.Erro(400, "Informe a unidade.");
        JsonObject unidade = unidades.busca(r, correspondencia.getAsJsonObject("unidade").get("idUnidade").getAsInt()).deepCopy();
        unidade.add("divisao", divisoes.busca(r, unidade.get("idDivisao").getAsInt()));
        correspondencia.add("unidade", unidade);
        JsonObject destinatario = correspondencia.getAsJsonObject("destinatario");
        correspondencia.add("destinatario", destinatario == null ? JsonNull.INSTANCE : pessoa(r, destinatario, unidade.get("idUnidade").getAsInt()));
        if (correspondencia.has("dispositivo")) correspondencia.add("dispositivo",
                dispositivos.busca(r, correspondencia.getAsJsonObject("dispositivo").get("idDispositivo").getAsInt()));
        return correspondencia;
    }

    private JsonObject pessoa(Req r, JsonObject referencia, int unidade) {
        JsonObject pessoa = pessoas.busca(r, referencia.get("idPessoa").getAsInt());
        if (!mora(pessoa, unidade)) throw new Servidor.Erro(400, "A pessoa não mora na unidade.");
        JsonObject resumo = new JsonObject();
        resumo.add("idPessoa", pessoa.get("idPessoa"));
        resumo.addProperty("nomePessoa", pessoa.get("nome").getAsString() + " " + pessoa.get("sobrenome").getAsString());
        return resumo;
    }
}
