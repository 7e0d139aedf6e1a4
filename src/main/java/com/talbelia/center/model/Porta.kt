/*
 * A door with its shown name, zone, status and system, passed between screens as a Parcelable.
 */
package com.talbelia.center.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class Porta(
    var id: Int? = null,
    var nomeApresentacao: String? = null,
    var zoneName: String? = null,
    var status: String? = null,
    var sistema: String? = null
) : Parcelable
