/*
 * Loads the condominium's divisions for config.tenantSchema through PreCadastroManager and lists
 * them. A tap starts the unit step, passing the chosen block and the config. When that step
 * returns the closing result, this screen closes too, so both steps leave together.
 */
package com.talbelia.center.ui.activity.preCadastro.unidades

import android.content.Intent
import com.talbelia.center.R
import com.talbelia.center.enums.PreCadastroEtapas
import com.talbelia.center.helper.Constantes
import com.talbelia.center.network.preCadastro.PreCadastroManager
import com.talbelia.center.ui.activity.preCadastro.etapa.PreCadastroPorEtapaActivity
import com.talbelia.center.ui.activity.preCadastro.etapa.lista

/** Picks the block; its units come next, in "DIVISAO". */
class PreCadastroBlocoActivity : PreCadastroPorEtapaActivity() {

    override fun layoutRestId() = R.layout.activity_pre_cadastro_lista

    override fun tituloTextView(): String = getString(R.string.pre_cadastro_bloco_titulo)

    override fun descritivoTextView(): String = getString(R.string.pre_cadastro_bloco_descricao)

    override fun etapa() = PreCadastroEtapas.UNIDADE

    override fun setupComponents() {
        // The list is built only in the success callback. The trailing lambda hands any load error
        // to erro.
        PreCadastroManager(config.tenantSchema).divisoes({ blocos ->
            lista(blocos, true) {
                // etapa() here is UNIDADE, the step opened next. blocos[it] is the tapped row's
                // block, which the unit step reads back under DIVISAO. Request code 2 is not
                // checked on return.
                startActivityForResult(retornarIntent(etapa()).putExtra(DIVISAO, blocos[it])
                    .putExtra(Constantes.Parcelable.CONFIG_PSIM, config), 2)
            }
        }) { erro(it) }
    }

    // The unit step closes with result 5 once a unit is added, and so does this one.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Constantes.REQUEST_CLOSE_ACTIVITY) fecharFluxoCadastro()
    }

    companion object {
        /**
         * This is the extra key that PreCadastroUnidadeActivity also reads.
         */
        const val DIVISAO = "DIVISAO"
    }
}
