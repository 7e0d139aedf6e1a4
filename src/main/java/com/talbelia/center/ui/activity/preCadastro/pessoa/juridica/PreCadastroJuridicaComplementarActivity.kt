/*
 * Sets up the optional company trade-name step. Its one field writes into pessoa.nomeTratamento,
 * and Avançar is enabled from the start.
 */
package com.talbelia.center.ui.activity.preCadastro.pessoa.juridica

import com.talbelia.center.R
import com.talbelia.center.enums.PreCadastroEtapas
import com.talbelia.center.ui.activity.preCadastro.etapa.PreCadastroPorEtapaActivity
import com.talbelia.center.ui.activity.preCadastro.etapa.ligar
import kotlinx.android.synthetic.main.activity_pre_cadastro_juridica_complementar.*

/** The trade name, optional. */
class PreCadastroJuridicaComplementarActivity : PreCadastroPorEtapaActivity() {
    // Set to true so that an empty trade name still lets the person go on.
    override var isAtivarBtnAvancar = true

    override fun layoutRestId() = R.layout.activity_pre_cadastro_juridica_complementar

    override fun tituloTextView(): String = getString(R.string.pre_cadastro_complementar_titulo)

    override fun descritivoTextView(): String = getString(R.string.pre_cadastro_juridica_complementar_descricao)

    override fun etapa() = PreCadastroEtapas.PESSOA_CONTATO

    // The empty lambda gives ligar no check to rerun, unlike the identification step. The last
    // lambda writes each edit into pessoa as typed, without trimming.
    override fun setupComponents() = preCadastroNomeTratamentoEditText.ligar(pessoa.nomeTratamento, {}) { pessoa.nomeTratamento = it }
}
