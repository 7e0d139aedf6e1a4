/*
 * Parcelable, so an area can travel in an Intent or Bundle.
 */
package com.talbelia.center.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class Area(var idArea: Int? = null, var nome: String? = null) : Parcelable
