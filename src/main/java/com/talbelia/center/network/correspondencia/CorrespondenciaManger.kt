/*
 * Declares the correspondencia endpoints (paged list, create, update, delivery, locker devices,
 * compartment sizes) and a manager that forwards each to enviar. A listing returns a Content page
 * whose items are untyped, and converter turns them into Correspondencia objects. Unit lookup is
 * delegated to RecadoManger, and the service getter builds a new service on every access.
 */
package com.talbelia.center.network.correspondencia

import com.google.gson.Gson
import com.talbelia.center.model.Content
import com.talbelia.center.model.Correspondencia
import com.talbelia.center.model.Dispositivo
import com.talbelia.center.model.PessoaCorrespondencia
import com.talbelia.center.model.TamanhoCompartimento
import com.talbelia.center.model.Unidade
import com.talbelia.center.network.recado.RecadoManger
import com.talbelia.center.network.retrofit.RetrofitConfig
import com.talbelia.center.network.retrofit.enviar
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CorrespondenciaService {
    /**
     * page is sent as a query parameter; for example, listar(2) requests correspondencias?page=2.
     */
    @GET("correspondencias")
    fun listar(@Query("page") page: Int): Call<Content>

    @POST("correspondencias")
    fun salvar(@Body correspondencia: Correspondencia): Call<Correspondencia>

    @PUT("correspondencias/{id}")
    fun atualizar(@Path("id") id: Int, @Body correspondencia: Correspondencia): Call<Correspondencia>

    /**
     * The body is the person collecting the item, not the correspondencia, which is identified
     * only by the path id.
     */
    @PUT("correspondencias/{id}/entrega")
    fun entregar(@Path("id") id: Int, @Body retiradaPor: PessoaCorrespondencia): Call<Correspondencia>

    @GET("correspondencias/dispositivos")
    fun dispositivos(): Call<DispositivosLocker>

    @GET("correspondencias/dispositivos/{id}/tamanhos")
    fun tamanhos(@Path("id") id: Int): Call<List<TamanhoCompartimento>>
}

/** The account's lockers and the password that signs in to them. */
class DispositivosLocker(val senhaLoginLocker: String? = null, val dispositivos: List<Dispositivo>? = null)

// Errors reach the callers as the server's message.
class CorrespondenciaManger {
    private val service get() = RetrofitConfig.criar(CorrespondenciaService::class.java)

    fun get(page: Int, onStart: () -> Unit, onFinish: () -> Unit, onSuccess: (Content) -> Unit, onError: (String) -> Unit) =
        service.listar(page).enviar(onStart, onFinish, onSuccess) { onError(it.mesage) }

    /**
     * Makes a round trip through Gson: the raw items are serialized to a JSON tree and read back
     * as an array of Correspondencia. A null list becomes an empty array, which gives an empty
     * result instead of an exception.
     */
    fun converter(content: List<Any>?): List<Correspondencia> =
        Gson().fromJson(Gson().toJsonTree(content.orEmpty()), Array<Correspondencia>::class.java).toList()

    fun salvar(correspondencia: Correspondencia, iniciaCarregamentoCallback: () -> Unit, finalizaCarregamentoCallback: () -> Unit,
               sucessoCallback: (Correspondencia) -> Unit, falhaCallback: (String) -> Unit) =
        service.salvar(correspondencia).enviar(iniciaCarregamentoCallback, finalizaCarregamentoCallback, sucessoCallback) { falhaCallback(it.mesage) }

    /**
     * The id is read with !!, so a correspondencia without idCorrespondencia throws
     * NullPointerException before any request is sent.
     */
    fun atualizar(correspondencia: Correspondencia, iniciaCarregamentoCallback: () -> Unit, finalizaCarregamentoCallback: () -> Unit,
                  sucessoCallback: (Correspondencia) -> Unit, falhaOperacaoCallback: (String) -> Unit) =
        service.atualizar(correspondencia.idCorrespondencia!!, correspondencia)
            .enviar(iniciaCarregamentoCallback, finalizaCarregamentoCallback, sucessoCallback) { falhaOperacaoCallback(it.mesage) }

    /**
     * Has the same !! requirement on idCorrespondencia as atualizar.
     */
    fun entregar(correspondencia: Correspondencia, retiradaPor: PessoaCorrespondencia, iniciaCarregamentoCallback: () -> Unit,
                 finalizaCarregamentoCallback: () -> Unit, sucessoCallback: (Correspondencia) -> Unit, falhaCallback: (String) -> Unit) =
        service.entregar(correspondencia.idCorrespondencia!!, retiradaPor)
            .enviar(iniciaCarregamentoCallback, finalizaCarregamentoCallback, sucessoCallback) { falhaCallback(it.mesage) }

    /**
     * Wraps the single division id in a list for RecadoManger.getUnidades and passes an empty
     * failure lambda. The loading hooks default to no-ops, so callers may give only
     * sucessoCallback.
     */
    fun getUnidades(idDivisao: Int, iniciaCarregamentoCallback: () -> Unit = {}, finalizaCarregamentoCallback: () -> Unit = {},
                    sucessoCallback: (List<Unidade>) -> Unit) =
        RecadoManger().getUnidades(listOf(idDivisao), iniciaCarregamentoCallback, finalizaCarregamentoCallback, sucessoCallback) {}

    fun getDispositivos(sucessoCallback: (DispositivosLocker) -> Unit, falhaCallback: (String) -> Unit) =
        service.dispositivos().enviar(null, null, sucessoCallback) { falhaCallback(it.mesage) }

    /**
     * Has no start hook and an empty failure lambda, so callers receive only the finish hook and
     * the sizes.
     */
    fun getTamanhos(idDispositivo: Int, finalizaCarregamentoCallback: () -> Unit, sucessoCallback: (List<TamanhoCompartimento>) -> Unit) =
        service.tamanhos(idDispositivo).enviar(null, finalizaCarregamentoCallback, sucessoCallback) {}
}
