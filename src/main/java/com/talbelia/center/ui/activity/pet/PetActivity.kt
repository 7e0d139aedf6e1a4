/*
 * Edits an existing pet. The pet from the intent is the base, the server copy adds its vaccination
 * document and photo, and the form is then filled from that merged object. prepararObjeto copies
 * the form back into the same instance and sends it with PetManger().atualizar. The file and image
 * callbacks write into that instance too, so they go out with the next save.
 */
package com.talbelia.center.ui.activity.pet

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.talbelia.center.R
import com.talbelia.center.extension.textSubmit
import com.talbelia.center.helper.BaseEdicaoActivity
import com.talbelia.center.helper.DataCalendarioHelper
import com.talbelia.center.helper.ImageHelper
import com.talbelia.center.helper.Upload
import com.talbelia.center.model.Pet
import com.talbelia.center.network.pet.PetManger
import kotlinx.android.synthetic.main.activity_pet.*
import org.apache.commons.lang3.StringUtils

class PetActivity : BaseEdicaoActivity() {
    /**
     * Single instance shared by every method: form fields, attachment callbacks and the network
     * response all write into it, and it is what gets saved.
     */
    private var pet = Pet()

    override fun titleToolbar(): String {
        return getString(R.string.novo_pet)
    }

    override fun msgLoading(): String {
        return getString(R.string.pet_atualizar)
    }

    override fun validarButtonRegras(): Boolean {
        return naoPossuiRegras()
    }

    override fun setCamposRegras() {
        naoPossuiCamposRegras()
    }

    override fun setCamposObrigatorios() {
        // Name, species and breed are the only required fields. Color, age, identification,
        // vaccination date and notes may stay blank.
        setCamposObrigatorios(
            arrayOf(
                nomeTextInputEditText,
                especieTextInputEditText,
                racaTextInputEditText
            )
        )
    }

    override fun abrirFile(data: Intent?) {
        // nameFiles gives (content, name). On null the pet and the form are left unchanged.
        val fileSelecionado: Pair<String, String>? = nameFiles(data)
        if (fileSelecionado != null) {
            setDocumentoVacinacao(fileSelecionado.first, fileSelecionado.second)
            documentoVacinacaoVisualizarImageView.visibility = View.VISIBLE
            nomeDocumentoVacinacaoTextView.text = fileSelecionado.second
        }

    }

    private fun setDocumentoVacinacao(conteudo: String, name: String) {
        pet.documentoVacinacao = conteudo
        pet.nomeDocumentoVacinacao = name
    }

    private fun inicializarButton() {
        documentoVacinacaoButton.setOnClickListener { openFolder() }
        validadeVacinacaoImageView.setOnClickListener { selecionaDataValidadeVacinacao() }
        documentoVacinacaoVisualizarImageView.setOnClickListener { abrirAnexo() }
    }

    override fun inicializaComponentes() {
        super.inicializaComponentes()
        salvarButton.textSubmit()
        pet = intent.getParcelableExtra("PET_PARCELABLE") ?: Pet()
        inicializarButton()
        // Must run after pet is read from the intent, because the request uses pet.idPet.
        getPet()
    }

    private fun getPet() {
        // Without a connection nothing is fetched and configurarEditTexts is never reached, so the
        // form is not filled from pet.
        if(naoPossuiConexao()) {
            return
        }

        PetManger(this)
            .getPet(pet.idPet,
               { loading.show() },
               { loading.dismiss() },
               { setValores(it) },
               { showGetErro() }
            )
    }

    /**
     * Only the document content and the photo come from the server copy. Every other field keeps
     * its value from the intent, and the parameter shadows the field, hence this.pet.
     */
    private fun setValores(pet: Pet) {
        this.pet.documentoVacinacao = pet.documentoVacinacao
        this.pet.foto = pet.foto
        configurarEditTexts()
    }

    private fun configurarEditTexts() {
        salvarButton.textSubmit()
        nomeTextInputEditText.setText(pet.nome)
        especieTextInputEditText.setText(pet.especie)
        corTextInputEditText.setText(pet.cor)
        obsPetEditText.setText(pet.observacao)
        identificacaoTextInputEditText.setText(pet.identificacao)
        racaTextInputEditText.setText(pet.raca)
        // Avoids showing the text "null", which is what toString returns on a null Int?.
        if (pet.idade != null) {
            idadeTextInputEditText.setText(pet.idade.toString())
        }
        validadeVacinacaoTextInputEditText.setText(pet.validadeVacinacao)
        nomeDocumentoVacinacaoTextView.text = pet.nomeDocumentoVacinacao
        configuraGenero()
        configuraPorte()
        configuraFoto()

        // Shows the view button only when document content exists. Nothing in this class hides it
        // again.
        if (StringUtils.isNotBlank(pet.documentoVacinacao)) {
            documentoVacinacaoVisualizarImageView.visibility = View.VISIBLE
        }

        supportActionBar!!.title = pet.nome
    }

    private fun abrirAnexo() {
        // Both the file name and its Base64 content must be non-empty, otherwise the click does
        // nothing.
        val nomeArquivo = pet.nomeDocumentoVacinacao
        if(nomeArquivo == null || nomeArquivo.isEmpty()) return
        val arquivoBase64 = pet.documentoVacinacao

        if(arquivoBase64 == null || arquivoBase64.isEmpty()) return
        Upload.abrirAnexo(this, nomeArquivo, arquivoBase64)
    }

    override fun setImagemSelecionada(bitmap: Bitmap) {
        configurarImagemSelecionada(bitmap)
        // Stored as Base64 so it goes out with the next save. The preview is set first from the
        // same bitmap.
        pet.foto = ImageHelper.bitmapToBase64(bitmap)
    }

    private fun selecionaDataValidadeVacinacao() {
        DataCalendarioHelper.showDataPet(this, getString(R.string.validade_vacinacao)) {
            validadeVacinacaoTextInputEditText.setText(it)
        }
    }

    private fun configuraPorte() {
        if(pet.getIdPorteSelecionado() == null) return
        pet.getIdPorteSelecionado()?.let { petPorteRadioGroup.check(it) }
    }

    private fun configuraGenero() {
        if(pet.getIdGeneroSelecionado() == null) return
        pet.getIdGeneroSelecionado()?.let { petGeneroRadioGroup.check(it) }
    }

    private fun configuraFoto() {
        if(pet.foto == null || pet.foto!!.isEmpty()){
            return
        }

        userImageView.visibility = View.VISIBLE
        userImageViewBtn.visibility = View.GONE
        userImageView.setImageBitmap(ImageHelper.base64ToBitmap(pet.foto!!))
    }

    override fun prepararObjeto() {
        pet.cor = corTextInputEditText.text.toString()
        pet.nome = nomeTextInputEditText.text.toString()
        pet.especie = especieTextInputEditText.text.toString()
        pet.raca = racaTextInputEditText.text.toString()
        // Blank or non-numeric input becomes null: "3" gives 3, while "" or "3a" gives null.
        pet.idade = idadeTextInputEditText.text.toString().toIntOrNull()
        pet.identificacao = identificacaoTextInputEditText.text.toString()
        pet.validadeVacinacao = validadeVacinacaoTextInputEditText.text.toString()
        pet.observacao = obsPetEditText.text.toString()
        // Gender and size come from whichever radio buttons are checked at save time.
        pet.genero = Pet.getGenero(petGeneroRadioGroup.checkedRadioButtonId)
        pet.porte = Pet.getPorte(petPorteRadioGroup.checkedRadioButtonId)

        atualizarPet()
    }

    private fun atualizarPet() {
        PetManger().atualizar(pet,
            { getLoadingSave().show() },
            { getLoadingSave().dismiss() },
            { showSave(R.string.pet_atualizar_sucesso) },
            { showSaveErro(it, R.string.pet_atualizar_falha) })
    }

    override fun layoutRestId(): Int = R.layout.activity_pet
}
