/*
 * The weekdays a service provider works, one flag per day, all off by default.
 */
package com.talbelia.center.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class PrestadorServico(
    var segunda: Boolean = false,
    var terca: Boolean = false,
    var quarta: Boolean = false,
    var quinta: Boolean = false,
    var sexta: Boolean = false,
    var sabado: Boolean = false,
    var domingo: Boolean = false
) : Parcelable
