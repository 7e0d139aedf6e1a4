/*
 * Gives every pet registration step the same toolbar title and a single Pet that moves from screen
 * to screen. Each step reads the Pet from the "PET_PARCELABLE" intent extra in inicializaObjeto,
 * fills in its part in prepararPet, and calls proximaPagina, which maps a PetEtapas value to the
 * next activity and attaches the Pet under that same key.
 */
package com.talbelia.center.ui.activity.pet

import android.content.Intent
import com.google.android.material.textfield.TextInputEditText
import com.talbelia.center.R
import com.talbelia.center.enums.Genero
import com.talbelia.center.helper.BasePorEtapasActivity
import com.talbelia.center.model.Pet

abstract class PetPorEtapaActivity : BasePorEtapasActivity() {
    /**
     * Replaced in inicializaObjeto by the copy received from the previous step, so subclasses add
     * their fields to the accumulated data.
     */
    protected var pet = Pet()

    override fun titleToolbar(): String {
        return getString(R.string.novo_pet)
    }

    override fun prepararObjeto() {
        prepararPet()
    }

    override fun setCamposObrigatorios() {
        // By default no field is required, so steps without inputs impose no checks unless they
        // override this.
        setCamposObrigatorios(*emptyArray<TextInputEditText>())
    }

    override fun validarButtonRegras(): Boolean {
        return true
    }

    override fun inicializaObjeto() {
        // A missing extra or any exception while reading it both fall back to an empty Pet, so a
        // step never runs with pet unset.
        pet = try {
            intent.getParcelableExtra<Pet>("PET_PARCELABLE") ?: Pet()
        } catch (e: Exception) {
            Pet()
        }

    }

    protected fun proximaPagina(etapa: PetEtapas) {
        val intent = when (etapa) {
            PetEtapas.GENERO_PORTE -> Intent(context, PetGeneroPorteActivity::class.java)
            PetEtapas.RACA_COR -> Intent(context, PetEspecieRacaCorActivity::class.java)
            PetEtapas.IDENTIFICACAO_VACINACAO -> Intent(
                context,
                PetIdadeIdentificacaoVacinacaoActivity::class.java
            )
        }
        // The key must match the one read in inicializaObjeto, or the next step starts from an
        // empty Pet.
        intent.putExtra("PET_PARCELABLE", pet)
        avancarPagina(intent)
    }

    protected fun textoDaOuDo(): String {
        // Only FEMEA selects texto_da; any other value, including an unset genero, selects
        // texto_do.
        return if (pet.genero == Genero.FEMEA) getString(R.string.texto_da) else getString(R.string.texto_do)
    }

    override fun campoActionEnter(): TextInputEditText? {
        return null
    }

    abstract fun prepararPet()
}
