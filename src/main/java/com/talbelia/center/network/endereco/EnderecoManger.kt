/*
 * Reads an address of a given type, looks one up by CEP and saves one, through a service that the
 * getter builds on every access. getEndereco reports through a RetornoServidor; the other two
 * methods use lambdas with start and finish hooks. Every failure is reduced to its mesage string.
 */
package com.talbelia.center.network.endereco

import com.talbelia.center.enums.TipoEndereco
import com.talbelia.center.interfaces.RetornoServidor
import com.talbelia.center.model.EnderecoContato
import com.talbelia.center.network.retrofit.RetrofitConfig
import com.talbelia.center.network.retrofit.enviar
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface EnderecoService {
    @GET("enderecos/{tipo}")
    fun getEndereco(@Path("tipo") tipo: TipoEndereco): Call<EnderecoContato>

    @GET("cep/{cep}")
    fun getEnderecoPeloCep(@Path("cep") cep: String): Call<EnderecoContato>

    @PUT("enderecos")
    fun salvaEndereco(@Body endereco: EnderecoContato): Call<EnderecoContato>
}

// A type the person never saved comes back as the error "NAOCADASTRADO".
class EnderecoManger {

    private val service get() = RetrofitConfig.criar(EnderecoService::class.java)

    /**
     * A never-saved type arrives as an error, so callers tell it apart from a real failure by
     * comparing retorno.error's text.
     */
    fun getEndereco(tipoEndereco: TipoEndereco, retorno: RetornoServidor<EnderecoContato>) =
        service.getEndereco(tipoEndereco).enviar(null, null, { retorno.sucesso(it) }) { retorno.error(it.mesage) }

    fun getEnderecoPeloCep(cep: String, start: () -> Unit, finish: () -> Unit, success: (EnderecoContato?) -> Unit, error: (String) -> Unit) =
        service.getEnderecoPeloCep(cep).enviar(start, finish, success) { error(it.mesage) }

    fun salvaEndereco(endereco: EnderecoContato, start: () -> Unit, finish: () -> Unit, success: (Any?) -> Unit, error: (String) -> Unit) =
        service.salvaEndereco(endereco).enviar(start, finish, success) { error(it.mesage) }
}
