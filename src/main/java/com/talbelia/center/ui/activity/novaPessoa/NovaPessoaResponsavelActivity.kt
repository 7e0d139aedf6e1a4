/*
 * Links the new housemate to every unit of the logged person, with one responsible flag taken from
 * the checkbox, and advances to SEGURANCA.
 */
package com.talbelia.center.ui.activity.novaPessoa

import android.text.Html
import android.text.Spanned
import com.talbelia.center.R
import com.talbelia.center.model.Pessoa
import com.talbelia.center.model.PessoaUnidade
import kotlinx.android.synthetic.main.activity_nova_pessoa_responsavel.*

/** The housemate joins the logged person's units, responsible for them or not. */
class NovaPessoaResponsavelActivity : MoradorPorEtapaActivity() {

    override fun layoutRestId() = R.layout.activity_nova_pessoa_responsavel

    override fun getDescritivo(): Spanned = Html.fromHtml(getString(R.string.nova_pessoa_responsavel_descritivo, pessoa.nome))

    override fun prepararPessoa() {
        // Builds one PessoaUnidade per unit of the logged person, each with the same flag; for
        // example, two units with the box ticked give two entries that are both responsible. A
        // null unit list leaves pessoaUnidades null.
        pessoa.pessoaUnidades = Pessoa.getPessoaLogada(context).pessoaUnidades?.map {
            PessoaUnidade().apply {
                idUnidade = it.idUnidade
                isResponsavel = responsavelUnidadeCheckBox.isChecked
            }
        }
        proximaPagina(MoradorEtapas.SEGURANCA)
    }
}
