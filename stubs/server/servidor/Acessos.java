// Part of the stand-in for the condominium's server (see README, "Server stand-in").
package servidor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Doors, cameras, emergency events and the call log. The door controller is played here: an opened door
 * reports ABERTA for a few seconds, then FECHADA again. Each camera's snapshot is an image of its colour.
 */
class Acessos implements Area {
    static final long PORTA_ABERTA_MS = 5000;

    @Override
    public void registrar(Servidor s) {
        Colecao condominios = s.colecao("condominios", "id");
        Colecao portas = s.colecao("portas", "id");
        Colecao cameras = s.colecao("cameras", "id");
        Colecao eventos = s.colecao("eventos", "id");
        Colecao ocorrencias = s.colecao("ocorrencias", "id");

        s.get("/acessos/portas", r -> {
            JsonObject config = condominio(condominios, r).deepCopy();
            JsonArray lista = new JsonArray();
            for (JsonObject porta : portas.doTenant(r)) lista.add(comStatus(porta));
            config.add("portas", lista);
            return config;
        });
        s.get("/acessos/portas/{id}/status", r -> status(portas.busca(r, r.inteiro("id"))));
        s.post("/acessos/abrir", r -> {
            JsonObject corpo = r.corpo();
            JsonObject porta = corpo.has("qrCode")
                    ? portas.filtra(r, p -> corpo.get("qrCode").getAsString().equals(texto(p, "qrCode"))).stream().findFirst()
                        .orElseThrow(() -> new Servidor.Erro(404, "QR code de porta desconhecido."))
                    : portas.busca(r, corpo.get("idPorta").getAsInt());
            JsonObject pessoa = r.pessoa();
            if (!porta.getAsJsonArray("perfis").contains(pessoa.get("idPerfil")))
                throw new Servidor.Erro(401, "Abertura não autorizada.");
            JsonObject condominio = condominio(condominios, r);
            foraDoRaio(condominio, corpo, condominio.get("raio").getAsDouble(), "Você está fora do perímetro permitido para abrir esta porta.");
            porta.addProperty("abertaAte", System.currentTimeMillis() + PORTA_ABERTA_MS);
            JsonObject abertura = new JsonObject();
            abertura.add("idPorta", porta.get("id"));
            abertura.add("idPessoa", pessoa.get("idPessoa"));
            abertura.add("tipoAcionamento", corpo.get("tipoAcionamento"));
            s.colecao("aberturas", "id").insere(r, abertura);
            return comStatus(porta);
        });

        s.get("/cameras", r -> {
            JsonArray lista = new JsonArray();
            for (JsonObject camera : cameras.doTenant(r)) {
                JsonObject copia = camera.deepCopy();
                copia.addProperty("url", "http://" + r.cabecalho("Host") + "/cameras/" + camera.get("id") + "/imagem");
                lista.add(copia);
            }
            return lista;
        });
        s.livre("GET", "/cameras/{id}/imagem", r -> {
            JsonObject camera = cameras.todos().stream().filter(c -> c.get("id").getAsInt() == r.inteiro("id")).findFirst()
                    .orElseThrow(() -> new Servidor.Erro(404, "Câmera não encontrada."));
            String credenciais = "Basic " + Base64.getEncoder().encodeToString(
                    (texto(camera, "usuario") + ":" + texto(camera, "senha")).getBytes(StandardCharsets.UTF_8));
            if (!credenciais.equals(r.cabecalho("Authorization"))) throw new Servidor.Erro(401, "Usuário ou senha da câmera inválidos.");
            BufferedImage imagem = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            int cor = Color.decode(texto(camera, "cor")).getRGB();
            for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) imagem.setRGB(x, y, cor);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(imagem, "png", png);
            return png.toByteArray();
        });

        s.get("/eventos", r -> {
            JsonObject dto = new JsonObject();
            JsonObject condominio = condominio(condominios, r);
            dto.add("latitude", condominio.get("latitude"));
            dto.add("longitude", condominio.get("longitude"));
            JsonArray lista = new JsonArray();
            eventos.doTenant(r).forEach(lista::add);
            dto.add("eventos", lista);
            return dto;
        });
        s.post("/eventos/ocorrencias", r -> {
            JsonObject corpo = r.corpo();
            JsonObject evento = eventos.busca(r, corpo.get("eventoId").getAsInt());
            foraDoRaio(condominio(condominios, r), corpo, evento.get("raio").getAsDouble(), "Você está fora do perímetro do condomínio.");
            corpo.add("pessoaId", r.pessoa().get("idPessoa"));
            corpo.add("localizacoes", new JsonArray());
            return ocorrencias.insere(r, corpo);
        });
        s.post("/eventos/ocorrencias/{id}/localizacao", r -> {
            JsonObject local = new JsonObject();
            local.add("latitude", r.corpo().get("latitude"));
            local.add("longitude", r.corpo().get("longitude"));
            ocorrencias.busca(r, r.inteiro("id")).getAsJsonArray("localizacoes").add(local);
            return "ok";
        });

        s.get("/chamadas", r -> {
            JsonArray unidades = new JsonArray();
            for (JsonElement pu : r.pessoa().getAsJsonArray("pessoaUnidades")) unidades.add(pu.getAsJsonObject().get("idUnidade"));
            return s.colecao("chamadas", "id").filtra(r, c -> unidades.contains(c.get("idUnidade")));
        });
    }

    private static JsonObject condominio(Colecao condominios, Req r) {
        return condominios.doTenant(r).stream().findFirst().orElseThrow(() -> new Servidor.Erro(404, "Conta sem condomínio."));
    }

    private static String texto(JsonObject item, String campo) {
        return item.has(campo) && !item.get(campo).isJsonNull() ? item.get(campo).getAsString() : null;
    }

    private static String status(JsonObject porta) {
        return porta.has("abertaAte") && porta.get("abertaAte").getAsLong() > System.currentTimeMillis() ? "ABERTA" : "FECHADA";
    }

    private static JsonObject comStatus(JsonObject porta) {
        JsonObject copia = porta.deepCopy();
        copia.addProperty("status", status(porta));
        return copia;
    }

    /** 406 when a radius applies and the position sent (latitude/longitude, numbers or text) is missing or outside it. */
    private static void foraDoRaio(JsonObject condominio, JsonObject corpo, double raio, String mensagem) {
        if (raio == 0) return;
        if (texto(corpo, "latitude") == null || texto(corpo, "longitude") == null) throw new Servidor.Erro(406, mensagem);
        double lat1 = Math.toRadians(corpo.get("latitude").getAsDouble()), lat2 = Math.toRadians(condominio.get("latitude").getAsDouble());
        double dLat = lat2 - lat1, dLon = Math.toRadians(condominio.get("longitude").getAsDouble() - corpo.get("longitude").getAsDouble());
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        if (2 * 6371000 * Math.asin(Math.sqrt(a)) > raio) throw new Servidor.Erro(406, mensagem);
    }
}
