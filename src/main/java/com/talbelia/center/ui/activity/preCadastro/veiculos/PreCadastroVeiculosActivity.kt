/*
 * Shows pessoa.veiculos and lets the user start the vehicle steps to add one. Avançar is turned
 * into a Concluir button that sends pessoa through PreCadastroManager.
 */
package com.talbelia.center.ui.activity.preCadastro.veiculos

import android.widget.Toast
import com.talbelia.center.R
import com.talbelia.center.enums.PreCadastroEtapas
import com.talbelia.center.network.preCadastro.PreCadastroManager
import com.talbelia.center.ui.activity.preCadastro.etapa.PreCadastroPorEtapaActivity
import com.talbelia.center.ui.activity.preCadastro.etapa.lista
import kotlinx.android.synthetic.main.activity_pre_cadastro_lista.*

/** Last step: the vehicles (optional), then the whole self-registration goes to the condominium, closing the flow. */
class PreCadastroVeiculosActivity : PreCadastroPorEtapaActivity() {
    // Enabled from the start because no vehicle is required.
    override var isAtivarBtnAvancar = true

    override fun layoutRestId() = R.layout.activity_pre_cadastro_lista

    override fun tituloTextView(): String = getString(R.string.pre_cadastro_veiculos_titulo)

    override fun descritivoTextView(): String = getString(R.string.pre_cadastro_veiculos_descricao)

    override fun etapa() = PreCadastroEtapas.VEICULO_TIPO

    // etapa() is VEICULO_TIPO, so the add button opens the first vehicle step.
    override fun setupComponents() = adicionarButton.setOnClickListener { proximaPagina(etapa()) }

    override fun setupButton() {
        // super runs first so that the text and listener set here replace the base ones. A view
        // keeps only its last click listener.
        super.setupButton()
        avancarButton.setText(R.string.pre_cadastro_concluir)
        avancarButton.setOnClickListener { enviar() }
    }

    override fun onResume() {
        super.onResume()
        // The list is reloaded on each resume, so a vehicle added by the vehicle steps shows up on
        // return.
        lista(pessoa.veiculos)
    }

    private fun enviar() {
        // The loading indicator is shown and hidden around the call. On success a toast is shown
        // and fecharFluxoPreCadastro ends the flow; on failure, erro gets the message.
        PreCadastroManager(config.tenantSchema).enviar(pessoa, { mostrarLoading() }, { fecharLoading() }, {
            Toast.makeText(this, R.string.pre_cadastro_enviado, Toast.LENGTH_LONG).show()
            fecharFluxoPreCadastro()
        }) { erro(it) }
    }
}
