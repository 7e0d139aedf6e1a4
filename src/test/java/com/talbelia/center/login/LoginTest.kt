/*
 * Runs LoginActivity against the server prepared by TesteComServidor. It covers the login button's
 * enabling rule, what a successful or failed login stores, password recovery for unknown and known
 * e-mails, and the once-a-day update dialog. The activity is built lazily through controle, so a
 * test can seed data and clear preferences before it first touches it, and can pause and resume it
 * later.
 */
package com.talbelia.center.login

import android.content.SharedPreferences
import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingUtil
import com.google.gson.JsonObject
import com.talbelia.center.R
import com.talbelia.center.StandIn
import com.talbelia.center.TesteComServidor
import com.talbelia.center.digitar
import com.talbelia.center.esperar
import com.talbelia.center.naTela
import com.talbelia.center.seguir
import com.talbelia.center.databinding.ActivityLoginBinding
import com.talbelia.center.helper.VersaoAppHelper
import com.talbelia.center.model.Conta
import com.talbelia.center.model.Token
import com.talbelia.center.ui.activity.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class LoginTest : TesteComServidor() {

    private val controle by lazy { Robolectric.buildActivity(LoginActivity::class.java).setup() }
    private val login get() = controle.get()
    private val entrar get() = login.findViewById<Button>(R.id.btn_login)
    /**
     * findBinding on a child view returns the layout's binding; the !! fails the test if the
     * layout is not data-bound.
     */
    private val campos get() = DataBindingUtil.findBinding<ActivityLoginBinding>(entrar)!!

    @Test
    fun entrarGuardaTokenEContasComBotaoSoComEmailValidoESenha() {
        // The button stays disabled with a password alone and with an incomplete e-mail. It
        // enables only once both fields are valid.
        assertFalse(entrar.isEnabled)
        campos.senha.setText("senha123")
        assertFalse(entrar.isEnabled)
        campos.email.setText("ana@")
        assertFalse(entrar.isEnabled)
        campos.email.setText("ana@center.test")
        assertTrue(entrar.isEnabled)
        entrar.performClick()
        // Success shows as two stored accounts, a non-empty token and a dismissed progress dialog.
        esperar { Conta.getContas(contexto).size == 2 }
        assertTrue(Token.getToken(contexto)!!.isNotEmpty())
        assertFalse(login.progressDialog!!.isShowing)
    }

    @Test
    fun senhaErradaMostraAMensagemDoServidorEOBotaoVolta() {
        campos.email.setText("ana@center.test")
        campos.senha.setText("errada")
        entrar.performClick()
        // The server's message is shown, the button can be pressed again and no token is stored.
        esperar { naTela(login, "E-mail ou senha inválidos.") }
        assertFalse(login.progressDialog!!.isShowing)
        assertTrue(entrar.isEnabled)
        assertNull(Token.getToken(contexto))
    }

    @Test
    fun recuperacaoDeSenhaParaEmailDesconhecidoEConhecido() {
        login.findViewById<View>(R.id.btn_reset_password).performClick()
        val tela = seguir(login).get()
        digitar(tela, R.id.recuperarSenhaEmailEditText, "ninguem@center.test")
        tela.findViewById<View>(R.id.recuperarSenhaButton).performClick()
        // An unknown e-mail keeps the screen open with the error. A known one finishes the screen,
        // shows a toast and leaves exactly one recovery record holding that e-mail.
        esperar { naTela(tela, "E-mail não cadastrado.") }
        digitar(tela, R.id.recuperarSenhaEmailEditText, "ana@center.test")
        tela.findViewById<View>(R.id.recuperarSenhaButton).performClick()
        esperar { tela.isFinishing }
        assertEquals("Enviamos as instruções para ana@center.test.", ShadowToast.getTextOfLatestToast())
        assertEquals("ana@center.test", StandIn.ler("recuperacoesSenha").single().get("email").asString)
    }

    @Test
    fun versaoNovaNoServidorMostraODialogoUmaVezNoDia_tambemNumaJanelaMenorQueATela() {
        // The test expects this server entry, version 1.1 for ANDROID, to trigger the update
        // dialog.
        StandIn.gravar("versoesApp", listOf(JsonObject().apply { addProperty("plataforma", "ANDROID"); addProperty("versao", "1.1") }))
        // VersaoAppHelper holds the preferences of this JVM's first application: forget the day's check made there.
        val verificacao = VersaoAppHelper::class.java.getDeclaredField("preferences").apply { isAccessible = true }.get(null) as SharedPreferences
        verificacao.edit().clear().commit()
        // This is the first access to controle, so the activity is created only now, after the
        // seeding above.
        controle.get()
        esperar { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialogo = ShadowDialog.getLatestDialog()
        dialogo.findViewById<View>(R.id.atualizarAppButton).performClick()
        // The update button opens the store page for the app's package and closes the dialog.
        assertEquals("market://details?id=com.talbelia.center", shadowOf(login).nextStartedActivity.dataString)
        assertFalse(dialogo.isShowing)
        // Resuming on the same day must not show the dialog again, so the count stays at 1.
        controle.pause().resume()
        esperar { true }
        assertEquals(1, ShadowDialog.getShownDialogs().size)

        // The next day, in a window smaller than the display (split screen).
        verificacao.edit().clear().commit()
        // With the check cleared again and the window resized to 200 by 300, resuming must show a
        // second dialog.
        login.window.setLayout(200, 300)
        controle.pause().resume()
        esperar { ShadowDialog.getShownDialogs().size == 2 }
    }
}
