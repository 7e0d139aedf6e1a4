/*
 * Maps the vehicle routes to callback methods. Each method builds VeiculoService from
 * RetrofitConfig, sends the call through enviar and reduces the failure to its message. getVeiculo
 * has no finish hook, and deleteVeiculo reports through a RetornoServidor instead of lambdas.
 */
package com.talbelia.center.network.veiculo

import android.content.Context
import com.talbelia.center.interfaces.RetornoServidor
import com.talbelia.center.model.Veiculo
import com.talbelia.center.network.retrofit.RetrofitConfig
import com.talbelia.center.network.retrofit.enviar
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface VeiculoService {
    @GET("veiculos")
    fun listar(): Call<List<Veiculo>>

    @GET("veiculos/{id}")
    fun get(@Path("id") id: Int): Call<Veiculo>

    @POST("veiculos")
    fun criar(@Body veiculo: Veiculo): Call<Veiculo>

    @PUT("veiculos/{id}")
    fun atualizar(@Path("id") id: Int, @Body veiculo: Veiculo): Call<Veiculo>

    @DELETE("veiculos/{id}")
    fun remover(@Path("id") id: Int): Call<String>
}

// The logged person's vehicles; errors reach the callers as the server's message (empty when it sent none).
class VeiculoManger(context: Context? = null) {

    /**
     * Rebuilt from the shared Retrofit instance on each access.
     */
    private val service get() = RetrofitConfig.criar(VeiculoService::class.java)

    fun getVeiculos(onStart: () -> Unit, onEnd: () -> Unit, onSuccess: (List<Veiculo>) -> Unit, onFailure: (String) -> Unit) =
        service.listar().enviar(onStart, onEnd, onSuccess) { onFailure(it.mesage) }

    /**
     * Only a start hook, so nothing ends a loading state when the answer comes. The caller must do
     * that in success and error.
     */
    fun getVeiculo(idVeiculo: Int, start: () -> Unit, success: (Veiculo) -> Unit, error: (String) -> Unit) =
        service.get(idVeiculo).enviar(start, null, success) { error(it.mesage) }

    fun criar(veiculo: Veiculo, start: () -> Unit, finish: () -> Unit, success: (Veiculo) -> Unit, error: (String) -> Unit) =
        service.criar(veiculo).enviar(start, finish, success) { error(it.mesage) }

    /**
     * The path id comes from veiculo.idVeiculo. success is typed Any? and receives the Veiculo the
     * server returned.
     */
    fun atualizar(veiculo: Veiculo, start: () -> Unit, finish: () -> Unit, success: (Any?) -> Unit, error: (String) -> Unit) =
        service.atualizar(veiculo.idVeiculo, veiculo).enviar(start, finish, success) { error(it.mesage) }

    /**
     * The delete answer is read as a String body and handed to retorno.sucesso as it is. A failure
     * reaches retorno.error as the message alone.
     */
    fun deleteVeiculo(idVeiculo: Int, retorno: RetornoServidor<String>) =
        service.remover(idVeiculo).enviar(null, null, { retorno.sucesso(it) }) { retorno.error(it.mesage) }
}
