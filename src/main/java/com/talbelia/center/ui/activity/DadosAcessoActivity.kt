/*
 * Plugs into the BaseEdicaoActivity flow with required fields, field rules and a button check,
 * then sends the change through DadosAcessoManger with the save loading shown while the request
 * runs.
 */
package com.talbelia.center.ui.activity

import com.talbelia.center.R
import com.talbelia.center.extension.addError
import com.talbelia.center.extension.removerError
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.BaseEdicaoActivity
import com.talbelia.center.network.meusDados.DadosAcessoManger
import kotlinx.android.synthetic.main.activity_dados_acesso.*

/** Changes the login: a new password (typed twice) and, when given, a new e-mail; the current password confirms it. */
class DadosAcessoActivity : BaseEdicaoActivity() {

    override fun titleToolbar() = getString(R.string.dados_acesso)

    override fun msgLoading() = getString(R.string.dados_acesso_alterando)

    override fun layoutRestId() = R.layout.activity_dados_acesso

    override fun setCamposObrigatorios() =
        setCamposObrigatorios(senhaAtualTextInputEditText, novaSenhaTextInputEditText, confirmarSenhaTextInputEditText)

    override fun setCamposRegras() = setCamposRegras(emailTextInputEditText)

    override fun validarButtonRegras(): Boolean {
        // Compares the raw texts, so two empty fields count as matching here.
        val confere = novaSenhaTextInputEditText.text.toString() == confirmarSenhaTextInputEditText.text.toString()
        if (confere) confirmarSenhaTextInputLayout.removerError()
        else confirmarSenhaTextInputLayout.addError(getString(R.string.dados_acesso_senhas_diferentes))
        // The mismatch error is set or cleared on every run, and the e-mail check does not
        // short-circuit it. The button needs both a valid e-mail and matching passwords.
        return isEmailValido(emailTextInputEditText.text.toString()) && confere
    }

    override fun prepararObjeto() {
        // Returns before any request or loading when there is no connection.
        if (naoPossuiConexao()) return
        // The e-mail is trimmed, while the passwords are sent exactly as typed.
        DadosAcessoManger().alterar(
            emailTextInputEditText.text.toString().trim(),
            senhaAtualTextInputEditText.text.toString(),
            novaSenhaTextInputEditText.text.toString(),
            { loadingSave.show() },
            { loadingSave.dismiss() },
            {
                // Only the three password fields are cleared; the e-mail stays as typed.
                listOf(senhaAtualTextInputEditText, novaSenhaTextInputEditText, confirmarSenhaTextInputEditText).forEach { it.setText("") }
                showSave(R.string.dados_acesso_alterados)
            },
            { showSaveErro(it, R.string.dados_acesso_falha) })
    }
}
