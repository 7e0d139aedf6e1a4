/*
 * Declares the door-access, camera and call-log endpoints, plus a manager that forwards each one
 * to enviar. The service is created once, when an AcessoManger is built, and every call on that
 * instance reuses it. getPortas reports through a RetornoServidor; the other methods take lambdas.
 */
package com.talbelia.center.network.acesso

import com.talbelia.center.interfaces.RetornoServidor
import com.talbelia.center.model.AberturaPorta
import com.talbelia.center.model.Camera
import com.talbelia.center.model.ConfigPorta
import com.talbelia.center.model.Porta
import com.talbelia.center.model.RegistroChamada
import com.talbelia.center.network.retrofit.ErrorStatus
import com.talbelia.center.network.retrofit.RetrofitConfig
import com.talbelia.center.network.retrofit.enviar
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AcessoService {
    @GET("acessos/portas")
    fun getPortas(): Call<ConfigPorta>

    @POST("acessos/abrir")
    fun abrirPorta(@Body aberturaPorta: AberturaPorta): Call<Porta>

    @GET("acessos/portas/{id}/status")
    fun status(@Path("id") idPorta: Int?): Call<String>

    @GET("cameras")
    fun getCameras(): Call<List<Camera>>

    @GET("chamadas")
    fun getChamadas(): Call<List<RegistroChamada>>
}

class AcessoManger {
    private val service = RetrofitConfig.criar(AcessoService::class.java)

    /**
     * Adapts the RetornoServidor to enviar's lambdas; on failure, only the mesage text reaches
     * retorno.error.
     */
    fun getPortas(retorno: RetornoServidor<ConfigPorta>) =
        service.getPortas().enviar(null, null, { retorno.sucesso(it) }, { retorno.error(it.mesage) })

    // 401: the profile may not open the door; 406: a rule refused it (message from the server).
    fun abrirPorta(aberturaPorta: AberturaPorta, antes: (() -> Unit)? = null, depois: (() -> Unit)? = null,
                   onSuccess: (Porta) -> Unit, onError: (ErrorStatus) -> Unit) =
        service.abrirPorta(aberturaPorta).enviar(antes, depois, onSuccess, onError)

    /**
     * Passes no before/after hooks and an empty error lambda, so callers hear only of a successful
     * status string.
     */
    fun status(idPorta: Int?, onSuccess: (String) -> Unit) = service.status(idPorta).enviar(null, null, onSuccess, {})

    /**
     * Failures reach onError as the ErrorStatus itself rather than its mesage, just as in
     * abrirPorta and getChamadas.
     */
    fun getCameras(onSuccess: (List<Camera>) -> Unit, onError: (ErrorStatus) -> Unit) =
        service.getCameras().enviar(null, null, onSuccess, onError)

    fun getChamadas(onSuccess: (List<RegistroChamada>) -> Unit, onError: (ErrorStatus) -> Unit) =
        service.getChamadas().enviar(null, null, onSuccess, onError)
}
