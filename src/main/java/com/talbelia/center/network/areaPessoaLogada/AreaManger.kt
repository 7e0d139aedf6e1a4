/*
 * Fetches the logged person's areas through a service created per call; failures reach onFail as
 * the error's mesage text only.
 */
package com.talbelia.center.network.areaPessoaLogada

import com.talbelia.center.model.Area
import com.talbelia.center.network.retrofit.RetrofitConfig
import com.talbelia.center.network.retrofit.enviar
import retrofit2.Call
import retrofit2.http.GET

interface AreaService {
    @GET("areas-pessoa-logada")
    fun get(): Call<List<Area>>
}

class AreaManger {

    fun get(onFinish: (List<Area>) -> Unit, onFail: (String) -> Unit) =
        RetrofitConfig.criar(AreaService::class.java).get().enviar(null, null, onFinish) { onFail(it.mesage) }
}
