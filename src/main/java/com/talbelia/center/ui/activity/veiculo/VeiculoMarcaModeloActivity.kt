/*
 * A registration step that asks for the vehicle's brand and model, then opens the colour and plate
 * step with the updated vehicle.
 */
package com.talbelia.center.ui.activity.veiculo

import android.text.Html
import android.text.Spanned
import com.google.android.material.textfield.TextInputEditText
import com.talbelia.center.R
import kotlinx.android.synthetic.main.activity_veiculo_marca_modelo.*
import java.util.Locale

class VeiculoMarcaModeloActivity: VeiculoPorEtapaActivity() {
    override fun layoutRestId(): Int {
        return R.layout.activity_veiculo_marca_modelo
    }

    /**
     * Fills the format string with the highlighted brand and model labels and the vehicle's type
     * text in lower case. Locale.ROOT keeps the lowercasing independent of the device language.
     */
    override fun getDescritivo(): Spanned {
        return Html.fromHtml(
                String.format(
                        getString(R.string.informe_marca_modelo_veiculo),
                        fontHtml( getString(R.string.marca) ),
                        fontHtml( getString(R.string.modelo)),
                        veiculo.textTipo().lowercase(Locale.ROOT)
                ))
    }

    override fun campoActionEnter(): TextInputEditText {
        return modeloTextInputEditText
    }

    override fun setCamposObrigatorios() {
        val textInput = arrayOf<TextInputEditText>(
                findViewById(R.id.marcaTextInputEditText),
                findViewById(R.id.modeloTextInputEditText)
        )
        setCamposObrigatorios(textInput)
    }

    /**
     * Only brand and model are written here, and every other value carried over from the previous
     * step is passed on unchanged.
     */
    override fun prepararObjeto() {
        veiculo.marca = marcaTextInputEditText.text.toString()
        veiculo.modelo = modeloTextInputEditText.text.toString()
        proximaPagina(VeiculoEtapas.COR_PLACA)
    }
}
