/*
 * Copies the name and surname onto the wizard's pessoa and advances to CPF_EMAIL. Only the name
 * field is passed to setCamposObrigatorios, so the surname can stay empty.
 */
package com.talbelia.center.ui.activity.novaPessoa

import android.text.Html
import android.text.Spanned
import com.talbelia.center.R
import kotlinx.android.synthetic.main.activity_nova_pessoa_nome.*

/** First step of adding a housemate, opened from the housemates list with no extras. */
class NovaPessoaNomeActivity : MoradorPorEtapaActivity() {

    override fun layoutRestId() = R.layout.activity_nova_pessoa_nome

    override fun getDescritivo(): Spanned = Html.fromHtml(getString(R.string.nova_pessoa_nome_descritivo))

    // The surname field, the last one on screen, is the one handed to the base class's enter
    // action.
    override fun campoActionEnter() = sobrenomeTextInputEditText

    // Only the name is passed as required; an empty surname is stored as an empty string.
    override fun setCamposObrigatorios() = setCamposObrigatorios(nomeTextInputEditText)

    override fun prepararPessoa() {
        pessoa.nome = nomeTextInputEditText.text.toString()
        pessoa.sobrenome = sobrenomeTextInputEditText.text.toString()
        proximaPagina(MoradorEtapas.CPF_EMAIL)
    }
}
