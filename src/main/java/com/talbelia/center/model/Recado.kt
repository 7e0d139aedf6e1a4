package com.talbelia.center.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

// descricao is HTML, and never null: the subject tab renders it as soon as it opens.
@Parcelize
data class Recado(
    var idRecado: Int? = null,
    var assunto: String? = null,
    var descricao: String? = "",
    var divisoesId: List<Int>? = null,
    var unidadesId: List<Int>? = null,
    var possuiAnexo: Boolean = false,
    var isNaoPodeEditar: Boolean = false,
    var autor: String? = null,
    var dataCriacao: String? = null,
    var anexos: List<Anexo>? = null
) : Parcelable
