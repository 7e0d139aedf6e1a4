/*
 * Covers visit forecasts and visitor lookups: paged listing, saving, updating, fetching one
 * forecast and its virtual key, and finding visitors by document or by a single filter field.
 * Every method sends its call through enviar. Most pass on only the error message, but
 * getVisitanteByDocumento hands over the whole ErrorStatus, status code included. salvar and post
 * use the same POST route and differ only in how they report the outcome. listaPrevisoes turns an
 * untyped list into PrevisaoVisitaDTO objects.
 */
package com.talbelia.center.network.previsaoVisita

import com.google.gson.Gson
import com.talbelia.center.interfaces.RetornoServidor
import com.talbelia.center.model.ChaveVirtual
import com.talbelia.center.model.Content
import com.talbelia.center.model.PrevisaoVisita
import com.talbelia.center.model.PrevisaoVisitaDTO
import com.talbelia.center.model.Visitante
import com.talbelia.center.network.retrofit.ErrorStatus
import com.talbelia.center.network.retrofit.RetrofitConfig
import com.talbelia.center.network.retrofit.enviar
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface PrevisaoVisitaService {
    @GET("previsoes-visita")
    fun listar(@Query("page") page: Int): Call<Content>

    @POST("previsoes-visita")
    fun salvar(@Body previsao: PrevisaoVisita): Call<PrevisaoVisita>

    @GET("previsoes-visita/{id}")
    fun buscar(@Path("id") id: Int): Call<PrevisaoVisita>

    @PUT("previsoes-visita/{id}")
    fun atualizar(@Path("id") id: Int, @Body previsao: PrevisaoVisita): Call<PrevisaoVisita>

    @GET("previsoes-visita/{id}/chave-virtual")
    fun chaveVirtual(@Path("id") id: Int): Call<ChaveVirtual>

    @GET("visitantes")
    fun visitantes(@QueryMap filtro: Map<String, String>): Call<List<Visitante>>

    // An unknown CPF comes back as 200 with no visitor.
    @GET("visitantes")
    fun visitante(@Query("documento") documento: String): Call<Visitante?>
}

class PrevisaoVisitaManger {

    private val service get() = RetrofitConfig.criar(PrevisaoVisitaService::class.java)

    // Pages count from 0.
    fun get(page: Int, onStart: () -> Unit, onFinish: () -> Unit, onSuccess: (Content) -> Unit, onError: (String) -> Unit) =
        service.listar(page).enviar(onStart, onFinish, onSuccess) { onError(it.mesage) }

    /**
     * Writes the untyped items back into a Gson JSON tree and reads them as PrevisaoVisitaDTO. A
     * null list yields an empty list.
     */
    fun listaPrevisoes(content: List<Any>?): List<PrevisaoVisitaDTO> =
        Gson().fromJson(Gson().toJsonTree(content.orEmpty()), Array<PrevisaoVisitaDTO>::class.java).toList()

    // The visitor's photo goes as Base64 inside the forecast: successUpload runs as it is sent, errorUpload when that fails.
    fun salvar(visitaModel: PrevisaoVisita, successUpload: () -> Unit, errorUpload: () -> Unit,
               success: (PrevisaoVisita) -> Unit, error: (String) -> Unit) =
        service.salvar(visitaModel).enviar(successUpload, null, success) {
            // On failure, errorUpload runs first and then error. No finish hook is passed, so
            // errorUpload is where the caller undoes what successUpload started.
            errorUpload()
            error(it.mesage)
        }

    fun post(previsao: PrevisaoVisita, retorno: RetornoServidor<Any?>) =
        service.salvar(previsao).enviar(null, null, { retorno.sucesso(it) }) { retorno.error(it.mesage) }

    fun getChaveVirtual(idPrevisao: Int, success: () -> Unit, successLink: (ChaveVirtual) -> Unit, error: (String) -> Unit) =
        service.chaveVirtual(idPrevisao).enviar(null, null, {
            // On every 2xx answer, success runs before successLink. On failure only error runs.
            success()
            successLink(it)
        }) { error(it.mesage) }

    /**
     * onSuccess can receive null, because an unknown document answers 200 with no body and the
     * body is passed on as it is. onError gets status 0 when no response arrived at all.
     */
    fun getVisitanteByDocumento(documento: String, onStart: () -> Unit, onFinish: () -> Unit,
                                onSuccess: (Visitante?) -> Unit, onError: (ErrorStatus) -> Unit) =
        service.visitante(documento).enviar(onStart, onFinish, onSuccess, onError)

    // campo is "nome" or "telefone".
    fun getVisitantes(filtro: String, campo: String, sucesso: (List<Visitante>) -> Unit, erro: (String) -> Unit) =
        service.visitantes(mapOf(campo to filtro)).enviar(null, null, sucesso) { erro(it.mesage) }

    fun getPrevisao(id: Int, sucesso: (PrevisaoVisita) -> Unit, error: (String) -> Unit) =
        service.buscar(id).enviar(null, null, sucesso) { error(it.mesage) }

    /**
     * A forecast whose idPrevisaoVisita is null is sent with 0 in the path instead of failing
     * here. The body carries the full forecast.
     */
    fun put(previsao: PrevisaoVisita, retorno: RetornoServidor<PrevisaoVisita>) =
        service.atualizar(previsao.idPrevisaoVisita ?: 0, previsao).enviar(null, null, { retorno.sucesso(it) }) { retorno.error(it.mesage) }
}
