/*
 * Serves the self-registration routes, each keyed by the tenant schema given at construction,
 * which every call puts in the path. Each method sends its call through enviar and passes on only
 * the error message. unidades needs a division id in its path, next to the tenant.
 */
package com.talbelia.center.network.preCadastro

import com.talbelia.center.model.ConfigPsim
import com.talbelia.center.model.PessoaPreCadastro
import com.talbelia.center.model.UnidadePreCadastro
import com.talbelia.center.network.retrofit.RetrofitConfig
import com.talbelia.center.network.retrofit.enviar
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PreCadastroService {
    @GET("pre-cadastro/{tenant}/config")
    fun config(@Path("tenant") tenant: String): Call<ConfigPsim>

    @GET("pre-cadastro/{tenant}/email-duplicado")
    fun isEmailDuplicado(@Path("tenant") tenant: String, @Query("email") email: String): Call<Boolean>

    @GET("pre-cadastro/{tenant}/divisoes")
    fun divisoes(@Path("tenant") tenant: String): Call<List<UnidadePreCadastro>>

    @GET("pre-cadastro/{tenant}/divisoes/{id}/unidades")
    fun unidades(@Path("tenant") tenant: String, @Path("id") idDivisao: Int): Call<List<UnidadePreCadastro>>

    @POST("pre-cadastro/{tenant}")
    fun enviar(@Path("tenant") tenant: String, @Body pessoa: PessoaPreCadastro): Call<Any>
}

// The self-registration happens before any login: the condominium goes in the path.
class PreCadastroManager(private val tenantSchema: String) {

    /**
     * A new proxy on each access from the shared Retrofit instance. tenantSchema is the only state
     * the manager keeps.
     */
    private val service get() = RetrofitConfig.criar(PreCadastroService::class.java)

    fun config(antes: () -> Unit, depois: () -> Unit, sucesso: (ConfigPsim) -> Unit, erro: (String) -> Unit) =
        service.config(tenantSchema).enviar(antes, depois, sucesso) { erro(it.mesage) }

    /**
     * erro defaults to doing nothing, so a failed check stays silent unless the caller passes one.
     * antes and depois still run either way.
     */
    fun isEmailDuplicado(email: String, antes: () -> Unit, depois: () -> Unit, sucesso: (Boolean) -> Unit, erro: (String) -> Unit = {}) =
        service.isEmailDuplicado(tenantSchema, email).enviar(antes, depois, sucesso) { erro(it.mesage) }

    fun divisoes(sucesso: (List<UnidadePreCadastro>) -> Unit, erro: (String) -> Unit) =
        service.divisoes(tenantSchema).enviar(null, null, sucesso) { erro(it.mesage) }

    fun unidades(idDivisao: Int, sucesso: (List<UnidadePreCadastro>) -> Unit, erro: (String) -> Unit) =
        service.unidades(tenantSchema, idDivisao).enviar(null, null, sucesso) { erro(it.mesage) }

    /**
     * The reply body is dropped by the wrapper lambda, so sucesso takes no argument and runs on
     * any 2xx answer.
     */
    fun enviar(pessoa: PessoaPreCadastro, antes: () -> Unit, depois: () -> Unit, sucesso: () -> Unit, erro: (String) -> Unit) =
        service.enviar(tenantSchema, pessoa).enviar(antes, depois, { sucesso() }) { erro(it.mesage) }
}
