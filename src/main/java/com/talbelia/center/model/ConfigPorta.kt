package com.talbelia.center.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

// raio in metres around the condominium's point; 0.0 turns the check off.
@Parcelize
class ConfigPorta(
    var raio: Double = 0.0,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var portas: List<Porta> = ArrayList()
) : Parcelable
