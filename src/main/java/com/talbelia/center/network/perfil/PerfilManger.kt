/*
 * Refreshes the stored profile by fetching it and handing it to Perfil.setPerfilAtual. There are
 * no hooks and failures are ignored, so nothing changes when the request fails.
 */
package com.talbelia.center.network.perfil

import android.content.Context
import com.talbelia.center.model.Perfil
import com.talbelia.center.network.retrofit.RetrofitConfig
import com.talbelia.center.network.retrofit.enviar
import retrofit2.Call
import retrofit2.http.GET

interface PerfilService {
    @GET("perfil")
    fun get(): Call<Perfil>
}

object PerfilManger {

    fun atualizaPerfil(context: Context) =
        RetrofitConfig.criar(PerfilService::class.java).get().enviar(null, null, { Perfil.setPerfilAtual(context, it) }, {})
}
