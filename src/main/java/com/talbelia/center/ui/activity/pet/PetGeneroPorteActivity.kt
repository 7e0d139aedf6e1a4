/*
 * Step that collects the pet's gender and size. The radio-group listeners write each choice into
 * pet as it is made, so submitting the step only advances to the breed and color step.
 */
package com.talbelia.center.ui.activity.pet

import android.text.Html
import android.text.Spanned
import com.talbelia.center.R
import com.talbelia.center.enums.Genero
import com.talbelia.center.enums.Porte
import com.talbelia.center.model.Pet
import kotlinx.android.synthetic.main.activity_pet_genero.*

class PetGeneroPorteActivity : PetPorEtapaActivity() {

    override fun getDescritivo(): Spanned {
        return Html.fromHtml(
            String.format(
                getString(R.string.qual_genero_porte_pet),
                fontHtml(getString(R.string.genero)),
                fontHtml(getString(R.string.porte))
            )
        )
    }

    override fun inicializaComponentes() {
        super.inicializaComponentes()
        inicializaValoresPadrao()
        configurarRadioGroups()
    }

    private fun inicializaValoresPadrao() {
        // Set after super.inicializaComponentes(), so pet holds a gender and a size even if
        // neither group is touched.
        pet.genero = Genero.FEMEA
        pet.porte = Porte.MINI
    }

    private fun configurarRadioGroups() {
        petGeneroRadioGroup.setOnCheckedChangeListener { _, id ->
            pet.genero = Pet.getGenero(id)
        }

        petPorteRadioGroup.setOnCheckedChangeListener { _, id ->
            pet.porte = Pet.getPorte(id)
        }
    }

    override fun prepararPet() {
        // No copying happens here, because the listeners have already stored the selections.
        proximaPagina(PetEtapas.RACA_COR)
    }

    override fun layoutRestId(): Int {
        return R.layout.activity_pet_genero
    }
}
