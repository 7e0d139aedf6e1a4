/*
 * Lists, creates and updates Pessoa records under mora-comigo. Each request is forwarded to enviar
 * with start and completion hooks, and errors are reduced to their mesage text. The service getter
 * builds a new service on every access.
 */
package com.talbelia.center.network.moraComigo

import android.content.Context
import com.talbelia.center.model.Pessoa
import com.talbelia.center.network.retrofit.RetrofitConfig
import com.talbelia.center.network.retrofit.enviar
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface MoraComigoService {
    @GET("mora-comigo")
    fun listar(): Call<List<Pessoa>>

    @POST("mora-comigo")
    fun criar(@Body pessoa: Pessoa): Call<Pessoa>

    @PUT("mora-comigo/{id}")
    fun atualizar(@Path("id") id: Int, @Body pessoa: Pessoa): Call<Pessoa>
}

// The housemates of the logged person's unit.
class MoraComigoManger(context: Context) {

    private val service get() = RetrofitConfig.criar(MoraComigoService::class.java)

    fun listar(doOnStart: () -> Unit, doOnComplete: () -> Unit, doOnSuccess: (List<Pessoa>) -> Unit, doOnError: (String) -> Unit) =
        service.listar().enviar(doOnStart, doOnComplete, doOnSuccess) { doOnError(it.mesage) }

    /**
     * doOnSuccess takes Any?, so the returned Pessoa reaches callers untyped.
     */
    fun criar(pessoa: Pessoa, doOnStart: () -> Unit, doOnComplete: () -> Unit, doOnSuccess: (Any?) -> Unit, doOnError: (String) -> Unit) =
        service.criar(pessoa).enviar(doOnStart, doOnComplete, doOnSuccess) { doOnError(it.mesage) }

    /**
     * A null idPessoa becomes 0, so the request goes to mora-comigo/0 instead of throwing as !!
     * would.
     */
    fun atualizar(pessoa: Pessoa, doOnStart: () -> Unit, doOnComplete: () -> Unit, doOnSuccess: (Any?) -> Unit, doOnError: (String) -> Unit) =
        service.atualizar(pessoa.idPessoa ?: 0, pessoa).enviar(doOnStart, doOnComplete, doOnSuccess) { doOnError(it.mesage) }
}
