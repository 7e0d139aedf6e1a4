// Part of the stand-in for the condominium's server (see README, "Server stand-in").
package servidor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Stand-in for the condominium's server: data in memory, seeded from seed.json beside it.
 * Start alone: java -cp ... servidor.Servidor [port] (default 8089, as the app's url_servidor).
 */
public class Servidor {
    /** Each area registers its endpoints here with one line. */
    static final Area[] AREAS = {
        new Sessao(),
        new Portaria(),
        new Documentos(),
        new Acessos(),
        new Pessoas(),
        new PreCadastro(),
        new Agendamentos(),
        new Veiculos(),
        new Recados(),
        new Correspondencias(),
        new Chamados(),
        new Principal(),
    };

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final String CONTROLES = "servidor.standin";

    private final List<Object[]> rotas = new ArrayList<>();
    private final JsonObject semente;
    final Map<String, List<JsonObject>> dados = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, Integer> refreshTokens = new HashMap<>();

    public interface Rota {
        Object tratar(Req r) throws Exception;
    }

    /** Thrown by an endpoint to answer with an HTTP error: {"status": ..., "mesage": ...}. */
    public static class Erro extends RuntimeException {
        final int status;

        public Erro(int status, String mensagem) {
            super(mensagem);
            this.status = status;
        }
    }

    Servidor(int porta) throws IOException {
        String arquivo = System.getProperty("servidor.seed", "stubs/server/seed.json");
        semente = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(arquivo)), StandardCharsets.UTF_8)).getAsJsonObject();
        resetar();
        for (Area area : AREAS) area.registrar(this);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
        http.createContext("/", this::atender);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        int porta = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        iniciar(porta);
        System.out.println("Servidor stand-in em http://127.0.0.1:" + porta + "/");
    }

    /**
     * Starts the server once per JVM and returns its controls: "resetar" (Runnable), "ler" (collection name to
     * its JSON array) and "gravar" (collection name and JSON array). They are kept in the system properties, as
     * Robolectric loads this class once per sandbox while the port can be bound only once.
     */
    @SuppressWarnings("unchecked")
    public static synchronized Map<String, Object> iniciar(int porta) throws IOException {
        Object controles = System.getProperties().get(CONTROLES);
        if (controles == null) {
            Servidor s = new Servidor(porta);
            Map<String, Object> mapa = new HashMap<>();
            mapa.put("resetar", (Runnable) s::resetar);
            mapa.put("ler", (Function<String, String>) nome -> { synchronized (s) { return GSON.toJson(s.dados.get(nome)); } });
            mapa.put("gravar", (BiConsumer<String, String>) (nome, json) -> {
                synchronized (s) { s.dados.put(nome, GSON.fromJson(json, new TypeToken<List<JsonObject>>() { }.getType())); }
            });
            System.getProperties().put(CONTROLES, controles = mapa);
        }
        return (Map<String, Object>) controles;
    }

    /** Puts every collection back as seed.json has it and forgets all tokens. */
    public synchronized void resetar() {
        dados.clear();
        tokens.clear();
        refreshTokens.clear();
        for (Map.Entry<String, JsonElement> area : semente.entrySet()) {
            for (Map.Entry<String, JsonElement> colecao : area.getValue().getAsJsonObject().entrySet()) {
                List<JsonObject> itens = dados.computeIfAbsent(colecao.getKey(), k -> new ArrayList<>());
                for (JsonElement item : colecao.getValue().getAsJsonArray()) itens.add(item.getAsJsonObject().deepCopy());
            }
        }
    }

    /** A named collection whose items carry their id under chave and their tenant under "schema". */
    public Colecao colecao(String nome, String chave) {
        return new Colecao(this, nome, chave);
    }

    public void get(String caminho, Rota rota) { rota("GET", caminho, true, rota); }

    public void post(String caminho, Rota rota) { rota("POST", caminho, true, rota); }

    public void put(String caminho, Rota rota) { rota("PUT", caminho, true, rota); }

    public void delete(String caminho, Rota rota) { rota("DELETE", caminho, true, rota); }

    /** A route reached without a token. */
    public void livre(String metodo, String caminho, Rota rota) { rota(metodo, caminho, false, rota); }

    private void rota(String metodo, String caminho, boolean protegida, Rota rota) {
        rotas.add(new Object[]{metodo, caminho.split("/"), protegida, rota});
    }

    /** Spring-style page of itens: ?page= (from 0) and ?size= (default 10). */
    public static JsonObject pagina(List<JsonObject> itens, Req r) {
        int pagina = r.query("page") == null ? 0 : Integer.parseInt(r.query("page"));
        // A missing size gives pages of 10 here, while Spring Data's web support left at its
        // defaults uses 20; a missing page gives page 0 in both.
        int tamanho = r.query("size") == null ? 10 : Integer.parseInt(r.query("size"));
        JsonArray conteudo = new JsonArray();
        for (int i = pagina * tamanho; i < Math.min(itens.size(), (pagina + 1) * tamanho); i++) conteudo.add(itens.get(i));
        JsonObject pageable = new JsonObject();
        pageable.addProperty("pageNumber", pagina);
        // Only content, first, last, totalElements and pageable.pageNumber are filled in this
        // stub. A Spring Data PageImpl as Jackson writes it by default also carries totalPages,
        // size, number, numberOfElements, empty and sort, and its pageable also holds pageSize,
        // offset and sort.
        JsonObject resultado = new JsonObject();
        resultado.add("content", conteudo);
        resultado.addProperty("first", pagina == 0);
        resultado.addProperty("last", (pagina + 1) * tamanho >= itens.size());
        resultado.addProperty("totalElements", itens.size());
        resultado.add("pageable", pageable);
        return resultado;
    }

    private void atender(HttpExchange troca) throws IOException {
        int status = 200;
        Object resposta;
        try {
            synchronized (this) {
                resposta = despachar(troca);
            }
        } catch (Erro e) {
            status = e.status;
            resposta = erro(e.status, e.getMessage());
        } catch (Exception e) {
            status = 500;
            resposta = erro(500, String.valueOf(e));
        }
        boolean imagem = resposta instanceof byte[];
        byte[] corpo = imagem ? (byte[]) resposta : GSON.toJson(resposta).getBytes(StandardCharsets.UTF_8);
        troca.getResponseHeaders().set("Content-Type", imagem ? "image/png" : "application/json; charset=utf-8");
        troca.sendResponseHeaders(status, corpo.length);
        try (OutputStream saida = troca.getResponseBody()) {
            saida.write(corpo);
        }
    }

    private Object despachar(HttpExchange troca) throws Exception {
        String[] partes = troca.getRequestURI().getPath().split("/");
        for (Object[] rota : rotas) {
            String[] modelo = (String[]) rota[1];
            if (!rota[0].equals(troca.getRequestMethod()) || modelo.length != partes.length) continue;
            Map<String, String> params = new HashMap<>();
            boolean casou = true;
            for (int i = 0; i < modelo.length && casou; i++) {
                if (modelo[i].startsWith("{")) params.put(modelo[i].substring(1, modelo[i].length() - 1), partes[i]);
                else casou = modelo[i].equals(partes[i]);
            }
            if (!casou) continue;
            Req r = new Req(this, troca, params);
            if ((Boolean) rota[2]) r.usuario();
            return ((Rota) rota[3]).tratar(r);
        }
        throw new Erro(404, "Não encontrado: " + troca.getRequestMethod() + " " + troca.getRequestURI().getPath());
    }

    private static JsonObject erro(int status, String mensagem) {
        JsonObject erro = new JsonObject();
        erro.addProperty("status", status);
        erro.addProperty("mesage", mensagem);
        return erro;
    }
}
