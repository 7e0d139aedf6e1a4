/*
 * Keeps the current profile's name and feature flags as JSON in shared preferences. setPerfilAtual
 * writes it and getPerfilAtual reads it back.
 */
package com.talbelia.center.model

import android.content.Context
import com.google.gson.Gson
import com.talbelia.center.helper.Constantes

class Perfil {
    var nome: String? = null
    var isMostrarMenuSeguranca = false
    var isPsimHabilitado = false
    var isHabilitarChaveVirtual = false
    var ishabilitarQrCodeMorador = false
    var isEnvioChavePsim = false

    companion object {
        // A profile with every flag off when none is stored.
        @JvmStatic
        fun getPerfilAtual(context: Context?): Perfil {
            // A null context also yields the profile with every flag off.
            val json = context?.getSharedPreferences(Constantes.SHARED_PREF_NAME, Context.MODE_PRIVATE)
                ?.getString(Constantes.SP_PERFIL, null) ?: return Perfil()
            return Gson().fromJson(json, Perfil::class.java)
        }

        @JvmStatic
        fun setPerfilAtual(context: Context, perfil: Perfil) {
            // apply writes to disk later, but the in-memory preferences hold the new value at
            // once, so an immediate getPerfilAtual reads it.
            context.getSharedPreferences(Constantes.SHARED_PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(Constantes.SP_PERFIL, Gson().toJson(perfil)).apply()
        }
    }
}
