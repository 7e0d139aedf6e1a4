// Part of the stand-in for the condominium's server (see README, "Server stand-in").
package servidor;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One request to the stand-in: path and query parameters, JSON body, session user and tenant. */
public class Req {
    private final Servidor s;
    private final HttpExchange troca;
    private final Map<String, String> params;
    private final Map<String, String> query = new HashMap<>();
    private JsonObject corpo;

    Req(Servidor s, HttpExchange troca, Map<String, String> params) {
        this.s = s;
        this.troca = troca;
        this.params = params;
        String bruta = troca.getRequestURI().getRawQuery();
        if (bruta != null) {
            for (String par : bruta.split("&")) {
                String[] kv = par.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
    }

    public String param(String nome) { return params.get(nome); }

    public int inteiro(String nome) { return Integer.parseInt(params.get(nome)); }

    public String query(String nome) { return query.get(nome); }

    /** The request body as a JSON object (empty when there is none). */
    public JsonObject corpo() throws IOException {
        if (corpo == null) {
            String texto = new String(troca.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            corpo = texto.isBlank() ? new JsonObject() : JsonParser.parseString(texto).getAsJsonObject();
        }
        return corpo;
    }

    /** The bearer token of the request, or null. */
    public String token() {
        String cabecalho = troca.getRequestHeaders().getFirst("Authorization");
        return cabecalho != null && cabecalho.startsWith("Bearer ") ? cabecalho.substring(7) : null;
    }

    /** The signed-in user; 401 without a valid token. */
    public JsonObject usuario() {
        Integer id = s.tokens.get(token());
        if (id == null) throw new Servidor.Erro(401, "Sessão expirada. Entre novamente.");
        return s.colecao("usuarios", "id").todos().stream()
                .filter(u -> u.get("id").getAsInt() == id).findFirst().orElseThrow();
    }

    /** The chosen account's schema (header X-Tenant); 400 without it. */
    public String tenant() {
        String tenant = troca.getRequestHeaders().getFirst("X-Tenant");
        if (tenant == null) throw new Servidor.Erro(400, "Nenhuma conta selecionada.");
        return tenant;
    }

    /** The user's person in the chosen account; 403 when the user has none there. */
    public JsonObject pessoa() {
        int usuario = usuario().get("id").getAsInt();
        return s.colecao("pessoas", "idPessoa").filtra(this, p -> p.has("idUsuario") && p.get("idUsuario").getAsInt() == usuario)
                .stream().findFirst().orElseThrow(() -> new Servidor.Erro(403, "Usuário sem vínculo com esta conta."));
    }

    public String cabecalho(String nome) { return troca.getRequestHeaders().getFirst(nome); }

    /** The files of a multipart body, file name to bytes; each part may have any field name. */
    public Map<String, byte[]> partes() throws IOException {
        String tipo = troca.getRequestHeaders().getFirst("Content-Type");
        String limite = "--" + tipo.substring(tipo.indexOf("boundary=") + 9);
        String bruto = new String(troca.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        Map<String, byte[]> partes = new LinkedHashMap<>();
        for (String parte : bruto.split(Pattern.quote(limite))) {
            int inicio = parte.indexOf("\r\n\r\n");
            Matcher nome = Pattern.compile("filename=\"([^\"]*)\"").matcher(parte.substring(0, Math.max(inicio, 0)));
            if (inicio < 0 || !nome.find()) continue;
            partes.put(new String(nome.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8),
                    parte.substring(inicio + 4, parte.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
        }
        return partes;
    }
}
