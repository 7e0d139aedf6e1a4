/*
 * Wraps the person endpoints in callback-style methods. PessoaService declares the HTTP routes,
 * and each PessoaManger method builds the service through RetrofitConfig, sends the call with
 * enviar and reduces the ErrorStatus it gets to its message. Start and finish hooks run as enviar
 * orders them: start before the call is queued, and finish when a response or failure arrives,
 * ahead of success or error. convertContentParaPessoasAgenda turns a list of untyped items into
 * PessoaAgenda objects.
 */
package com.talbelia.center.network.pessoa

import com.google.gson.Gson
import com.talbelia.center.model.Content
import com.talbelia.center.model.Escolaridade
import com.talbelia.center.model.EstadoCivil
import com.talbelia.center.model.Pessoa
import com.talbelia.center.model.PessoaAgenda
import com.talbelia.center.network.retrofit.RetrofitConfig
import com.talbelia.center.network.retrofit.enviar
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PessoaService {
    @GET("pessoa/logada")
    fun getLogada(): Call<Pessoa>

    @PUT("pessoa/logada")
    fun atualizarLogada(@Body pessoa: Pessoa): Call<Pessoa>

    @GET("pessoas/{id}")
    fun getPessoa(@Path("id") id: Int): Call<Pessoa>

    @GET("escolaridades")
    fun getEscolaridades(): Call<ArrayList<Escolaridade>>

    @GET("estados-civis")
    fun getEstadosCivis(): Call<ArrayList<EstadoCivil>>

    @GET("pessoas")
    fun get(@Query("nome") nome: String): Call<Content>

    @GET("unidades/{id}/pessoas")
    fun getPessoasUnidade(@Path("id") idUnidade: Int): Call<List<Pessoa>>
}

// Errors reach the callers as the server's message (empty when it sent none).
class PessoaManger {

    /**
     * A getter, not a stored value: each access asks RetrofitConfig for a new service proxy built
     * on the one shared Retrofit instance.
     */
    private val service get() = RetrofitConfig.criar(PessoaService::class.java)

    fun getPessoa(idPessoa: Int, doOnStart: () -> Unit, doOnComplete: () -> Unit, doOnSuccess: (Pessoa) -> Unit, doOnError: (String) -> Unit) =
        service.getPessoa(idPessoa).enviar(doOnStart, doOnComplete, doOnSuccess) { doOnError(it.mesage) }

    fun atualizarPessoa(pessoa: Pessoa, onPreExecute: () -> Unit, onPostExecute: () -> Unit, onSuccess: (Pessoa) -> Unit, onError: (String) -> Unit) =
        service.atualizarLogada(pessoa).enviar(onPreExecute, onPostExecute, onSuccess) { onError(it.mesage) }

    /**
     * Passes null for both hooks, which enviar skips, so the caller gets only the result or the
     * message.
     */
    fun getPessoaLogada(onSuccess: (Pessoa) -> Unit, onError: (String) -> Unit) =
        service.getLogada().enviar(null, null, onSuccess) { onError(it.mesage) }

    fun getEscolaridades(onSuccess: (ArrayList<Escolaridade>) -> Unit, onError: (String) -> Unit) =
        service.getEscolaridades().enviar(null, null, onSuccess) { onError(it.mesage) }

    fun getEstadosCivis(onSuccess: (ArrayList<EstadoCivil>) -> Unit, onError: (String) -> Unit) =
        service.getEstadosCivis().enviar(null, null, onSuccess) { onError(it.mesage) }

    fun get(nome: String, onStart: () -> Unit, onFinish: () -> Unit, onSuccess: (Content) -> Unit, onError: (String) -> Unit) =
        service.get(nome).enviar(onStart, onFinish, onSuccess) { onError(it.mesage) }

    /**
     * Writes the untyped items back into a Gson JSON tree and reads that tree as an array of
     * PessoaAgenda. A null list gives an empty result instead of an error.
     */
    fun convertContentParaPessoasAgenda(content: List<Any>?): List<PessoaAgenda> =
        Gson().fromJson(Gson().toJsonTree(content.orEmpty()), Array<PessoaAgenda>::class.java).toList()

    /**
     * Only a start hook, which defaults to doing nothing. No finish hook runs, so the caller must
     * end any loading state in its success and failure callbacks.
     */
    fun getPessoasUnidade(idUnidade: Int, iniciaCarregamentoCallback: () -> Unit = {}, sucessoCallback: (List<Pessoa>) -> Unit, falhaCallback: (String) -> Unit) =
        service.getPessoasUnidade(idUnidade).enviar(iniciaCarregamentoCallback, null, sucessoCallback) { falhaCallback(it.mesage) }
}
