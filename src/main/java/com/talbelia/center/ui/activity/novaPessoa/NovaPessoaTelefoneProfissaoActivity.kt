/*
 * Copies the typed phone, mobile and profession into pessoa, then opens the RESPONSAVEL step. The
 * description shown above the fields is built from the person's name.
 */
package com.talbelia.center.ui.activity.novaPessoa

import android.text.Html
import android.text.Spanned
import com.talbelia.center.R
import kotlinx.android.synthetic.main.activity_nova_pessoa_telefone_profissao.*

class NovaPessoaTelefoneProfissaoActivity : MoradorPorEtapaActivity() {

    override fun layoutRestId() = R.layout.activity_nova_pessoa_telefone_profissao

    override fun getDescritivo(): Spanned = Html.fromHtml(getString(R.string.nova_pessoa_telefone_profissao_descritivo, pessoa.nome))

    override fun campoActionEnter() = profissaoTextInputEditText

    override fun prepararPessoa() {
        // The three texts are stored as typed, with no trimming and no check.
        pessoa.telefone = telefoneTextInputEditText.text.toString()
        pessoa.celular = celularTextInputEditText.text.toString()
        pessoa.profissao = profissaoTextInputEditText.text.toString()
        proximaPagina(MoradorEtapas.RESPONSAVEL)
    }
}
