/*
 * Uploads multipart attachments to a saved record and returns the server's attachment list. The
 * first path segment is derived from the TipoAnexo constant.
 */
package com.talbelia.center.network.anexo

import com.talbelia.center.enums.TipoAnexo
import com.talbelia.center.model.Anexo
import com.talbelia.center.network.retrofit.ErrorStatus
import com.talbelia.center.network.retrofit.RetrofitConfig
import com.talbelia.center.network.retrofit.enviar
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface AnexoService {
    @Multipart
    @POST("{tipo}/{id}/anexos")
    fun enviar(@Path("tipo") tipo: String, @Path("id") id: Int, @Part partes: List<MultipartBody.Part>): Call<List<Anexo>>
}

/**
 * The segment is the enum name lowercased with an s appended, so any new TipoAnexo constant maps
 * to a route by the same rule. Kotlin's lowercase() is locale-independent, so the path does not
 * change with the device language. A service is created on each call.
 */
class AnexoManger {

    // Uploads to the saved record: POST recados/, chamados/ or documentos/{id}/anexos.
    fun enviar(tipoAnexo: TipoAnexo, id: Int, partes: List<MultipartBody.Part>, antes: (() -> Unit)?, depois: (() -> Unit)?,
               sucesso: (List<Anexo>) -> Unit, erro: (ErrorStatus) -> Unit) =
        RetrofitConfig.criar(AnexoService::class.java).enviar("${tipoAnexo.name.lowercase()}s", id, partes)
            .enviar(antes, depois, sucesso, erro)
}
