/*
 * Runs the vehicle-type step of the step-by-step vehicle form. It writes the chosen TipoVeiculo
 * onto the inherited veiculo, either when the radio group's checked button changes or when a
 * tagged view triggers proximaPagina. proximaPagina then moves on to the MARCA_MODELO step.
 */
package com.talbelia.center.ui.activity.veiculo

import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.RadioGroup
import com.talbelia.center.R
import com.talbelia.center.enums.TipoVeiculo

class VeiculoTipoActivity : VeiculoPorEtapaActivity() {

    override fun getDescritivo(): Spanned {
        return Html.fromHtml(
            String.format(
                getString(R.string.selecione_tipo_veiculo),
                fontHtml(getString(R.string.tipo))
            )
        );
    }

    override fun layoutRestId() = R.layout.activity_veiculo_tipo

    override fun inicializaComponentes() {
        super.inicializaComponentes()
        findViewById<RadioGroup>(R.id.veiculo_radio_group).setOnCheckedChangeListener { _, checkId ->
            veiculo.tipoVeiculo = when (checkId) {
                R.id.radio_moto -> TipoVeiculo.MOTO
                R.id.radio_bicicleta -> TipoVeiculo.BICICLETA
                R.id.radio_outro -> TipoVeiculo.OUTROS
                else -> TipoVeiculo.CARRO
            }
        }
    }

    /**
     * Returns with nothing changed when naoPossuiConexao() is true. Otherwise the view's tag must
     * be a String, or the cast throws before any type is stored.
     */
    fun proximaPagina(v: View) {
        if (naoPossuiConexao()) return
        val tag = v.tag as String
        selecionaTipo(tag)
        proximaPagina(VeiculoEtapas.MARCA_MODELO)
    }

    /**
     * Maps the tag text, for example "3" to BICICLETA. Any tag outside "2" to "4" falls back to
     * CARRO.
     */
    private fun selecionaTipo(tag: String) {
        veiculo.tipoVeiculo = when (tag) {
            "2" -> TipoVeiculo.MOTO
            "3" -> TipoVeiculo.BICICLETA
            "4" -> TipoVeiculo.OUTROS
            else -> TipoVeiculo.CARRO
        }
    }
}
