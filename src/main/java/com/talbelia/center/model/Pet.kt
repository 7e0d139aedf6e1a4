/*
 * A pet with its details and vaccination document. The companion maps the layouts' radio button
 * ids to the gender and size enums in both directions: getGenero and getPorte turn a checked id
 * into the enum, and the instance getters find the id for the current value.
 */
package com.talbelia.center.model

import android.os.Parcelable
import com.talbelia.center.R
import com.talbelia.center.enums.Genero
import com.talbelia.center.enums.Porte
import kotlinx.android.parcel.Parcelize

@Parcelize
class Pet(
    var idPet: Int = 0,
    var nome: String? = null,
    var genero: Genero? = null,
    var porte: Porte? = null,
    var especie: String? = null,
    var raca: String? = null,
    var cor: String? = null,
    var observacao: String? = null,
    var idade: Int? = null,
    var identificacao: String? = null,
    var validadeVacinacao: String? = null,
    var nomeDocumentoVacinacao: String? = null,
    var documentoVacinacao: String? = null,
    var foto: String? = null
) : Parcelable {

    /** The radio of the gender, in the layouts that show it. */
    fun getIdGeneroSelecionado(): Int? = generos.entries.firstOrNull { it.value == genero }?.key

    /**
     * Looks up the map in reverse, giving null when porte is null or not among the five mapped
     * sizes.
     */
    fun getIdPorteSelecionado(): Int? = portes.entries.firstOrNull { it.value == porte }?.key

    companion object {
        private val generos = mapOf(R.id.radio_femea to Genero.FEMEA, R.id.radio_macho to Genero.MACHO)
        private val portes = mapOf(
            R.id.radio_mini to Porte.MINI, R.id.radio_pequeno to Porte.PEQUENO, R.id.radio_medio to Porte.MEDIO,
            R.id.radio_grande to Porte.GRANDE, R.id.radio_gigante to Porte.GIGANTE
        )

        /**
         * An id not in the map gives null.
         */
        fun getGenero(id: Int): Genero? = generos[id]

        fun getPorte(id: Int): Porte? = portes[id]
    }
}
