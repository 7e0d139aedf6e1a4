package com.talbelia.center.ui.activity.preCadastro.etapa

import android.widget.Button
import com.talbelia.center.R
import com.talbelia.center.enums.PreCadastroEtapas
import com.talbelia.center.extension.ativar
import com.talbelia.center.extension.desativar

/** A screen that edits what an earlier step took, saved with its own button instead of Avançar. */
abstract class PreCadastroEdicaoPorEtapaActivity : PreCadastroPorEtapaActivity() {

    abstract fun inicializarComponents()

    // Fills the fields in the place of the Avançar setup, before setupComponents sets their listeners.
    override fun setupButton() = inicializarComponents()

    override fun etapa() = PreCadastroEtapas.MORADORES

    override fun tituloTextView(): String = getString(R.string.pre_cadastro_edicao_titulo)

    override fun descritivoTextView(): String = getString(R.string.pre_cadastro_edicao_descricao)

    fun validarButtonSalvar(campos: ArrayList<String>, view: Button) {
        if (campos.none { it.isBlank() }) view.ativar(true) else view.desativar(true)
    }
}
