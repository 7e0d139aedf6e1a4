/*
 * Loads the user with their accounts through a service created per call, passing the ErrorStatus
 * itself to doOnError rather than only its message.
 */
package com.talbelia.center.network.meusDados

import com.google.gson.JsonObject
import com.talbelia.center.model.Usuario
import com.talbelia.center.network.retrofit.ErrorStatus
import com.talbelia.center.network.retrofit.RetrofitConfig
import com.talbelia.center.network.retrofit.enviar
import retrofit2.Call
import retrofit2.http.GET

interface ContaService {
    @GET("usuario/contas")
    fun get(): Call<Usuario>

    // {"inadimplente": true} when the selected account is overdue.
    @GET("conta/situacao")
    fun situacao(): Call<JsonObject>
}

class ContaManger {

    // A user with no account gets status 406.
    fun get(doBeforeRequest: (() -> Unit)?, doAfterRequest: (() -> Unit)?, doOnSuccess: (Usuario) -> Unit, doOnError: (ErrorStatus) -> Unit) =
        RetrofitConfig.criar(ContaService::class.java).get().enviar(doBeforeRequest, doAfterRequest, doOnSuccess, doOnError)
}
