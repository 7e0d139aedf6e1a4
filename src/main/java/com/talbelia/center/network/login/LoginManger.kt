/*
 * Signs in, refreshes the token pair and requests a password reset, through a service built on
 * every access. Login and refresh both persist the returned Token with Token.salvar. refreshToken
 * makes no request when no refresh token is stored.
 */
package com.talbelia.center.network.login

import android.content.Context
import com.talbelia.center.model.Token
import com.talbelia.center.network.retrofit.RetrofitConfig
import com.talbelia.center.network.retrofit.enviar
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST

interface LoginService {
    @POST("auth/login")
    fun login(@Body credenciais: Map<String, String>): Call<Token>

    @POST("auth/refresh")
    fun refresh(@Body refresh: Map<String, String>): Call<Token>

    @DELETE("auth/token")
    fun logout(): Call<String>

    @POST("auth/recuperar-senha")
    fun recuperarSenha(@Body email: Map<String, String>): Call<String>
}

object LoginManger {

    private val service get() = RetrofitConfig.criar(LoginService::class.java)

    // The token pair is stored before doOnSuccess runs; doOnError gets the server's message.
    fun login(context: Context, email: String, senha: String, doBeforeRequest: (() -> Unit)?, doAfterRequest: (() -> Unit)?,
              doOnSuccess: (Token) -> Unit, doOnError: (String) -> Unit) {
        // The credentials go in the body as a map with the keys email and senha.
        service.login(mapOf("email" to email, "senha" to senha)).enviar(doBeforeRequest, doAfterRequest, {
            Token.salvar(context, it)
            doOnSuccess(it)
        }, { doOnError(it.mesage) })
    }

    fun refreshToken(context: Context) {
        val refresh = Token.getRefreshToken(context) ?: return
        // Only success is handled: the new pair overwrites the stored one, and a failure leaves
        // the old tokens as they were.
        service.refresh(mapOf("refreshToken" to refresh)).enviar(null, null, { Token.salvar(context, it) }, {})
    }

    /**
     * The server's string reply is discarded, and sucesso takes no arguments.
     */
    fun recuperarSenha(email: String, antes: () -> Unit, depois: () -> Unit, sucesso: () -> Unit, erro: (String) -> Unit) =
        service.recuperarSenha(mapOf("email" to email)).enviar(antes, depois, { sucesso() }) { erro(it.mesage) }
}
