/*
 * One step of the staged pet flow. It asks for species, breed, color and notes, copies them into
 * the shared pet when the step is submitted, and then moves on to the identification and
 * vaccination step.
 */
package com.talbelia.center.ui.activity.pet

import android.text.Html
import android.text.Spanned
import com.google.android.material.textfield.TextInputEditText
import com.talbelia.center.R
import kotlinx.android.synthetic.main.activity_pet_especie_raca_cor.*

class PetEspecieRacaCorActivity : PetPorEtapaActivity() {
    override fun getDescritivo(): Spanned {
        // Fills the format string with the four highlighted labels and, last, textoDaOuDo() joined
        // to the pet's name by a space.
        return Html.fromHtml(
            String.format(
                getString(R.string.qual_especie_raca_cor_observacao_pet),
                fontHtml(getString(R.string.especie)),
                fontHtml(getString(R.string.raca)),
                fontHtml(getString(R.string.cor)),
                fontHtml(getString(R.string.observacao)),
                String.format("%s %s", textoDaOuDo(), pet.nome)
            )
        )
    }

    override fun campoActionEnter(): TextInputEditText {
        return corTextInputEditText
    }

    // Color and notes are optional. Only species and breed must be filled.
    override fun setCamposObrigatorios() {
        setCamposObrigatorios(
            arrayOf(
                especieTextInputEditText,
                racaTextInputEditText
            )
        )
    }

    override fun prepararPet() {
        pet.especie =  especieTextInputEditText.text.toString()
        pet.cor = corTextInputEditText.text.toString()
        pet.raca = racaTextInputEditText.text.toString()
        pet.observacao = petObservacaoEditText.text.toString()

        proximaPagina(PetEtapas.IDENTIFICACAO_VACINACAO)
    }

    override fun layoutRestId(): Int {
        return R.layout.activity_pet_especie_raca_cor
    }
}
