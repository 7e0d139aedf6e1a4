/*
 * Builds the single Retrofit client the managers share, plus the enviar extension they send every
 * call through. The client is created lazily on first use, with the base URL from the url_servidor
 * string and an interceptor that stamps each request. enviar runs the before hook, queues the
 * call, and routes the outcome either to success or to an ErrorStatus.
 */
package com.talbelia.center.network.retrofit

import com.talbelia.center.R
import com.talbelia.center.application.ScondApplication
import com.talbelia.center.model.Conta
import com.talbelia.center.model.Token
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// Every request carries the session's token and, once an account is chosen, its tenant.
object RetrofitConfig {

    private val retrofit: Retrofit by lazy {
        val contexto = ScondApplication.getAppContext()
        val cliente = OkHttpClient.Builder().addInterceptor { chain ->
            val pedido = chain.request().newBuilder()
            // Read on every request rather than at build time, so a token saved after the client
            // exists is still sent. With no token, the header is left out.
            Token.getToken(ScondApplication.getAppContext())?.let { pedido.header("Authorization", "Bearer $it") }
            Conta.getContaSelecionada()?.schema?.let { pedido.header("X-Tenant", it) }
            chain.proceed(pedido.build())
        }.build()
        Retrofit.Builder().baseUrl(contexto.getString(R.string.url_servidor)).client(cliente)
            .addConverterFactory(GsonConverterFactory.create()).build()
    }

    fun <T> criar(servico: Class<T>): T = retrofit.create(servico)
}

/**
 * Returns at once. The outcome arrives later in the callbacks, and depois always runs there before
 * sucesso or erro.
 */
fun <T> Call<T>.enviar(antes: (() -> Unit)?, depois: (() -> Unit)?, sucesso: (T) -> Unit, erro: (ErrorStatus) -> Unit) {
    antes?.invoke()
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            depois?.invoke()
            @Suppress("UNCHECKED_CAST")
            if (response.isSuccessful) sucesso(response.body() as T) else erro(ErrorStatus.de(response))
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            depois?.invoke()
            // A transport failure has no HTTP status, so it is reported as status 0 with the
            // exception's message, or an empty string when there is none.
            erro(ErrorStatus(0, t.message ?: ""))
        }
    })
}
