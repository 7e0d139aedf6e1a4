/*
 * The account list and the selected account, both kept as JSON in the app's shared preferences.
 * getContas parses the stored Usuario and returns its accounts. salvaContaSelecionada writes the
 * choice to the static field and the preferences together. getContaSelecionada rereads the
 * preferences whenever the application context exists, and otherwise falls back to the field.
 */
package com.talbelia.center.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.talbelia.center.application.ScondApplication;
import com.talbelia.center.helper.Constantes;

import java.util.ArrayList;
import java.util.List;

/** Java so that callers may use both conta.nome and conta.getNome(), and static members without a context. */
public class Conta {
    private String nome;
    private String schema;
    private boolean voipApp;
    private String skin;
    private List<String> roles;

    /** The last selection read or saved; getContaSelecionada() refreshes it from the preferences. */
    public static Conta contaSelecionada;

    public String getNome() { return nome; }

    public String getSchema() { return schema; }

    public boolean getVoipApp() { return voipApp; }

    public String getSkin() { return skin; }

    public List<String> getRoles() { return roles; }

    /** The accounts are stored as the whole Usuario JSON the server sent. */
    public static List<Conta> getContas(Context context) {
        String json = preferencias(context).getString(Constantes.SP_CONTAS_ROLES, null);
        Usuario usuario = json == null ? null : new Gson().fromJson(json, Usuario.class);
        // Returns a new empty list, not null, when nothing is stored or the Usuario has no contas,
        // so callers can iterate directly.
        return usuario == null || usuario.getContas() == null ? new ArrayList<>() : usuario.getContas();
    }

    public static void salvaContasRolesEmString(Context context, String json) {
        preferencias(context).edit().putString(Constantes.SP_CONTAS_ROLES, json).apply();
    }

    public static Conta getContaSelecionada() {
        Context context = ScondApplication.getAppContext();
        if (context != null) {
            String json = preferencias(context).getString(Constantes.SP_CONTA, null);
            // Rereading overwrites the field, so a cleared SP_CONTA makes it null even if
            // salvaContaSelecionada set an object earlier.
            contaSelecionada = json == null ? null : new Gson().fromJson(json, Conta.class);
        }
        return contaSelecionada;
    }

    public static void salvaContaSelecionada(Context context, Conta conta) {
        contaSelecionada = conta;
        // Saving null stores Gson's "null" text, which reads back as a null account.
        preferencias(context).edit().putString(Constantes.SP_CONTA, new Gson().toJson(conta)).apply();
    }

    private static SharedPreferences preferencias(Context context) {
        return context.getSharedPreferences(Constantes.SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }
}
