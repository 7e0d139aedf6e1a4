/*
 * Collects CPF, RG and e-mail for the new housemate, and re-checks all three whenever any of them
 * changes to enable or disable the button. prepararPessoa copies them onto the shared pessoa,
 * decides whether a user account is created, and advances to TELEFONE_PROFISSAO.
 */
package com.talbelia.center.ui.activity.novaPessoa

import android.text.Html
import android.text.Spanned
import com.talbelia.center.R
import com.talbelia.center.extension.afterTextChanged
import kotlinx.android.synthetic.main.activity_nova_pessoa_cpf_email.*

/** Documents and e-mail are optional, but what is typed must be valid. */
class NovaPessoaCpfEmailActivity : MoradorPorEtapaActivity() {

    override fun layoutRestId() = R.layout.activity_nova_pessoa_cpf_email

    override fun getDescritivo(): Spanned = Html.fromHtml(getString(R.string.nova_pessoa_cpf_email_descritivo, pessoa.nome))

    override fun inicializaComponentes() {
        super.inicializaComponentes()
        // Each change in any of the three fields re-evaluates all of them, not just the edited
        // one.
        listOf(cpfTextInputEditText, rgTextInputEditText, emailTextInputEditText).forEach {
            it.afterTextChanged { validarButton(validarButtonRegras()) }
        }
    }

    override fun validarButtonRegras() =
        cpfLinearLayout.isDocValid() && rgLinearLayout.isDocValid() && isEmailValido(emailTextInputEditText.text.toString())

    override fun prepararPessoa() {
        pessoa.cpf = cpfLinearLayout.texto
        pessoa.rg = rgLinearLayout.texto
        pessoa.email = emailTextInputEditText.text.toString()
        // The !! cannot fail, because the line above assigns a String; an account is requested
        // only when the box is ticked and an e-mail was typed.
        pessoa.criarUsuario = criarUsuarioCheckBox.isChecked && pessoa.email!!.isNotBlank()
        proximaPagina(MoradorEtapas.TELEFONE_PROFISSAO)
    }
}
