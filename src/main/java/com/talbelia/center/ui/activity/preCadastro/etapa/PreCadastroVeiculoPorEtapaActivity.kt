package com.talbelia.center.ui.activity.preCadastro.etapa

import android.content.Intent
import com.talbelia.center.enums.PreCadastroEtapas
import com.talbelia.center.helper.Constantes
import com.talbelia.center.model.VeiculoPreCadastro

/** Vehicle steps: the vehicle travels in "VEICULO_PRE_CADASTRO" until its last step adds it to the person. */
abstract class PreCadastroVeiculoPorEtapaActivity : PreCadastroPorEtapaActivity() {
    protected lateinit var veiculo: VeiculoPreCadastro

    override fun atualizarObjetos() {
        super.atualizarObjetos()
        veiculo = intent.getParcelableExtra(Constantes.Parcelable.VEICULO_PRE_CADASTRO) ?: VeiculoPreCadastro()
    }

    override fun proximaPagina(etapas: PreCadastroEtapas) {
        startActivityForResult(retornarIntent(etapas).putExtra(Constantes.Parcelable.VEICULO_PRE_CADASTRO, veiculo)
            .putExtra(Constantes.Parcelable.CONFIG_PSIM, config), 2)
    }

    // Result 5 closes the vehicle steps back to the list.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Constantes.REQUEST_CLOSE_ACTIVITY) fecharFluxoCadastro()
    }
}
