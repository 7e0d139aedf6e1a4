package com.talbelia.center.model

import android.os.Parcelable
import com.google.gson.Gson
import kotlinx.android.parcel.Parcelize

/** A locker of the condominium; id 0 stands for the manual delivery at the front desk. */
@Parcelize
data class Dispositivo(var idDispositivo: Int = 0, var nome: String? = null, var modelo: String? = null) : Parcelable {
    override fun toString() = nome.orEmpty()

    companion object {
        private var lidos = listOf<Dispositivo>()
        private var dispositivos = mutableListOf<Dispositivo>()
        private var entregaManual = ""
        private var senhaLoginLocker = ""

        fun converterStringJsonParaDispositivos(json: String): List<Dispositivo> =
            if (json.isBlank()) listOf() else Gson().fromJson(json, Array<Dispositivo>::class.java).toList()

        fun init(dispositivosLidos: List<Dispositivo>, dispositivos: MutableList<Dispositivo>, entregaManual: String, senhaLoginLocker: String) {
            lidos = dispositivosLidos
            this.dispositivos = dispositivos
            this.entregaManual = entregaManual
            this.senhaLoginLocker = senhaLoginLocker
        }

        // Manual delivery first; a smart locker is offered only with the password to sign in to it.
        fun addDispositivos() {
            dispositivos.clear()
            dispositivos.add(Dispositivo(0, entregaManual))
            dispositivos.addAll(lidos.filter { !isModeloInteligente(it) || senhaLoginLocker.isNotEmpty() })
        }

        fun getIdDispositivo(dispositivos: List<Dispositivo>, id: Int?) = dispositivos.first { it.idDispositivo == id }

        fun isModeloInteligente(dispositivo: Dispositivo) = dispositivo.modelo == "INTELIGENTE"
    }
}
