/*
 * Shows and edits one vehicle taken from the intent extra. It fills the form, fits the plate field
 * to the chosen vehicle type and sends changes through VeiculoManger. inicializaComponentes runs
 * the steps in a fixed order: fill the fields, run the base setup, fetch the photo, attach the
 * type listener, then lock the form if the user may not edit their data. The radio listener keeps
 * veiculo.tipoVeiculo, the plate hint, its length limit and the shared isMascaraPlaca flag in
 * step. On save, prepararObjeto copies the fields back into veiculo and sends it.
 */
package com.talbelia.center.ui.activity.veiculo

import android.graphics.Bitmap
import android.text.InputFilter
import android.view.View
import androidx.transition.TransitionManager
import com.google.android.material.textfield.TextInputEditText
import com.talbelia.center.R
import com.talbelia.center.enums.TipoVeiculo
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.BaseEdicaoActivity
import com.talbelia.center.helper.ImageHelper
import com.talbelia.center.helper.Mask.MaskEditText
import com.talbelia.center.model.MoradorValidacoes
import com.talbelia.center.model.TipoDocumentoAdmin
import com.talbelia.center.model.Veiculo
import com.talbelia.center.network.veiculo.VeiculoManger
import kotlinx.android.synthetic.main.activity_veiculo.*

class VeiculoActivity : BaseEdicaoActivity() {

    // Working copy of the vehicle. It starts empty and is replaced in inicializarValores, then
    // changed by the radio listener, the photo callbacks and prepararObjeto before it is sent.
    private var veiculo: Veiculo = Veiculo()

    override fun titleToolbar(): String {
        return getString(R.string.novo_veiculo)
    }

    override fun msgLoading(): String {
        return getString(R.string.atualizando_veiculo)
    }

    override fun setCamposObrigatorios() {
        val textInput = arrayOf<TextInputEditText>(
                findViewById(R.id.marcaTextInputEditText),
                findViewById(R.id.corTextInputEditText),
                findViewById(R.id.modeloTextInputEditText),
                findViewById(R.id.placaTextInputEditText)
        )
        setCamposObrigatorios(textInput)
    }

    override fun setCamposRegras() {
        val textInput = arrayOf<TextInputEditText>(
                findViewById(R.id.placaTextInputEditText)
        )
        setCamposRegras(textInput)
    }

    // Only the plate rule decides whether saving is allowed, and it is checked against the vehicle
    // type currently selected.
    override fun validarButtonRegras(): Boolean {
        return validarPlaca(veiculo.tipoVeiculo)
    }

    override fun layoutRestId(): Int {
        return R.layout.activity_veiculo
    }

    // inicializarValores runs before the base setup so the fields already hold the vehicle's
    // values. configurarRadioGroup runs after the radio has been checked, so that first check does
    // not fire the listener.
    override fun inicializaComponentes() {
        inicializarValores()
        super.inicializaComponentes()
        getVeiculo()
        configurarRadioGroup()
        desabilitarCampos()
    }

    private fun inicializarValores() {
        // A missing extra gives a new empty Veiculo.
        val veiculo: Veiculo? = intent.getParcelableExtra("VEICULO_PARCELABLE")
        this.veiculo = veiculo ?: Veiculo()

        // The listener does not exist yet, so the initial hint and length limit come from the
        // vehicle model and not from the listener branches.
        veiculo_radio_group.check(this.veiculo.selecionaTipo())
        setMaximoDeCaracteresPermitido(this.veiculo.getNumeroMaximoDeCaracteresNaPlaca())

        descricaoTextInputEditText.setText(this.veiculo.descricao)
        marcaTextInputEditText.setText(this.veiculo.marca)
        modeloTextInputEditText.setText(this.veiculo.modelo)
        corTextInputEditText.setText(this.veiculo.cor)
        placaTextInputEditText.setText(this.veiculo.placa)

        veiculoDescricaoLinearLayout.visibility = mostrarCampoDescricao()

        supportActionBar?.title = this.veiculo.modelo
        placaTextInputLayout.hint = this@VeiculoActivity.veiculo.getTipoPlaca(this)
        corTextInputLayout.hint = getString(R.string.cor_obrigatoria)

        // The mask is attached once here, and the shared flag starts true only for a car or
        // motorcycle, which matches the seven-character limit used for those types.
        validarMascaraPlaca()
    }

    // Each branch sets the type, the plate hint and length, the description visibility and the
    // mask flag, then re-checks the save button with the new type's plate rule. For example,
    // choosing bicycle relabels the field as frame number, hides the description and allows 50
    // characters with no mask.
    private fun configurarRadioGroup() {
        veiculo_radio_group.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.radio_moto -> {
                    veiculo.tipoVeiculo = TipoVeiculo.MOTO
                    configuraCampoPlacaCarroMoto()
                    isMascaraPlaca = true
                }
                R.id.radio_bicicleta -> {
                    veiculo.tipoVeiculo = TipoVeiculo.BICICLETA
                    val label = getString(R.string.quadro_obrigatorio)
                    configuraCampoPlaca(label)
                    setMaximoDeCaracteresPermitido(50)
                    isMascaraPlaca = false
                }
                R.id.radio_outro -> {
                    veiculo.tipoVeiculo = TipoVeiculo.OUTROS
                    placaTextInputLayout.hint = getString(R.string.identificacao_obrigatorio)
                    veiculoDescricaoLinearLayout.visibility = View.VISIBLE
                    TransitionManager.beginDelayedTransition(veiculoLinearLayout);
                    setMaximoDeCaracteresPermitido(50)
                    isMascaraPlaca = false
                }
                // Any other selection is treated as a car
                else -> {
                    veiculo.tipoVeiculo = TipoVeiculo.CARRO
                    configuraCampoPlacaCarroMoto()
                    isMascaraPlaca = true
                }
            }
            validarButton(validarButtonRegras(), true)
        }
    }

    private fun getVeiculo() {
        if (naoPossuiConexao()) {
            return
        }

        VeiculoManger(this).getVeiculo(
            idVeiculo = this.veiculo.idVeiculo,
            start = { loading.show() },
            success = { setFoto(it) },
            error = { showGetErro() } )
    }

    // Only the photo is taken from the fetched vehicle, so the form fields keep the intent's
    // values. It then closes the dialog opened by getVeiculo's start callback.
    private fun setFoto(response: Veiculo) {
        this.veiculo.foto = response.foto
        configuraFoto(this.veiculo.foto)
        loading.dismiss()
    }

    // When the user may not edit their data, the form becomes read-only: the inputs, the photo and
    // the radio buttons are disabled, the photo button is hidden and the save button is removed
    // from the layout.
    private fun desabilitarCampos() {
        val validacoes: MoradorValidacoes = MoradorValidacoes(this)
        if (validacoes.verificaEditarMeusDados()) {
            return
        }

        corTextInputEditText.isEnabled = false

        userImageView.isEnabled = false
        descricaoTextInputEditText.isEnabled = false

        marcaTextInputEditText.isEnabled = false
        modeloTextInputEditText.isEnabled = false
        placaTextInputEditText.isEnabled = false

        userImageViewBtn.visibility = View.INVISIBLE
        salvarButton.visibility = View.GONE

        // Each child of the group is disabled one by one so that no vehicle type can be picked.
        val numeroDeRadiosButton = veiculo_radio_group.childCount
        if (numeroDeRadiosButton > 0) {
            for (i in 0 until numeroDeRadiosButton) {
                veiculo_radio_group.getChildAt(i).isEnabled = false
            }
        }
    }

    private fun validarMascaraPlaca() {
        placaTextInputEditText.addTextChangedListener(MaskEditText.insert(placaTextInputEditText, "#######" ))
        isMascaraPlaca = this.veiculo.isCarroMoto()
    }

    // The image is stored Base64-encoded in the vehicle, so it goes out with the next save.
    override fun setImagemSelecionada(bitmap: Bitmap) {
        configurarImagemSelecionada(bitmap)
        this.veiculo.foto = ImageHelper.bitmapToBase64(bitmap)
    }

    private fun configuraCampoPlacaCarroMoto() {
        // Outside pt-BR the length limit is left unchanged (see setMaximoDeCaracteresPermitido).
        setMaximoDeCaracteresPermitido(7)
        val label = getString(R.string.placa_obrigatoria)
        configuraCampoPlaca(label)
    }

    // Shared by car, motorcycle and bicycle. It sets the hint, hides the description row and
    // animates the layout change.
    private fun configuraCampoPlaca(label: String) {
        placaTextInputLayout.hint = label

        veiculoDescricaoLinearLayout.visibility = View.GONE
        TransitionManager.beginDelayedTransition(veiculoLinearLayout)
    }

    // Returns GONE for a missing type and for every type except OUTROS.
    private fun mostrarCampoDescricao(): Int {
        if (this.veiculo.tipoVeiculo == null) {
            return View.GONE
        }

        return if (this.veiculo.tipoVeiculo == TipoVeiculo.OUTROS) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    // Replaces all input filters of the plate field with one length filter, and only in pt-BR.
    // Elsewhere the field keeps its existing filters.
    private fun setMaximoDeCaracteresPermitido(valor: Int) {
        if (!TipoDocumentoAdmin.isPtBr()) {
            return
        }
        placaTextInputEditText.filters = arrayOf(InputFilter.LengthFilter(valor))
    }

    // Copies every field, including the description even when it is hidden. Type and photo were
    // already set by the listener and the image callback.
    override fun prepararObjeto() {
        this.veiculo.cor = corTextInputEditText.text.toString()
        this.veiculo.descricao = descricaoTextInputEditText.text.toString()
        this.veiculo.marca = marcaTextInputEditText.text.toString()
        this.veiculo.modelo = modeloTextInputEditText.text.toString()
        this.veiculo.placa = placaTextInputEditText.text.toString()

        atualizarVeiculo()
    }

    // The save dialog stays open for the length of the request. Success shows a snackbar on the
    // save button; failure goes to showSaveErro.
    private fun atualizarVeiculo() {
        VeiculoManger().atualizar(
            veiculo = this.veiculo,
            start = { loadingSave.show() },
            finish = { loadingSave.dismiss() },
            success = { Alertas.snackSucesso(salvarButton, getString(R.string.veiculo_atualizar_sucesso)) },
            error = { showSaveErro(it, R.string.veiculo_atualizar_falha) }
        )
    }

    // Kept in the companion object and exposed statically with @JvmStatic, so every instance of
    // this activity shares one value.
    companion object {
        @JvmStatic
        var isMascaraPlaca: Boolean = true
    }
}
