/*
 * Maps the checked radio button to a TipoVeiculo on veiculo and enables Avançar once a type is
 * picked.
 */
package com.talbelia.center.ui.activity.preCadastro.veiculos

import com.talbelia.center.R
import com.talbelia.center.enums.PreCadastroEtapas
import com.talbelia.center.enums.TipoVeiculo
import com.talbelia.center.ui.activity.preCadastro.etapa.PreCadastroVeiculoPorEtapaActivity
import kotlinx.android.synthetic.main.activity_pre_cadastro_veiculo_tipo.*

/** The radio buttons follow TipoVeiculo's order. */
class PreCadastroVeiculoTipoActivity : PreCadastroVeiculoPorEtapaActivity() {

    override fun layoutRestId() = R.layout.activity_pre_cadastro_veiculo_tipo

    override fun tituloTextView(): String = getString(R.string.pre_cadastro_veiculo_tipo_titulo)

    override fun descritivoTextView(): String = getString(R.string.pre_cadastro_veiculo_tipo_descricao)

    override fun etapa() = PreCadastroEtapas.VEICULO_DADOS_FABRICANTE

    override fun setupComponents() {
        // The checked button's position among the group's children is used as the enum index. For
        // example, the third child gives TipoVeiculo.values()[2], so the group must hold exactly
        // one button per value.
        preCadastroVeiculoTipoRadioGroup.setOnCheckedChangeListener { grupo, id ->
            veiculo.tipo = TipoVeiculo.values()[grupo.indexOfChild(grupo.findViewById(id))]
            ativarBtnAvancar()
        }
    }
}
