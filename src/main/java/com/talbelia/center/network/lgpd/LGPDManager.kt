/*
 * Reads one LGPD acceptance by id, asks for the pending one and posts an acceptance. It uses a
 * service created on first use and reused by the manager. Failures are handed over as the error
 * object rather than a message string.
 */
package com.talbelia.center.network.lgpd

import com.talbelia.center.model.LGPDAceite
import com.talbelia.center.network.retrofit.ErrorStatus
import com.talbelia.center.network.retrofit.RetrofitConfig
import com.talbelia.center.network.retrofit.enviar
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface LGPDService {
    @GET("lgpd/aceites/{id}")
    fun get(@Path("id") id: Int): Call<LGPDAceite>

    @GET("lgpd/pendente")
    fun getPendente(): Call<LGPDAceite?>

    @POST("lgpd/aceites")
    fun aceitar(@Body termos: LGPDAceite): Call<LGPDAceite>
}

class LGPDManager {
    private val servico by lazy { RetrofitConfig.criar(LGPDService::class.java) }

    /**
     * doOnError takes Any?. Because function parameters are contravariant, such a handler fits
     * where an ErrorStatus handler is expected.
     */
    fun get(id: Int, doOnStart: () -> Unit, doOnComplete: () -> Unit, doOnSuccess: (LGPDAceite) -> Unit, doOnError: (Any?) -> Unit) =
        servico.get(id).enviar(doOnStart, doOnComplete, doOnSuccess, doOnError)

    // The selected account's terms the user has not accepted yet; null when there are none.
    fun getPendente(doOnStart: (() -> Unit)?, doOnComplete: (() -> Unit)?, doOnSuccess: (LGPDAceite?) -> Unit, doOnError: (ErrorStatus) -> Unit) =
        servico.getPendente().enviar(doOnStart, doOnComplete, doOnSuccess, doOnError)

    /**
     * Here all four callbacks are required, while getPendente lets the hooks be null.
     */
    fun aceitar(termos: LGPDAceite, doOnStart: () -> Unit, doOnComplete: () -> Unit, doOnSuccess: (LGPDAceite) -> Unit, doOnError: (ErrorStatus) -> Unit) =
        servico.aceitar(termos).enviar(doOnStart, doOnComplete, doOnSuccess, doOnError)
}
