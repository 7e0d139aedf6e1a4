/*
 * Calls LoginManger and ContaManger directly against the server prepared by TesteComServidor. Each
 * callback stores its value in a local, and esperar waits until that local is set. The file also
 * checks that Permission follows the selected account.
 */
package com.talbelia.center.network

import com.talbelia.center.TesteComServidor
import com.talbelia.center.auth.Permission
import com.talbelia.center.entrar
import com.talbelia.center.entrarComoMorador
import com.talbelia.center.esperar
import com.talbelia.center.model.Conta
import com.talbelia.center.model.Token
import com.talbelia.center.model.Usuario
import com.talbelia.center.network.login.LoginManger
import com.talbelia.center.network.meusDados.ContaManger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class SessaoTest : TesteComServidor() {

    @Test
    fun loginGuardaOTokenESenhaErradaTrazAMensagemDoServidor() {
        var erro: String? = null
        // The success callback fails the test, so the wrong password must reach the error callback
        // with the server's message and store no token.
        LoginManger.login(contexto, "ana@center.test", "errada", null, null, { fail() }, { erro = it })
        esperar { erro != null }
        assertEquals("E-mail ou senha inválidos.", erro)
        assertNull(Token.getToken(contexto))

        entrar()
        assertTrue(Token.getToken(contexto)!!.isNotEmpty())
    }

    @Test
    fun contasDoUsuarioEStatus406SemConta() {
        entrar()
        var usuario: Usuario? = null
        // Both accounts come back, in this order.
        ContaManger().get(null, null, { usuario = it }, { fail(it.mesage) })
        esperar { usuario != null }
        assertEquals(listOf("Residencial Jardim", "Condomínio Aurora"), usuario!!.contas.map { it.nome })

        entrar("caio@center.test")
        var status = 0
        // status starts at 0, so any reported status ends the wait; a user with no account gets
        // 406.
        ContaManger().get(null, null, { fail() }, { status = it.status })
        esperar { status != 0 }
        assertEquals(406, status)
    }

    @Test
    fun permissaoSegueAsRolesDaContaSelecionada() {
        entrarComoMorador()
        assertTrue(Permission.hasPermission("120_R"))
        // Selecting the second account changes which permission codes are granted.
        Conta.salvaContaSelecionada(contexto, Conta.getContas(contexto)[1])
        assertFalse(Permission.hasPermission("120_R"))
        assertTrue(Permission.hasPermission("121_R"))
    }
}
