// Part of the stand-in for the condominium's server (see README, "Server stand-in").
package servidor;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

/** Common areas and their booking rules, the bookings (a time already taken in the area is refused) and the tenant's people by name. */
class Agendamentos implements Area {

    @Override
    public void registrar(Servidor s) {
        Colecao areas = s.colecao("areasComuns", "idAreaCommum");
        Colecao regras = s.colecao("regrasAgendamento", "idAreaCommum");
        Colecao agendas = s.colecao("agendamentos", "idAgendaAreaComum");

        s.get("/areas-comuns", areas::doTenant);
        s.get("/areas-comuns/{id}/regra-agendamento", r -> regras.busca(r, r.inteiro("id")));
        s.get("/agendamentos", agendas::doTenant);
        s.post("/agendamentos", r -> agendas.insere(r, validar(regras, agendas, r, 0)));
        s.put("/agendamentos/{id}", r -> agendas.atualiza(r, r.inteiro("id"), validar(regras, agendas, r, r.inteiro("id"))));

        s.get("/pessoas", r -> {
            String nome = r.query("nome") == null ? "" : r.query("nome").toLowerCase(Locale.ROOT);
            List<JsonObject> pessoas = s.colecao("pessoas", "idPessoa")
                    .filtra(r, p -> p.get("nome").getAsString().toLowerCase(Locale.ROOT).contains(nome));
            if (r.query("page") != null) return Servidor.pagina(pessoas, r);
            JsonObject todas = new JsonObject();
            todas.add("content", new Gson().toJsonTree(pessoas));
            return todas;
        });
    }

    /** The booking of the request, once the area's rule holds and no other booking (but id) overlaps its time. */
    private static JsonObject validar(Colecao regras, Colecao agendas, Req r, int id) throws Exception {
        JsonObject agenda = r.corpo();
        JsonObject area = agenda.getAsJsonObject("areaComum");
        JsonObject regra = regras.busca(r, area.get("idAreaCommum").getAsInt());
        if (regra.get("observacaoObrigatoria").getAsBoolean() && texto(agenda, "observacao").isBlank()) {
            throw new Servidor.Erro(400, "Informe a observação.");
        }
        if (!texto(regra, "termosDeUso").isEmpty() && !(agenda.has("leuAceite") && agenda.get("leuAceite").getAsBoolean())) {
            throw new Servidor.Erro(400, "Aceite os termos de uso.");
        }
        String data = texto(agenda, "data"), inicio = texto(agenda, "horaInicio"), fim = texto(agenda, "horaFim");
        if (data.isEmpty() || inicio.compareTo(fim) >= 0) throw new Servidor.Erro(400, "Informe a data e um horário válido.");
        boolean ocupado = agendas.filtra(r, o -> o.get("idAgendaAreaComum").getAsInt() != id
                && o.getAsJsonObject("areaComum").get("idAreaCommum").equals(area.get("idAreaCommum"))
                && data.equals(texto(o, "data")) && inicio.compareTo(texto(o, "horaFim")) < 0 && texto(o, "horaInicio").compareTo(fim) < 0)
                .size() > 0;
        if (ocupado) throw new Servidor.Erro(409, "Horário já reservado para esta área.");
        return agenda;
    }

    private static String texto(JsonObject o, String campo) {
        return o.has(campo) && !o.get(campo).isJsonNull() ? o.get(campo).getAsString() : "";
    }
}
