/*
 * Asks for the pet's name as a step of the pet registration flow, then stores it in the shared Pet
 * and moves on to the gender and size step.
 */
package com.talbelia.center.ui.activity.pet

import android.text.Html
import android.text.Spanned

import com.google.android.material.textfield.TextInputEditText
import com.talbelia.center.R

class PetNomeActivity : PetPorEtapaActivity() {

    override fun layoutRestId(): Int {
        return R.layout.activity_pet_nome
    }

    override fun getDescritivo(): Spanned {
        val qualNomePet = getString(R.string.qual_nome_pet)
        val nome = getString(R.string.nome)
        // The qual_nome_pet string is a format pattern whose argument is the nome text wrapped by
        // fontHtml, and the result is parsed as HTML for the styled prompt.
        return Html.fromHtml(String.format(qualNomePet, fontHtml(nome)))
    }

    override fun campoActionEnter(): TextInputEditText {
        return findViewById(R.id.nomeTextInputEditText)
    }

    override fun setCamposObrigatorios() {
        setCamposObrigatorios(findViewById<TextInputEditText>(R.id.nomeTextInputEditText))
    }

    override fun prepararPet() {
        pet.nome = findViewById<TextInputEditText>(R.id.nomeTextInputEditText).text.toString()
        proximaPagina(PetEtapas.GENERO_PORTE)
    }
}
