/*
 * Wraps the recado routes, their attachments and the divisao and unidade lists in callback
 * methods. Every method goes through the private pedir extension, which forwards to enviar with
 * the caller's hooks and reduces the ErrorStatus to its message, so callers never see the status
 * code. Methods without hooks pass null, and enviar skips null hooks.
 */
package com.talbelia.center.network.recado

import com.talbelia.center.model.Anexo
import com.talbelia.center.model.Divisao
import com.talbelia.center.model.Recado
import com.talbelia.center.model.Unidade
import com.talbelia.center.network.retrofit.RetrofitConfig
import com.talbelia.center.network.retrofit.enviar
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface RecadoService {
    @GET("recados")
    fun listar(): Call<List<Recado>>

    @GET("recados/{id}")
    fun get(@Path("id") id: Int): Call<Recado>

    @POST("recados")
    fun salvar(@Body recado: Recado): Call<Recado>

    @PUT("recados/{id}")
    fun atualizar(@Path("id") id: Int, @Body recado: Recado): Call<Recado>

    @GET("divisoes")
    fun divisoes(): Call<List<Divisao>>

    @GET("unidades")
    fun unidades(@Query("divisoes") divisoes: String): Call<List<Unidade>>

    @GET("recados/anexos/{id}")
    fun anexo(@Path("id") id: Int): Call<Anexo>

    @DELETE("recados/anexos/{id}")
    fun removerAnexo(@Path("id") id: Int): Call<Anexo>
}

class RecadoManger {
    /**
     * A getter, so each access builds a new proxy from the shared Retrofit instance.
     */
    private val servico get() = RetrofitConfig.criar(RecadoService::class.java)

    // The failures of this area carry only the server's message.
    private fun <T> Call<T>.pedir(antes: (() -> Unit)?, depois: (() -> Unit)?, sucesso: (T) -> Unit, falha: (String) -> Unit) =
        enviar(antes, depois, sucesso) { falha(it.mesage) }

    /**
     * Every parameter except sucessoCallback defaults to doing nothing, so a caller can pass only
     * the success callback, by name.
     */
    fun getDivisoes(iniciaCarregamentoCallback: () -> Unit = {}, finalizaCarregamentoCallback: () -> Unit = {},
                    sucessoCallback: (List<Divisao>) -> Unit, falhaCallback: (String) -> Unit = {}) =
        servico.divisoes().pedir(iniciaCarregamentoCallback, finalizaCarregamentoCallback, sucessoCallback, falhaCallback)

    /**
     * The ids go as one comma-joined query value: [3, 7, 12] becomes "3,7,12". An empty list sends
     * an empty value.
     */
    fun getUnidades(divisoesId: List<Int>, iniciaCarregamentoCallback: () -> Unit, finalizaCarregamentoCallback: () -> Unit,
                    sucessoCallback: (List<Unidade>) -> Unit, falhaCallback: (String) -> Unit) =
        servico.unidades(divisoesId.joinToString(",")).pedir(iniciaCarregamentoCallback, finalizaCarregamentoCallback, sucessoCallback, falhaCallback)

    fun get(onStart: () -> Unit, onFinish: () -> Unit, onSuccess: (List<Recado>) -> Unit, onError: (String) -> Unit) =
        servico.listar().pedir(onStart, onFinish, onSuccess, onError)

    fun getRecado(idRecado: Int, onStart: () -> Unit, onFinish: () -> Unit, onSuccess: (Recado) -> Unit, onError: (String) -> Unit) =
        servico.get(idRecado).pedir(onStart, onFinish, onSuccess, onError)

    fun salvar(recado: Recado, onStart: () -> Unit, onFinish: () -> Unit, onSuccess: (Recado) -> Unit, onError: (String) -> Unit) =
        servico.salvar(recado).pedir(onStart, onFinish, onSuccess, onError)

    /**
     * recado.idRecado must be set. Otherwise the !! throws NullPointerException before any request
     * is made or any hook runs.
     */
    fun atualizar(recado: Recado, onStart: () -> Unit, onFinish: () -> Unit, onSuccess: (Recado) -> Unit, onError: (String) -> Unit) =
        servico.atualizar(recado.idRecado!!, recado).pedir(onStart, onFinish, onSuccess, onError)

    fun getAnexo(idRecadoAnexo: Int, onSuccess: (Anexo) -> Unit, onError: (String) -> Unit) =
        servico.anexo(idRecadoAnexo).pedir(null, null, onSuccess, onError)

    /**
     * The Anexo the server returns on delete is dropped, so onSuccess takes no argument.
     */
    fun removerAnexo(idRecadoAnexo: Int, onSuccess: () -> Unit, onError: (String) -> Unit) =
        servico.removerAnexo(idRecadoAnexo).pedir(null, null, { onSuccess() }, onError)
}
