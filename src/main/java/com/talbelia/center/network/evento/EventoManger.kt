/*
 * Fetches event data, records a person's occurrence and posts an occurrence's location. The
 * service is built once per EventoManger. postLocalizacao puts the EventoPessoa's id in the path
 * and sends the whole object as body.
 */
package com.talbelia.center.network.evento

import com.talbelia.center.interfaces.RetornoServidor
import com.talbelia.center.model.EventoDTO
import com.talbelia.center.model.EventoPessoa
import com.talbelia.center.network.retrofit.ErrorStatus
import com.talbelia.center.network.retrofit.RetrofitConfig
import com.talbelia.center.network.retrofit.enviar
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface EventoService {
    @GET("eventos")
    fun get(): Call<EventoDTO>

    @POST("eventos/ocorrencias")
    fun post(@Body eventoPessoa: EventoPessoa): Call<EventoPessoa>

    @POST("eventos/ocorrencias/{id}/localizacao")
    fun postLocalizacao(@Path("id") id: Int?, @Body eventoPessoa: EventoPessoa): Call<String>
}

class EventoManger {
    private val service = RetrofitConfig.criar(EventoService::class.java)

    fun get(onSuccess: (EventoDTO) -> Unit, onError: (ErrorStatus) -> Unit) = service.get().enviar(null, null, onSuccess, onError)

    /**
     * The before/after hooks are nullable, so callers may pass null to skip them.
     */
    fun post(eventoPessoa: EventoPessoa, doBeforeRequest: (() -> Unit)?, doAfterRequest: (() -> Unit)?,
             onSuccess: (EventoPessoa) -> Unit, onError: (ErrorStatus) -> Unit) =
        service.post(eventoPessoa).enviar(doBeforeRequest, doAfterRequest, onSuccess, onError)

    /**
     * Results reach a RetornoServidor; a failure passes only the mesage text to retorno.error.
     */
    fun postLocalizacao(eventoPessoa: EventoPessoa, retorno: RetornoServidor<String>) =
        service.postLocalizacao(eventoPessoa.id, eventoPessoa).enviar(null, null, { retorno.sucesso(it) }, { retorno.error(it.mesage) })
}
