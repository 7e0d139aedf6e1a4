/*
 * Reads the block from the DIVISAO extra and loads that block's units through PreCadastroManager.
 * On a tap, it labels the unit, stores it on pessoa and saves pessoa before closing the flow.
 */
package com.talbelia.center.ui.activity.preCadastro.unidades

import com.talbelia.center.R
import com.talbelia.center.enums.PreCadastroEtapas
import com.talbelia.center.model.PessoaPreCadastro
import com.talbelia.center.model.UnidadePreCadastro
import com.talbelia.center.network.preCadastro.PreCadastroManager
import com.talbelia.center.ui.activity.preCadastro.etapa.PreCadastroPorEtapaActivity
import com.talbelia.center.ui.activity.preCadastro.etapa.lista

/** Picks a unit of the block chosen before and adds it to the person. */
class PreCadastroUnidadeActivity : PreCadastroPorEtapaActivity() {

    override fun layoutRestId() = R.layout.activity_pre_cadastro_lista

    override fun tituloTextView(): String = getString(R.string.pre_cadastro_unidade_titulo)

    override fun descritivoTextView(): String = getString(R.string.pre_cadastro_unidade_descricao)

    override fun etapa() = PreCadastroEtapas.UNIDADES

    override fun setupComponents() {
        // Both !! make the DIVISAO extra and its idDivisao preconditions. Without them the screen
        // fails at once, so it must be started the way the block step does it.
        val bloco = intent.getParcelableExtra<UnidadePreCadastro>(PreCadastroBlocoActivity.DIVISAO)!!
        PreCadastroManager(config.tenantSchema).unidades(bloco.idDivisao!!, { unidades ->
            lista(unidades, true) {
                // apply sets the unit's divisao to the block's name before the unit is added. For
                // example, a unit of block "A" is stored with divisao "A".
                pessoa.unidades.add(unidades[it].apply { divisao = bloco.nome })
                PessoaPreCadastro.salvar(pessoa)
                fecharFluxoCadastro()
            }
        }) { erro(it) }
    }
}
