/*
 * Downloads the app settings and caches them as JSON in shared preferences. A failed download is
 * ignored, so previously stored settings remain.
 */
package com.talbelia.center.network.configuracoes

import android.content.Context
import com.google.gson.Gson
import com.talbelia.center.helper.Constantes
import com.talbelia.center.model.Configuracoes
import com.talbelia.center.model.TipoDocumentoAdmin
import com.talbelia.center.network.retrofit.RetrofitConfig
import com.talbelia.center.network.retrofit.enviar
import retrofit2.Call
import retrofit2.http.GET

interface ConfiguracaoService {
    @GET("configuracoes")
    fun get(): Call<Configuracoes>

    @GET("tipos-documento")
    fun tiposDocumento(): Call<List<TipoDocumentoAdmin>>
}

object ConfiguracaoManger {

    /**
     * Creates a service per call. The result is written only by salvar, so callers get no callback
     * and must read the settings back from preferences; apply() stores them in memory at once and
     * on disk asynchronously.
     */
    fun get(context: Context) = RetrofitConfig.criar(ConfiguracaoService::class.java).get().enviar(null, null, { salvar(context, it) }, {})

    // Stored where Configuracoes.get reads it.
    fun salvar(context: Context, configuracoes: Configuracoes) = context.getSharedPreferences(Constantes.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        .edit().putString(Constantes.SP_CONFIGURACOES, Gson().toJson(configuracoes)).apply()
}
