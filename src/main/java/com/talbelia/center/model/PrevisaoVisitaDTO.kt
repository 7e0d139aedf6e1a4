package com.talbelia.center.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** A row of the pre-authorisation list. */
@Parcelize
class PrevisaoVisitaDTO(
    var idPrevisaoVisita: Int = 0,
    var prestarServico: Boolean = false,
    var nomeVisitante: String? = null,
    var dataInicio: String? = null,
    var dataFim: String? = null
) : Parcelable
