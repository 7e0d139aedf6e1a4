/*
 * Fills in the base vehicle step's hooks: the prompt text, the required fields, the plate rule and
 * the field that handles the enter key. prepararObjeto copies colour and plate into veiculo and
 * calls VeiculoManger.criar. On success, that call shows a toast and closes the flow.
 */
package com.talbelia.center.ui.activity.veiculo

import android.graphics.Bitmap
import android.text.Html
import android.text.Spanned
import android.widget.Toast
import com.talbelia.center.R
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.ImageHelper
import com.talbelia.center.network.veiculo.VeiculoManger
import kotlinx.android.synthetic.main.activity_veiculo_cor_placa.*

/** Last step of the new vehicle: colour, plate (checked for cars and motorcycles) and photo; creates the vehicle. */
class VeiculoCorPlacaActivity : VeiculoPorEtapaActivity() {

    override fun layoutRestId() = R.layout.activity_veiculo_cor_placa

    // The colour word, wrapped by fontHtml, and the lower-cased type text are filled into the
    // prompt, which is then parsed as HTML.
    override fun getDescritivo(): Spanned = Html.fromHtml(
        getString(R.string.informe_cor_placa_veiculo, fontHtml(getString(R.string.cor)), veiculo.textTipo().lowercase())
    )

    override fun campoActionEnter() = placaTextInputEditText

    // Both colour and plate are listed as required.
    override fun setCamposObrigatorios() = setCamposObrigatorios(arrayOf(corTextInputEditText, placaTextInputEditText))

    override fun validarButtonRegras() = validarPlaca(veiculo.tipoVeiculo)

    override fun inicializaComponentes() {
        // The plate hint depends on the vehicle type and is set before the base setup runs.
        placaTextInputLayout.hint = veiculo.getTipoPlaca(this)
        super.inicializaComponentes()
        userImageViewBtn.setOnClickListener { showPictureDialog() }
    }

    override fun setImagemSelecionada(bitmap: Bitmap) {
        configurarImagemSelecionada(bitmap)
        // The photo is kept on veiculo as Base64 text, so it is sent along with criar.
        veiculo.foto = ImageHelper.bitmapToBase64(bitmap)
    }

    override fun prepararObjeto() {
        veiculo.cor = corTextInputEditText.text.toString()
        veiculo.placa = placaTextInputEditText.text.toString()
        // If the error message is empty, the generic failure text is shown instead.
        VeiculoManger(this).criar(veiculo, { loading.show() }, { loading.dismiss() }, {
            Toast.makeText(this, R.string.veiculo_cadastrado_sucesso, Toast.LENGTH_LONG).show()
            fecharFluxoCadastro()
        }, { Alertas.snackErro(avancarButton, it.ifEmpty { getString(R.string.veiculo_cadastrar_falha) }) })
    }
}
