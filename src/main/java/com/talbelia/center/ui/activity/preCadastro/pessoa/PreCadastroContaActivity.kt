/*
 * Asks for the condominium's code. On Avançar it loads that condominium's ConfigPsim from the
 * server, then opens the person-type step. Avançar waits only for a non-blank trimmed code. The
 * loaded config is stored in config, and the next step opens only on success; an error is shown
 * otherwise.
 */
package com.talbelia.center.ui.activity.preCadastro.pessoa

import com.talbelia.center.R
import com.talbelia.center.enums.PreCadastroEtapas
import com.talbelia.center.model.PessoaPreCadastro
import com.talbelia.center.network.preCadastro.PreCadastroManager
import com.talbelia.center.ui.activity.preCadastro.etapa.PreCadastroPorEtapaActivity
import com.talbelia.center.ui.activity.preCadastro.etapa.ligar
import kotlinx.android.synthetic.main.activity_pre_cadastro_conta.*

/** Start of the self-registration: the condominium's code brings its rules (ConfigPsim) for every later step. */
class PreCadastroContaActivity : PreCadastroPorEtapaActivity() {

    override fun layoutRestId() = R.layout.activity_pre_cadastro_conta

    override fun tituloTextView(): String = getString(R.string.pre_cadastro_conta_titulo)

    override fun descritivoTextView(): String = getString(R.string.pre_cadastro_conta_descricao)

    override fun etapa() = PreCadastroEtapas.TIPO_PESSOA

    override fun atualizarObjetos() {
        // A new, empty PessoaPreCadastro is saved before super.atualizarObjetos runs, so the
        // registration starts from blank data.
        PessoaPreCadastro.salvar(PessoaPreCadastro())
        super.atualizarObjetos()
    }

    // null leaves the field empty. Each edit only feeds the trimmed code to validarButton, and the
    // code itself is read again from the field on Avançar.
    override fun setupComponents() = preCadastroContaEditText.ligar(null, {}) { validarButton(it.trim()) }

    override fun proximaPagina(etapas: PreCadastroEtapas) {
        PreCadastroManager(preCadastroContaEditText.text.toString().trim()).config({ mostrarLoading() }, { fecharLoading() }, {
            config = it
            super.proximaPagina(etapas)
        }) { erro(it) }
    }
}
