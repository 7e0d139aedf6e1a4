/*
 * Maps the pet routes to callback methods. Each method builds PetService from RetrofitConfig,
 * sends the call through enviar with the caller's start and finish hooks, and reduces the
 * ErrorStatus failure to its message.
 */
package com.talbelia.center.network.pet

import android.content.Context
import com.talbelia.center.model.Pet
import com.talbelia.center.network.retrofit.RetrofitConfig
import com.talbelia.center.network.retrofit.enviar
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface PetService {
    @GET("pets")
    fun listar(): Call<List<Pet>>

    @GET("pets/{id}")
    fun get(@Path("id") id: Int): Call<Pet>

    @POST("pets")
    fun criar(@Body pet: Pet): Call<Pet>

    @PUT("pets/{id}")
    fun atualizar(@Path("id") id: Int, @Body pet: Pet): Call<Pet>
}

// The logged person's pets; the list leaves out photo and vaccination document, getPet brings them.
class PetManger(context: Context? = null) {

    /**
     * Rebuilt from the shared Retrofit instance on every access, so it holds no state between
     * calls.
     */
    private val service get() = RetrofitConfig.criar(PetService::class.java)

    fun listar(start: () -> Unit, finish: () -> Unit, success: (List<Pet>) -> Unit, error: (String) -> Unit) =
        service.listar().enviar(start, finish, success) { error(it.mesage) }

    fun getPet(idPet: Int, start: () -> Unit, finish: () -> Unit, success: (Pet) -> Unit, error: (String) -> Unit) =
        service.get(idPet).enviar(start, finish, success) { error(it.mesage) }

    fun criar(pet: Pet, start: () -> Unit, finish: () -> Unit, success: (Pet) -> Unit, error: (String) -> Unit) =
        service.criar(pet).enviar(start, finish, success) { error(it.mesage) }

    /**
     * The path id comes from pet.idPet, so the pet must already carry the id it was saved under.
     * success is typed Any? but receives the Pet body the server returned.
     */
    fun atualizar(pet: Pet, start: () -> Unit, finish: () -> Unit, success: (Any?) -> Unit, error: (String) -> Unit) =
        service.atualizar(pet.idPet, pet).enviar(start, finish, success) { error(it.mesage) }
}
