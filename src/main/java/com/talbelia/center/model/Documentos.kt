/*
 * A document with its category, subcategory and attachments. The companion answers whether the
 * user may create or view documents by checking the permission codes 127_C and 127_R.
 */
package com.talbelia.center.model

import android.os.Parcelable
import com.talbelia.center.auth.Permission
import kotlinx.android.parcel.Parcelize

@Parcelize
class Documentos(
    var idDocumento: Int? = null,
    var nome: String? = null,
    var descricao: String? = "",
    var idCategoriaDocumentos: Int? = null,
    var idSubCategoriaDocumentos: Int? = null,
    var isNaoPodeEditar: Boolean = false,
    var anexos: List<Anexo>? = null
) : Parcelable {

    companion object {
        @JvmStatic
        fun iscriar(): Boolean = Permission.hasPermission("127_C")

        @JvmStatic
        fun isvisualizar(): Boolean = Permission.hasPermission("127_R")
    }
}
