// Part of the stand-in for the condominium's server (see README, "Server stand-in").
package servidor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Ocorrências (chamados): a ticket is opened in a category and seen by its author, by everyone when public, and by
 * holders of 122_U, who manage them all. Its category says whether it may be followed up (editarChamadoResolvido:
 * replies by its author, status changes) and whether its author may resolve or reopen it (chamadoResolvidoAutor).
 * A reply may change the ticket's status; a manager's reply also sets whether the ticket is public.
 */
class Chamados implements Area {
    private static final List<String> STATUS = List.of("NOVA", "EM_ANDAMENTO", "AGUARDANDO", "RESOLVIDA", "REABERTA", "REJEITADA");
    private Colecao chamados, categorias, respostas, anexos, perfis;

    @Override
    public void registrar(Servidor s) {
        chamados = s.colecao("chamados", "idChamado");
        categorias = s.colecao("chamadoCategorias", "idCategoria");
        respostas = s.colecao("chamadoRespostas", "idRespostaChamado");
        anexos = s.colecao("chamadoAnexos", "idChamadoAnexo");
        perfis = s.colecao("perfis", "id");

        s.get("/chamados/categorias", categorias::doTenant);
        s.get("/chamados", r -> {
            List<JsonObject> lista = chamados.filtra(r, c -> visivel(r, c)).stream().map(c -> visao(r, c))
                    .collect(Collectors.toList());
            Collections.reverse(lista);
            return lista;
        });
        s.get("/chamados/{id}", r -> visao(r, chamado(r)));
        s.post("/chamados", r -> {
            JsonObject corpo = r.corpo(), chamado = new JsonObject();
            JsonElement categoria = corpo.get("idCategoria");
            if (categoria == null || categoria.isJsonNull()) throw new Servidor.Erro(400, "Escolha a categoria.");
            chamado.add("idCategoria", categorias.busca(r, categoria.getAsInt()).get("idCategoria"));
            chamado.addProperty("assunto", texto(corpo, "assunto", "Informe o assunto."));
            chamado.addProperty("descricao", texto(corpo, "descricao", "Informe a descrição."));
            chamado.addProperty("publico", corpo.has("publico") && corpo.get("publico").getAsBoolean());
            chamado.addProperty("status", "NOVA");
            return visao(r, chamados.insere(r, autoria(r, chamado)));
        });
        s.get("/chamados/{id}/respostas", r -> {
            JsonElement id = chamado(r).get("idChamado");
            return respostas.filtra(r, x -> x.get("chamadoId").equals(id));
        });
        s.post("/chamados/{id}/respostas", r -> {
            JsonObject chamado = chamado(r), categoria = categorias.busca(r, chamado.get("idCategoria").getAsInt());
            boolean gestor = gestor(r), seguir = categoria.get("editarChamadoResolvido").getAsBoolean();
            if (!gestor && !(autor(r, chamado) && seguir)) throw new Servidor.Erro(403, "Sem permissão para responder.");
            JsonObject corpo = r.corpo(), resposta = new JsonObject();
            String status = corpo.has("status") ? corpo.get("status").getAsString() : chamado.get("status").getAsString();
            if (!STATUS.contains(status)) throw new Servidor.Erro(400, "Situação inválida.");
            boolean autorPode = categoria.get("chamadoResolvidoAutor").getAsBoolean() && List.of("RESOLVIDA", "REABERTA").contains(status);
            if (!status.equals(chamado.get("status").getAsString()) && !(seguir && (gestor || autorPode)))
                throw new Servidor.Erro(403, "Sem permissão para mudar a situação.");
            resposta.add("chamadoId", chamado.get("idChamado"));
            resposta.addProperty("descricao", texto(corpo, "descricao", "Escreva a resposta."));
            resposta.addProperty("publico", corpo.has("publico") && corpo.get("publico").getAsBoolean());
            resposta.addProperty("status", status);
            chamado.addProperty("status", status);
            if (gestor) chamado.add("publico", resposta.get("publico"));
            return respostas.insere(r, autoria(r, resposta));
        });
        s.post("/chamados/{id}/anexos", r -> {
            JsonObject chamado = chamado(r);
            if (!autor(r, chamado)) throw new Servidor.Erro(403, "Só o autor anexa arquivos à ocorrência.");
            for (Map.Entry<String, byte[]> parte : r.partes().entrySet()) {
                JsonObject anexo = new JsonObject();
                anexo.add("idChamado", chamado.get("idChamado"));
                anexo.addProperty("nome", parte.getKey());
                anexo.addProperty("base64", Base64.getEncoder().encodeToString(parte.getValue()));
                anexos.insere(r, anexo);
            }
            return anexos.filtra(r, a -> a.get("idChamado").equals(chamado.get("idChamado"))).stream().map(a -> {
                JsonObject item = new JsonObject();
                item.add("idChamadoAnexo", a.get("idChamadoAnexo"));
                item.add("nome", a.get("nome"));
                return item;
            }).collect(Collectors.toList());
        });
    }

    /** The ticket of the path's id, as the user may see it (404 otherwise). */
    private JsonObject chamado(Req r) {
        JsonObject chamado = chamados.busca(r, r.inteiro("id"));
        if (!visivel(r, chamado)) throw new Servidor.Erro(404, "Registro não encontrado.");
        return chamado;
    }

    private static String texto(JsonObject corpo, String campo, String erro) {
        JsonElement valor = corpo.get(campo);
        if (valor == null || valor.isJsonNull() || valor.getAsString().isBlank()) throw new Servidor.Erro(400, erro);
        return valor.getAsString();
    }

    private static JsonObject autoria(Req r, JsonObject item) {
        item.add("idPessoa", r.pessoa().get("idPessoa"));
        item.add("autor", r.pessoa().get("nomeDeApresentacao"));
        item.addProperty("dataCriacao", LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES).toString());
        return item;
    }

    private boolean gestor(Req r) {
        return perfis.busca(r, r.pessoa().get("idPerfil").getAsInt()).getAsJsonArray("permissoes").toString().contains("\"122_U\"");
    }

    private boolean autor(Req r, JsonObject chamado) {
        return chamado.get("idPessoa").equals(r.pessoa().get("idPessoa"));
    }

    private boolean visivel(Req r, JsonObject chamado) {
        return autor(r, chamado) || chamado.get("publico").getAsBoolean() || gestor(r);
    }

    /** The ticket with the category's name and rules and whether the user is its author. */
    private JsonObject visao(Req r, JsonObject chamado) {
        JsonObject visao = chamado.deepCopy(), categoria = categorias.busca(r, chamado.get("idCategoria").getAsInt());
        visao.add("categoria", categoria.get("nome"));
        visao.add("editarChamadoResolvido", categoria.get("editarChamadoResolvido"));
        visao.add("chamadoResolvidoAutor", categoria.get("chamadoResolvidoAutor"));
        visao.addProperty("autorChamado", autor(r, chamado));
        return visao;
    }
}
