// Part of the stand-in for the condominium's server (see README, "Server stand-in").
package servidor;

import com.google.gson.JsonObject;

/** The main shell: the account's situation, push registration and the answer to a visitor at the gate. */
class Principal implements Area {

    @Override
    public void registrar(Servidor s) {
        Colecao contas = s.colecao("contas", "id");
        Colecao apps = s.colecao("pushApps", "id");
        Colecao dispositivos = s.colecao("dispositivosPush", "id");
        Colecao previsoes = s.colecao("previsoes", "idPrevisaoVisita");

        s.get("/conta/situacao", r -> {
            JsonObject conta = contas.doTenant(r).stream().findFirst().orElseThrow(() -> new Servidor.Erro(404, "Conta não encontrada."));
            JsonObject situacao = new JsonObject();
            situacao.addProperty("inadimplente", conta.has("inadimplente") && conta.get("inadimplente").getAsBoolean());
            return situacao;
        });
        s.get("/push/app-id", r -> apps.doTenant(r).stream().findFirst().orElseThrow(() -> new Servidor.Erro(404, "Conta sem push.")));
        s.post("/push/dispositivos", r -> {
            String id = r.corpo().get("idDispositivo").getAsString();
            dispositivos.filtra(r, d -> d.get("idDispositivo").getAsString().equals(id)).forEach(d -> dispositivos.remove(r, d.get("id").getAsInt()));
            JsonObject dispositivo = r.corpo();
            dispositivo.add("idUsuario", r.usuario().get("id"));
            return dispositivos.insere(r, dispositivo);
        });
        s.post("/previsoes-visita/{id}/autorizacao", r -> {
            JsonObject previsao = previsoes.busca(r, r.inteiro("id"));
            previsao.add("entradaAutorizada", r.corpo().get("autorizado"));
            return previsao;
        });
    }
}
