package com.talbelia.center.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

// base64 comes only when one attachment is downloaded.
@Parcelize
data class Anexo(var idRecadoAnexo: Int? = null, var nome: String = "", var base64: String? = null) : Parcelable
