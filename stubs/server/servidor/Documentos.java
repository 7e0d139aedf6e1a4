// Part of the stand-in for the condominium's server (see README, "Server stand-in").
package servidor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.stream.Collectors;

/** Document categories (subcategories, person groups), documents with their attachments, and the users' LGPD acceptances. */
class Documentos implements Area {
    private Colecao documentos, anexos;

    @Override
    public void registrar(Servidor s) {
        Colecao categorias = s.colecao("categoriasDocumentos", "idCategoriaDocumentos");
        Colecao grupos = s.colecao("gruposPessoa", "idGrupoPessoa");
        documentos = s.colecao("documentos", "idDocumento");
        anexos = s.colecao("documentoAnexos", "idDocumentoAnexo");
        Colecao termos = s.colecao("lgpdTermos", "idLgpdTermo");
        Colecao aceites = s.colecao("lgpdAceites", "id");

        s.get("/documentos/categorias", categorias::doTenant);
        s.post("/documentos/categorias", r -> {
            JsonObject categoria = categoria(r, grupos);
            categoria.add("subCategorias", new JsonArray());
            return categorias.insere(r, categoria);
        });
        s.put("/documentos/categorias/{id}", r -> categorias.atualiza(r, r.inteiro("id"), categoria(r, grupos)));
        s.delete("/documentos/categorias/{id}", r -> {
            int id = r.inteiro("id");
            if (!documentos.filtra(r, d -> d.get("idCategoriaDocumentos").getAsInt() == id).isEmpty())
                throw new Servidor.Erro(409, "A categoria tem documentos.");
            categorias.remove(r, id);
            return "ok";
        });
        s.get("/documentos/grupos", grupos::doTenant);

        s.get("/documentos", r -> {
            String categoria = r.query("idCategoria"), sub = r.query("idSubCategoria");
            return documentos.filtra(r, d -> (categoria == null || d.get("idCategoriaDocumentos").getAsString().equals(categoria))
                    && (sub == null || sub.equals(texto(d.get("idSubCategoriaDocumentos")))))
                    .stream().map(d -> comPermissao(r, d)).collect(Collectors.toList());
        });
        s.post("/documentos", r -> {
            JsonObject documento = documento(r, categorias);
            documento.addProperty("idPessoa", pessoa(r));
            documento.add("idSubCategoriaDocumentos", r.corpo().get("idSubCategoriaDocumentos"));
            return comPermissao(r, documentos.insere(r, documento));
        });
        s.put("/documentos/{id}", r -> {
            doAutor(r, r.inteiro("id"));
            return comPermissao(r, documentos.atualiza(r, r.inteiro("id"), documento(r, categorias)));
        });
        s.post("/documentos/{id}/anexos", r -> {
            JsonObject documento = doAutor(r, r.inteiro("id"));
            Recados.guardarAnexos(r, anexos, "idDocumento", documento);
            return comPermissao(r, documento).get("anexos");
        });
        s.get("/documentos/anexos/{id}", r -> anexos.busca(r, r.inteiro("id")));
        s.delete("/documentos/anexos/{id}", r -> {
            JsonObject anexo = anexos.busca(r, r.inteiro("id"));
            doAutor(r, anexo.get("idDocumento").getAsInt());
            anexos.remove(r, r.inteiro("id"));
            return anexo;
        });

        s.get("/lgpd/pendente", r -> {
            int usuario = r.usuario().get("id").getAsInt();
            JsonObject vigente = termos.doTenant(r).stream()
                    .max((a, b) -> a.get("idLgpdTermo").getAsInt() - b.get("idLgpdTermo").getAsInt()).orElse(null);
            if (vigente == null || aceites.filtra(r, a -> a.get("idUsuario").getAsInt() == usuario
                    && a.get("idLgpdTermo").getAsInt() == vigente.get("idLgpdTermo").getAsInt()).size() > 0) return null;
            return vigente;
        });
        s.post("/lgpd/aceites", r -> {
            JsonElement termo = r.corpo().get("idLgpdTermo");
            if (termo == null || termo.isJsonNull()) throw new Servidor.Erro(400, "Informe os termos aceitos.");
            JsonObject aceite = termos.busca(r, termo.getAsInt()).deepCopy();
            aceite.add("idUsuario", r.usuario().get("id"));
            aceite.addProperty("data", new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()));
            return aceites.insere(r, aceite);
        });
        s.get("/lgpd/aceites/{id}", r -> {
            JsonObject aceite = aceites.busca(r, r.inteiro("id"));
            if (aceite.get("idUsuario").getAsInt() != r.usuario().get("id").getAsInt())
                throw new Servidor.Erro(404, "Registro não encontrado.");
            return aceite;
        });
    }

    /** Name, colour and groups from the body; the groups are the tenant's own (404 for an unknown one). */
    private static JsonObject categoria(Req r, Colecao grupos) throws Exception {
        JsonObject corpo = r.corpo(), categoria = new JsonObject();
        categoria.addProperty("nome", obrigatorio(corpo, "nome", "Informe o nome da categoria."));
        categoria.add("cor", corpo.get("cor"));
        JsonArray escolhidos = new JsonArray();
        if (corpo.has("grupos") && corpo.get("grupos").isJsonArray()) {
            for (JsonElement g : corpo.getAsJsonArray("grupos"))
                escolhidos.add(grupos.busca(r, g.getAsJsonObject().get("idGrupoPessoa").getAsInt()));
        }
        categoria.add("grupos", escolhidos);
        return categoria;
    }

    /** Subject, description and category (which must exist in the tenant) from the body. */
    private static JsonObject documento(Req r, Colecao categorias) throws Exception {
        JsonObject corpo = r.corpo(), documento = new JsonObject();
        documento.addProperty("nome", obrigatorio(corpo, "nome", "Informe o assunto do documento."));
        documento.add("descricao", corpo.get("descricao"));
        JsonElement categoria = corpo.get("idCategoriaDocumentos");
        if (categoria == null || categoria.isJsonNull()) throw new Servidor.Erro(400, "Escolha a categoria do documento.");
        categorias.busca(r, categoria.getAsInt());
        documento.add("idCategoriaDocumentos", categoria);
        return documento;
    }

    private static String obrigatorio(JsonObject corpo, String campo, String mensagem) {
        String valor = texto(corpo.get(campo));
        if (valor == null || valor.isBlank()) throw new Servidor.Erro(400, mensagem);
        return valor;
    }

    private static String texto(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A copy with its attachments that tells the person whether they may not edit it (only its author may). */
    private JsonObject comPermissao(Req r, JsonObject documento) {
        JsonObject copia = documento.deepCopy();
        copia.addProperty("isNaoPodeEditar", documento.get("idPessoa").getAsInt() != pessoa(r));
        copia.add("anexos", Recados.listaAnexos(r, anexos, "idDocumentoAnexo", "idDocumento", documento));
        return copia;
    }

    private static int pessoa(Req r) {
        return r.pessoa().get("idPessoa").getAsInt();
    }

    private JsonObject doAutor(Req r, int id) {
        JsonObject documento = documentos.busca(r, id);
        if (documento.get("idPessoa").getAsInt() != pessoa(r)) throw new Servidor.Erro(403, "Só quem criou o documento pode alterá-lo.");
        return documento;
    }
}
