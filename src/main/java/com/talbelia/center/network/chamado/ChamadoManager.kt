/*
 * Declares the ticket endpoints (list, categories, detail, creation, replies) and a manager that
 * turns each into a callback-style request. Most methods go through the private pedir extension,
 * which reduces an error to its mesage string. salvar alone calls enviar directly. The service
 * getter rebuilds the service on every access.
 */
package com.talbelia.center.network.chamado

import com.talbelia.center.model.CategoriaChamado
import com.talbelia.center.model.Chamado
import com.talbelia.center.model.RespostaChamado
import com.talbelia.center.network.retrofit.ErrorStatus
import com.talbelia.center.network.retrofit.RetrofitConfig
import com.talbelia.center.network.retrofit.enviar
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ChamadoService {
    @GET("chamados")
    fun listar(): Call<List<Chamado>>

    @GET("chamados/categorias")
    fun categorias(): Call<List<CategoriaChamado>>

    @GET("chamados/{id}")
    fun get(@Path("id") id: Int): Call<Chamado>

    @POST("chamados")
    fun salvar(@Body chamado: Chamado): Call<Chamado>

    @GET("chamados/{id}/respostas")
    fun respostas(@Path("id") id: Int): Call<List<RespostaChamado>>

    @POST("chamados/{id}/respostas")
    fun salvarResposta(@Path("id") id: Int, @Body resposta: RespostaChamado): Call<RespostaChamado>
}

class ChamadoManager {
    private val servico get() = RetrofitConfig.criar(ChamadoService::class.java)

    /**
     * Defined as an extension on any Call so the error adapter is written once. The hooks stay
     * nullable because several callers pass null.
     */
    private fun <T> Call<T>.pedir(antes: (() -> Unit)?, depois: (() -> Unit)?, sucesso: (T) -> Unit, falha: (String) -> Unit) =
        enviar(antes, depois, sucesso) { falha(it.mesage) }

    fun get(onStart: () -> Unit, onFinish: () -> Unit, onSuccess: (List<Chamado>) -> Unit, onError: (String) -> Unit) =
        servico.listar().pedir(onStart, onFinish, onSuccess, onError)

    /**
     * Has only a finish hook, so nothing is signalled when the request starts.
     */
    fun getCategorias(onFinish: () -> Unit, onSuccess: (List<CategoriaChamado>) -> Unit, onError: (String) -> Unit) =
        servico.categorias().pedir(null, onFinish, onSuccess, onError)

    fun getChamado(chamadoId: Int, onSuccess: (Chamado) -> Unit, onError: (String) -> Unit) =
        servico.get(chamadoId).pedir(null, null, onSuccess, onError)

    fun getRespostasChamado(chamadoId: Int, onSuccess: (List<RespostaChamado>) -> Unit, onError: (String) -> Unit) =
        servico.respostas(chamadoId).pedir(null, null, onSuccess, onError)

    /**
     * The URL's ticket id comes from resposta.chamadoId. A null id throws NullPointerException at
     * the !! before any request is made.
     */
    fun salvarResposta(resposta: RespostaChamado, onStart: () -> Unit, onFinish: () -> Unit,
                       onSuccess: (RespostaChamado?) -> Unit, onError: (String) -> Unit) =
        servico.salvarResposta(resposta.chamadoId!!, resposta).pedir(onStart, onFinish, onSuccess, onError)

    /**
     * Unlike the other methods, this hands callers the ErrorStatus object itself rather than its
     * mesage.
     */
    fun salvar(chamado: Chamado, onStart: () -> Unit, onFinish: () -> Unit, onSuccess: (Chamado) -> Unit, onError: (ErrorStatus) -> Unit) =
        servico.salvar(chamado).enviar(onStart, onFinish, onSuccess, onError)
}
