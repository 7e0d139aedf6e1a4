package com.talbelia.center.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** The condominium's rules for its self-registration; every step passes it on in "CONFIG_PSIM". */
class ConfigPsim : Parcelable {
    var tenantSchema = ""
    var configuracoes: Configuracoes? = null
    var isSobrenomeObrigatorio = false
    var isCpfCnpjObrigatorios = false
    var isRgObrigatorio = false
    var isDtNascObrigatorio = false
    var isTelefoneObrigatorio = false
    var isCelularObrigatorio = false
    var isHabilitarPalavraChaveSenhaCoacao = false
    var isPalavraChaveObrigatoria = false
    var isSenhaCoacaoObrigatoria = false

    // Travels as its JSON, as Configuracoes is not Parcelable.
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(Gson().toJson(this))

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConfigPsim> {
            override fun createFromParcel(parcel: Parcel): ConfigPsim = Gson().fromJson(parcel.readString(), ConfigPsim::class.java)

            override fun newArray(size: Int) = arrayOfNulls<ConfigPsim>(size)
        }
    }
}
