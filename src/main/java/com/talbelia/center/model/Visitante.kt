/*
 * Parcelable visitor record in which every text field is nullable. The CPF and RG validity flags
 * default to true and bloqueado to false, so a new visitor starts valid and unblocked.
 */
package com.talbelia.center.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class Visitante(
    var foto: String? = null,
    var idVisitante: Int? = null,
    var nome: String? = null,
    var sobrenome: String? = null,
    var email: String? = null,
    var telefone: String? = null,
    var placa: String? = null,
    var cpf: String? = null,
    var documento: String? = null,
    var isCpfValido: Boolean = true,
    var isRgValido: Boolean = true,
    var bloqueado: Boolean = false
) : Parcelable
