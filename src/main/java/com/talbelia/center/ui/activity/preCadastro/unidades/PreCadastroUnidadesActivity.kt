/*
 * Shows the units already on pessoa and lets the user add more through the block step. The list
 * and the Avançar state are refreshed on every resume.
 */
package com.talbelia.center.ui.activity.preCadastro.unidades

import com.talbelia.center.R
import com.talbelia.center.enums.PreCadastroEtapas
import com.talbelia.center.ui.activity.preCadastro.etapa.PreCadastroPorEtapaActivity
import com.talbelia.center.ui.activity.preCadastro.etapa.lista
import kotlinx.android.synthetic.main.activity_pre_cadastro_lista.*

/** The units chosen so far (block, then unit); at least one is needed. */
class PreCadastroUnidadesActivity : PreCadastroPorEtapaActivity() {

    override fun layoutRestId() = R.layout.activity_pre_cadastro_lista

    override fun tituloTextView(): String = getString(R.string.pre_cadastro_unidades_titulo)

    override fun descritivoTextView(): String = getString(R.string.pre_cadastro_unidades_descricao)

    override fun etapa() = PreCadastroEtapas.MORADORES

    // BLOCO is passed explicitly because etapa() on this screen points past it, to MORADORES.
    override fun setupComponents() = adicionarButton.setOnClickListener { proximaPagina(PreCadastroEtapas.BLOCO) }

    override fun onResume() {
        super.onResume()
        // This runs in onResume rather than setupComponents, so a unit added by the later steps
        // appears when this screen comes back. With zero units, Avançar is turned off.
        lista(pessoa.unidades)
        if (pessoa.unidades.isEmpty()) desativarBtnAvancar() else ativarBtnAvancar()
    }
}
