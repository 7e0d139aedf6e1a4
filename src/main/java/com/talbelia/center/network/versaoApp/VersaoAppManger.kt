/*
 * Asks the server whether an app update exists for an integrator code, a version and a platform,
 * which all go as query parameters.
 */
package com.talbelia.center.network.versaoApp

import com.talbelia.center.network.retrofit.RetrofitConfig
import com.talbelia.center.network.retrofit.enviar
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface VersaoAppService {
    @GET("versao-app/existe-atualizacao")
    fun existeAtualizacao(@Query("codIntegrador") codIntegrador: Int, @Query("versao") versao: String,
                          @Query("plataforma") plataforma: String): Call<Boolean>
}

/**
 * Builds the service inline on every call. Both hooks may be null, and a failure reaches doOnError
 * as the message without its status.
 */
class VersaoAppManger {

    // doOnSuccess gets true when the server holds a newer version for the platform.
    fun existeAtualizacao(codIntegrador: Int, versaoApp: String, plataforma: String, doBeforeRequest: (() -> Unit)?,
                          doAfterRequest: (() -> Unit)?, doOnSuccess: (Boolean) -> Unit, doOnError: (String) -> Unit) =
        RetrofitConfig.criar(VersaoAppService::class.java).existeAtualizacao(codIntegrador, versaoApp, plataforma)
            .enviar(doBeforeRequest, doAfterRequest, doOnSuccess, { doOnError(it.mesage) })
}
