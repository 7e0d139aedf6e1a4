/*
 * Common base for the vehicle registration steps. Each step reads the vehicle from the intent
 * extra, a subclass fills in its part, and proximaPagina forwards the same vehicle to the next
 * step under the same key. By default a step has no required fields, no enter-action field and an
 * always-enabled button.
 */
package com.talbelia.center.ui.activity.veiculo

import android.content.Intent
import com.google.android.material.textfield.TextInputEditText
import com.talbelia.center.R
import com.talbelia.center.helper.BasePorEtapasActivity
import com.talbelia.center.model.Veiculo

abstract class VeiculoPorEtapaActivity: BasePorEtapasActivity() {

    /**
     * Replaced in inicializaObjeto, then written by subclasses before they move on.
     */
    protected var veiculo: Veiculo = Veiculo()

    override fun titleToolbar(): String {
        return getString(R.string.novo_veiculo)
    }

    override fun prepararObjeto() {
        TODO("Not yet implemented")
    }

    override fun campoActionEnter(): TextInputEditText? {
        return null
    }

    override fun setCamposObrigatorios() {
        setCamposObrigatorios(arrayOf())
    }

    /**
     * A missing extra and any exception while reading it both fall back to an empty vehicle, so a
     * step can always start.
     */
    override fun inicializaObjeto() {
        try {
            val veiculo: Veiculo? = intent.getParcelableExtra("VEICULO_PARCELABLE")
            this.veiculo = veiculo ?: Veiculo()
        } catch (e: Exception) {
            this.veiculo = Veiculo()
        }
    }

    override fun validarButtonRegras(): Boolean {
        return true
    }

    /**
     * The when is exhaustive over VeiculoEtapas, so a new step needs a branch here. The vehicle
     * goes under the key that inicializaObjeto reads.
     */
    protected fun proximaPagina(etapa: VeiculoEtapas) {
        val novaIntent = when(etapa) {
            VeiculoEtapas.MARCA_MODELO -> Intent(getContext(), VeiculoMarcaModeloActivity::class.java)
            VeiculoEtapas.COR_PLACA -> Intent(getContext(), VeiculoCorPlacaActivity::class.java)
        }
        novaIntent.putExtra("VEICULO_PARCELABLE", veiculo)

        avancarPagina(novaIntent)
    }
}
