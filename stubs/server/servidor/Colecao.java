// Part of the stand-in for the condominium's server (see README, "Server stand-in").
package servidor;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** A named collection of the stand-in's data; the tenant methods see only the request's schema. */
public class Colecao {
    private final Servidor s;
    private final String nome;
    private final String chave;

    Colecao(Servidor s, String nome, String chave) {
        this.s = s;
        this.nome = nome;
        this.chave = chave;
    }

    /** Every item, of all tenants. */
    public List<JsonObject> todos() {
        return s.dados.computeIfAbsent(nome, k -> new ArrayList<>());
    }

    public List<JsonObject> doTenant(Req r) {
        return filtra(r, i -> true);
    }

    public List<JsonObject> filtra(Req r, Predicate<JsonObject> filtro) {
        String tenant = r.tenant();
        return todos().stream().filter(i -> i.has("schema") && tenant.equals(i.get("schema").getAsString()))
                .filter(filtro).collect(Collectors.toList());
    }

    /** 404 when the tenant has no item with that id. */
    public JsonObject busca(Req r, int id) {
        return filtra(r, i -> i.get(chave).getAsInt() == id).stream().findFirst()
                .orElseThrow(() -> new Servidor.Erro(404, "Registro não encontrado."));
    }

    /** Stores the item in the request's tenant under the next free id, and returns it. */
    public JsonObject insere(Req r, JsonObject item) {
        int id = todos().stream().mapToInt(i -> i.get(chave).getAsInt()).max().orElse(0) + 1;
        item.addProperty(chave, id);
        item.addProperty("schema", r.tenant());
        todos().add(item);
        return item;
    }

    /** Overwrites the fields the item carries; id and tenant stay. */
    public JsonObject atualiza(Req r, int id, JsonObject item) {
        JsonObject atual = busca(r, id);
        for (Map.Entry<String, com.google.gson.JsonElement> campo : item.entrySet()) {
            if (!campo.getKey().equals(chave) && !campo.getKey().equals("schema")) atual.add(campo.getKey(), campo.getValue());
        }
        return atual;
    }

    public void remove(Req r, int id) {
        todos().remove(busca(r, id));
    }
}
