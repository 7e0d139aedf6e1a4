/*
 * Declares the push routes, which all answer a raw JsonObject: the app id, device registration
 * with a string map body, and a visit forecast's entry authorization with a boolean map body.
 */
package com.talbelia.center.network.push

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PushService {
    @GET("push/app-id")
    fun appId(): Call<JsonObject>

    @POST("push/dispositivos")
    fun registrar(@Body dispositivo: Map<String, String?>): Call<JsonObject>

    @POST("previsoes-visita/{id}/autorizacao")
    fun autorizarEntrada(@Path("id") idPrevisaoVisita: Int, @Body resposta: Map<String, Boolean>): Call<JsonObject>
}
