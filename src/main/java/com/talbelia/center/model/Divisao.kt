/*
 * A block of the condominium, shown by its name (empty if absent).
 */
package com.talbelia.center.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Divisao(var idDivisao: Int? = null, var nome: String? = null) : Parcelable {
    override fun toString() = nome.orEmpty()
}
