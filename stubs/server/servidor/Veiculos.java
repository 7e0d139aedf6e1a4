// Part of the stand-in for the condominium's server (see README, "Server stand-in").
package servidor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.stream.Collectors;

/** The logged person's vehicles and pets: list, get, create, update, delete. The pet list leaves out photo and document. */
class Veiculos implements Area {

    @Override
    public void registrar(Servidor s) {
        rotas(s, "veiculos", "idVeiculo");
        rotas(s, "pets", "idPet", "foto", "documentoVacinacao");
    }

    private static void rotas(Servidor s, String nome, String chave, String... foraDaLista) {
        Colecao colecao = s.colecao(nome, chave);
        String caminho = "/" + nome, item = caminho + "/{id}";
        s.get(caminho, r -> {
            JsonElement eu = r.pessoa().get("idPessoa");
            return colecao.filtra(r, i -> eu.equals(i.get("idPessoa"))).stream().map(i -> {
                JsonObject resumo = i.deepCopy();
                for (String campo : foraDaLista) resumo.remove(campo);
                return resumo;
            }).collect(Collectors.toList());
        });
        s.get(item, r -> doUsuario(colecao, r));
        s.post(caminho, r -> {
            JsonObject novo = r.corpo();
            novo.add("idPessoa", r.pessoa().get("idPessoa"));
            return colecao.insere(r, novo);
        });
        s.put(item, r -> {
            JsonObject dados = r.corpo();
            dados.remove("idPessoa");
            return colecao.atualiza(r, doUsuario(colecao, r).get(chave).getAsInt(), dados);
        });
        s.delete(item, r -> {
            colecao.remove(r, doUsuario(colecao, r).get(chave).getAsInt());
            return "ok";
        });
    }

    /** The item of the logged person with the path's id; 404 for another person's. */
    private static JsonObject doUsuario(Colecao colecao, Req r) {
        JsonObject item = colecao.busca(r, r.inteiro("id"));
        if (!item.get("idPessoa").equals(r.pessoa().get("idPessoa"))) throw new Servidor.Erro(404, "Registro não encontrado.");
        return item;
    }
}
