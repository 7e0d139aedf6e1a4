/*
 * Adds the pet's age, identification, vaccination date and vaccination document to the pet built
 * by earlier steps, then sends it to PetManger.criar. The date comes from a calendar helper that
 * writes it into its field. The document comes from openFolder, whose result reaches abrirFile as
 * a pair: the first value goes to documentoVacinacao and the second to nomeDocumentoVacinacao and
 * the label. prepararPet copies the fields and wraps the request in the loading dialog. On success
 * it toasts and closes the whole flow; on failure it shows a snackbar.
 */
package com.talbelia.center.ui.activity.pet

import android.content.Intent
import android.text.Html
import android.text.Spanned
import android.widget.Toast
import com.talbelia.center.R
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.DataCalendarioHelper
import com.talbelia.center.network.pet.PetManger
import kotlinx.android.synthetic.main.activity_pet_idade_identificacao_vacinacao.*

/** Last step of the new pet: age, identification, vaccination validity and document; creates the pet. */
class PetIdadeIdentificacaoVacinacaoActivity : PetPorEtapaActivity() {

    override fun layoutRestId() = R.layout.activity_pet_idade_identificacao_vacinacao

    override fun getDescritivo(): Spanned = Html.fromHtml(
        getString(
            R.string.qual_idade_identificacao_vacinacao_pet, fontHtml(getString(R.string.pet_idade)),
            fontHtml(getString(R.string.identificacao)), "${textoDaOuDo()} ${pet.nome}"
        )
    )

    override fun inicializaComponentes() {
        super.inicializaComponentes()
        validadeVacinacaoImageView.setOnClickListener {
            DataCalendarioHelper.showDataPet(this, getString(R.string.validade_vacinacao)) { validadeVacinacaoTextInputEditText.setText(it) }
        }
        documentoVacinacaoButton.setOnClickListener { openFolder() }
    }

    override fun abrirFile(data: Intent?) {
        // When nothing usable is picked (null), the pet's document is left as it was.
        val arquivo = nameFiles(data) ?: return
        pet.documentoVacinacao = arquivo.first
        pet.nomeDocumentoVacinacao = arquivo.second
        nomeDocumentoVacinacaoTextView.text = arquivo.second
    }

    override fun prepararPet() {
        // toIntOrNull turns a blank, non-numeric or too-large age, e.g. "2a", into null instead of
        // throwing.
        pet.idade = idadeTextInputEditText.text.toString().toIntOrNull()
        pet.identificacao = identificacaoTextInputEditText.text.toString()
        pet.validadeVacinacao = validadeVacinacaoTextInputEditText.text.toString()
        // Callbacks run in order: before the request, after it, success, failure. An empty failure
        // message falls back to pet_cadastrar_falha.
        PetManger(this).criar(pet, { loading.show() }, { loading.dismiss() }, {
            Toast.makeText(this, R.string.pet_cadastrado_sucesso, Toast.LENGTH_LONG).show()
            fecharFluxoCadastro()
        }, { Alertas.snackErro(avancarButton, it.ifEmpty { getString(R.string.pet_cadastrar_falha) }) })
    }
}
