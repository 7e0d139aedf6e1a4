/*
 * Sends the e-mail and password change in a single PUT whose body is a string map, through a
 * service created per call. Failures reach erro as the mesage text.
 */
package com.talbelia.center.network.meusDados

import com.talbelia.center.network.retrofit.RetrofitConfig
import com.talbelia.center.network.retrofit.enviar
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT

interface DadosAcessoService {
    @PUT("usuario/acesso")
    fun alterar(@Body dados: Map<String, String>): Call<Any>
}

// Changes the signed-in user's login e-mail and password; the current password must match.
class DadosAcessoManger {

    /**
     * All three values are sent on every call, so the e-mail always goes in the body.
     */
    fun alterar(email: String, senhaAtual: String, novaSenha: String, antes: () -> Unit, depois: () -> Unit,
                sucesso: (Any?) -> Unit, erro: (String) -> Unit) =
        RetrofitConfig.criar(DadosAcessoService::class.java)
            .alterar(mapOf("email" to email, "senhaAtual" to senhaAtual, "novaSenha" to novaSenha))
            .enviar(antes, depois, sucesso) { erro(it.mesage) }
}
