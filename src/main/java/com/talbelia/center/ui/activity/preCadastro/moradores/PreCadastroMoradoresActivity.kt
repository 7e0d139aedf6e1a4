/*
 * Lists the housemates already in pessoa. Adding one starts the housemate steps. Tapping one opens
 * PreCadastroMoradorEdicaoActivity with its position and the condominium's config. Avançar is on
 * from the start, since housemates are optional, and leads to the vehicles step.
 */
package com.talbelia.center.ui.activity.preCadastro.moradores

import android.content.Intent
import com.talbelia.center.R
import com.talbelia.center.enums.PreCadastroEtapas
import com.talbelia.center.helper.Constantes
import com.talbelia.center.ui.activity.preCadastro.etapa.PreCadastroPorEtapaActivity
import com.talbelia.center.ui.activity.preCadastro.etapa.lista
import kotlinx.android.synthetic.main.activity_pre_cadastro_lista.*

/** The housemates added so far (optional): add one step by step, or tap one to edit it. */
class PreCadastroMoradoresActivity : PreCadastroPorEtapaActivity() {
    override var isAtivarBtnAvancar = true

    override fun layoutRestId() = R.layout.activity_pre_cadastro_lista

    override fun tituloTextView(): String = getString(R.string.pre_cadastro_moradores_titulo)

    override fun descritivoTextView(): String = getString(R.string.pre_cadastro_moradores_descricao)

    override fun etapa() = PreCadastroEtapas.VEICULOS

    override fun setupComponents() = adicionarButton.setOnClickListener { proximaPagina(PreCadastroEtapas.MORADOR_IDENTIFICACAO) }

    // The list is rebuilt from pessoa.moradores on every resume. The lista helper shows it with
    // each item's text, and a tap passes that item's position.
    override fun onResume() {
        super.onResume()
        lista(pessoa.moradores) {
            startActivityForResult(Intent(this, PreCadastroMoradorEdicaoActivity::class.java)
                .putExtra(Constantes.Parcelable.PRE_CADASTRO_POSICAO, it).putExtra(Constantes.Parcelable.CONFIG_PSIM, config), 2)
        }
    }
}
