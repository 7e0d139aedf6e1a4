/*
 * Collects a vehicle's brand and model as one step of a step-by-step pre-registration flow. The
 * inherited base class receives this screen's layout, title text, description text and step value.
 * Each edit is copied into the inherited veiculo object.
 */
package com.talbelia.center.ui.activity.preCadastro.veiculos

import com.google.android.material.textfield.TextInputEditText
import com.talbelia.center.R
import com.talbelia.center.enums.PreCadastroEtapas
import com.talbelia.center.extension.afterTextChanged
import com.talbelia.center.ui.activity.preCadastro.etapa.PreCadastroVeiculoPorEtapaActivity

class PreCadastroVeiculoDadosActivity: PreCadastroVeiculoPorEtapaActivity() {

    override fun layoutRestId(): Int {
        return R.layout.activity_pre_cadastro_veiculo_dados
    }

    override fun tituloTextView(): String {
        return getString(R.string.pre_cadastro_veiculo_dados_titulo)
    }

    override fun descritivoTextView(): String {
        return getString(R.string.pre_cadastro_veiculo_dados_descricao)
    }

    override fun etapa(): PreCadastroEtapas {
        return PreCadastroEtapas.VEICULO_DADOS_COMPLEMENTARES
    }

    override fun setupComponents() {
        findViewById<TextInputEditText>(R.id.preCadastroVeiculoMarcaEditText).afterTextChanged {
            veiculo.marca = it
            // Both current values are passed, not only the edited one, so the other field's latest
            // text is included in every check.
            validarButton(veiculo.marca, veiculo.modelo)
        }
        findViewById<TextInputEditText>(R.id.preCadastroVeiculoModeloEditText).afterTextChanged {
            veiculo.modelo = it
            // Mirrors the brand listener, so changing either field triggers the same validarButton
            // call.
            validarButton(veiculo.marca, veiculo.modelo)
        }
    }
}
