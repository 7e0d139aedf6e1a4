/*
 * Checks the typed e-mail and passes it to LoginManger.recuperarSenha. Its callbacks show and hide
 * the loading dialog, then either toast the confirmation and close the screen or show the error in
 * a snackbar.
 */
package com.talbelia.center.ui.activity

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.talbelia.center.R
import com.talbelia.center.extension.addError
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.Utils
import com.talbelia.center.network.login.LoginManger
import kotlinx.android.synthetic.main.activity_recuperar_senha.*

/** "Esqueci minha senha": sends the recovery request for the e-mail typed. */
class RecuperarSenhaActivity : AppCompatActivity() {

    // The dialog is created lazily, on the first request that gets past validation.
    private val loading by lazy { Alertas.carregando(this, getString(R.string.recuperar_senha_enviando)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recuperar_senha)
        recuperarSenhaButton.setOnClickListener {
            // The address is trimmed so that stray spaces neither fail Utils.isEmailInvalido nor
            // reach the server.
            val email = recuperarSenhaEmailEditText.text.toString().trim()
            if (Utils.isEmailInvalido(email)) {
                // An invalid address only marks the input field, and no request is made.
                recuperarSenhaEmailInput.addError(getString(R.string.error_email_invalido))
                return@setOnClickListener
            }
            LoginManger.recuperarSenha(email, { loading.show() }, { loading.dismiss() }, {
                // The address is put into the string resource so the user sees where the message
                // went.
                Toast.makeText(this, getString(R.string.recuperar_senha_enviado, email), Toast.LENGTH_LONG).show()
                finish()
            }) { Alertas.snackErro(recuperarSenhaButton, it) }
        }
    }
}
