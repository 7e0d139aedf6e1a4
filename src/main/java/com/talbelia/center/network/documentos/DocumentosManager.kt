/*
 * Declares the document endpoints for categories, person groups, documents and their attachments,
 * plus a manager that forwards each to enviar. Failures reach callers as the full ErrorStatus. The
 * service is created lazily on first use and then reused by that manager instance.
 */
package com.talbelia.center.network.documentos

import com.talbelia.center.model.Anexo
import com.talbelia.center.model.CategoriaDocumentos
import com.talbelia.center.model.Documentos
import com.talbelia.center.model.GrupoPessoa
import com.talbelia.center.network.retrofit.ErrorStatus
import com.talbelia.center.network.retrofit.RetrofitConfig
import com.talbelia.center.network.retrofit.enviar
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface DocumentosService {
    @GET("documentos/categorias")
    fun getCategorias(): Call<List<CategoriaDocumentos>>

    @POST("documentos/categorias")
    fun criarCategoria(@Body categoria: CategoriaDocumentos): Call<CategoriaDocumentos>

    @PUT("documentos/categorias/{id}")
    fun atualizarCategoria(@Path("id") id: Int, @Body categoria: CategoriaDocumentos): Call<CategoriaDocumentos>

    /**
     * Declared as Call<Any>: the response is not mapped to a model, so removerCategoria's success
     * lambda takes Any.
     */
    @DELETE("documentos/categorias/{id}")
    fun removerCategoria(@Path("id") id: Int): Call<Any>

    @GET("documentos/grupos")
    fun getGrupos(): Call<List<GrupoPessoa>>

    /**
     * Both filters are nullable query values, and Retrofit leaves a null one out of the URL. For
     * example, getDocumentos(3, null) requests documentos?idCategoria=3.
     */
    @GET("documentos")
    fun getDocumentos(@Query("idCategoria") idCategoria: Int?, @Query("idSubCategoria") idSubCategoria: Int?): Call<List<Documentos>>

    @POST("documentos")
    fun criar(@Body documentos: Documentos): Call<Documentos>

    @PUT("documentos/{id}")
    fun atualizar(@Path("id") id: Int, @Body documentos: Documentos): Call<Documentos>

    /**
     * Attachment routes take the attachment's own id directly under documentos/anexos, not nested
     * under a document; removerAnexo uses the same id.
     */
    @GET("documentos/anexos/{id}")
    fun anexo(@Path("id") id: Int): Call<Anexo>

    @DELETE("documentos/anexos/{id}")
    fun removerAnexo(@Path("id") id: Int): Call<Anexo>
}

class DocumentosManager {
    private val servico by lazy { RetrofitConfig.criar(DocumentosService::class.java) }

    /**
     * Both hooks are required here, unlike most calls below, which pass null.
     */
    fun getCategorias(antes: () -> Unit, depois: () -> Unit, sucesso: (List<CategoriaDocumentos>) -> Unit, erro: (ErrorStatus) -> Unit) =
        servico.getCategorias().enviar(antes, depois, sucesso, erro)

    // A category without an id is created, otherwise updated.
    fun salvarCategoria(categoria: CategoriaDocumentos, sucesso: (CategoriaDocumentos) -> Unit, erro: (ErrorStatus) -> Unit) =
        categoria.idCategoriaDocumentos.let { if (it == null) servico.criarCategoria(categoria) else servico.atualizarCategoria(it, categoria) }
            .enviar(null, null, sucesso, erro)

    fun removerCategoria(id: Int, sucesso: (Any) -> Unit, erro: (ErrorStatus) -> Unit) =
        servico.removerCategoria(id).enviar(null, null, sucesso, erro)

    fun getGrupos(sucesso: (List<GrupoPessoa>) -> Unit, erro: (ErrorStatus) -> Unit) =
        servico.getGrupos().enviar(null, null, sucesso, erro)

    /**
     * Has only a finish hook, so nothing runs when the request starts.
     */
    fun getDocumentos(idCategoria: Int?, idSubCategoria: Int?, depois: () -> Unit, sucesso: (List<Documentos>) -> Unit, erro: (ErrorStatus) -> Unit) =
        servico.getDocumentos(idCategoria, idSubCategoria).enviar(null, depois, sucesso, erro)

    // A document without an id is created, otherwise updated.
    fun salvar(documentos: Documentos, antes: () -> Unit, depois: () -> Unit, sucesso: (Documentos) -> Unit, erro: (ErrorStatus) -> Unit) =
        documentos.idDocumento.let { if (it == null) servico.criar(documentos) else servico.atualizar(it, documentos) }
            .enviar(antes, depois, sucesso, erro)

    fun getAnexo(id: Int, sucesso: (Anexo) -> Unit, erro: (ErrorStatus) -> Unit) = servico.anexo(id).enviar(null, null, sucesso, erro)

    fun removerAnexo(id: Int, sucesso: (Anexo) -> Unit, erro: (ErrorStatus) -> Unit) = servico.removerAnexo(id).enviar(null, null, sucesso, erro)
}
