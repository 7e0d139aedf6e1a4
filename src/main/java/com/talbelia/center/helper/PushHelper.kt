package com.talbelia.center.helper

import android.content.Context
import com.google.gson.Gson
import com.talbelia.center.model.AutorizarEntradaVisitantes
import com.talbelia.center.network.push.PushService
import com.talbelia.center.network.retrofit.RetrofitConfig
import com.talbelia.center.network.retrofit.enviar
import java.util.UUID

/**
 * The pushes the main shell still has to open (kept in the session's preferences, so each is taken once), and this
 * device's registration for the account's pushes. The push service's own client is not part of this build.
 */
class PushHelper(context: Context) {
    private val preferencias = preferencias(context)

    var entidadePush: String?
        get() = preferencias.getString(SP_ENTIDADE_PUSH, null)
        set(valor) = preferencias.edit().putString(SP_ENTIDADE_PUSH, valor).apply()

    var entidadeAutirzarEntradaPush: AutorizarEntradaVisitantes.Entrada?
        get() = preferencias.getString(SP_AUTORIZAR_ENTRADA, null)?.let { Gson().fromJson(it, AutorizarEntradaVisitantes.Entrada::class.java) }
        set(valor) = preferencias.edit().putString(SP_AUTORIZAR_ENTRADA, valor?.let { Gson().toJson(it) }).apply()

    companion object {
        private const val SP_ENTIDADE_PUSH = "SP_ENTIDADE_PUSH"
        private const val SP_AUTORIZAR_ENTRADA = "SP_AUTORIZAR_ENTRADA_PUSH"
        private const val SP_PUSH_APP_ID = "SP_PUSH_APP_ID"
        private const val SP_ID_DISPOSITIVO = "SP_ID_DISPOSITIVO"

        private fun preferencias(context: Context) = context.getSharedPreferences(Constantes.SHARED_PREF_NAME, Context.MODE_PRIVATE)

        // The account's push app.
        fun getAppIdOnSignal(context: Context) = RetrofitConfig.criar(PushService::class.java).appId()
            .enviar(null, null, { preferencias(context).edit().putString(SP_PUSH_APP_ID, it.get("appId")?.asString).apply() }, {})

        // Registers this device (an id made once per session) to get the account's pushes.
        fun setupTokenOneSignal(context: Context) {
            val preferencias = preferencias(context)
            val dispositivo = preferencias.getString(SP_ID_DISPOSITIVO, null)
                ?: UUID.randomUUID().toString().also { preferencias.edit().putString(SP_ID_DISPOSITIVO, it).apply() }
            RetrofitConfig.criar(PushService::class.java).registrar(mapOf("idDispositivo" to dispositivo, "plataforma" to "ANDROID"))
                .enviar(null, null, {}, {})
        }
    }
}
