/*
 * Stores palavraChave and senhaCoacao on the housemate and advances to FOTO_FACIAL.
 */
package com.talbelia.center.ui.activity.novaPessoa

import android.text.Html
import android.text.Spanned
import com.talbelia.center.R
import com.talbelia.center.model.SegurancaPessoa
import kotlinx.android.synthetic.main.activity_nova_pessoa_seguranca.*

/** Last step before the face photo, after which the housemate is saved. */
class NovaPessoaSegurancaActivity : MoradorPorEtapaActivity() {

    override fun layoutRestId() = R.layout.activity_nova_pessoa_seguranca

    override fun getDescritivo(): Spanned = Html.fromHtml(getString(R.string.nova_pessoa_seguranca_descritivo, pessoa.nome))

    // senhaCoacao, the last field on screen, is the one handed to the enter action.
    override fun campoActionEnter() = senhaCoacaoTextInputEditText

    override fun prepararPessoa() {
        // A new SegurancaPessoa replaces any earlier one, and fields left empty are stored as
        // empty strings.
        pessoa.segurancaPessoa = SegurancaPessoa().apply {
            palavraChave = palavraChaveTextInputEditText.text.toString()
            senhaCoacao = senhaCoacaoTextInputEditText.text.toString()
        }
        proximaPagina(MoradorEtapas.FOTO_FACIAL)
    }
}
