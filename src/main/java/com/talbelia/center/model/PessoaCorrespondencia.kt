/*
 * The id and name of a mail recipient or collector, shown by name.
 */
package com.talbelia.center.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PessoaCorrespondencia(var idPessoa: Int? = null, var nomePessoa: String? = null) : Parcelable {
    override fun toString() = nomePessoa.orEmpty()
}
