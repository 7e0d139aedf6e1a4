/*
 * Lets the user choose individual or company and sends them to the matching identification step.
 * etapa() is read from pessoa.tipoPessoa, so anything other than JURIDICA, an unset type included,
 * leads to the individual's step. The radio listener sets the type and turns Avançar on. Before
 * any choice, Avançar is left to the base class.
 */
package com.talbelia.center.ui.activity.preCadastro.pessoa

import com.talbelia.center.R
import com.talbelia.center.enums.PreCadastroEtapas
import com.talbelia.center.ui.activity.preCadastro.etapa.PreCadastroPorEtapaActivity
import kotlinx.android.synthetic.main.activity_pre_cadastro_tipo_pessoa.*

class PreCadastroTipoPessoaActivity : PreCadastroPorEtapaActivity() {

    override fun layoutRestId() = R.layout.activity_pre_cadastro_tipo_pessoa

    override fun tituloTextView(): String = getString(R.string.pre_cadastro_tipo_pessoa_titulo)

    override fun descritivoTextView(): String = getString(R.string.pre_cadastro_tipo_pessoa_descricao)

    override fun etapa() = if (pessoa.tipoPessoa == JURIDICA) PreCadastroEtapas.PESSOA_JURIDICA_IDENTIFICACAO
        else PreCadastroEtapas.PESSOA_FISICA_IDENTIFICACAO

    override fun setupComponents() {
        preCadastroTipoPessoaRadioGroup.setOnCheckedChangeListener { _, id ->
            pessoa.tipoPessoa = if (id == R.id.preCadastroJuridicaRadioButton) JURIDICA else FISICA
            ativarBtnAvancar()
        }
    }

    companion object {
        /**
         * These strings are what pessoa.tipoPessoa holds.
         */
        const val FISICA = "FISICA"
        const val JURIDICA = "JURIDICA"
    }
}
