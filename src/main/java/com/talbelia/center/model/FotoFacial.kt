/*
 * Stores each face photo under its module's key in the app's shared preferences, so get returns
 * what salvar last wrote for that module, or null. Clearing the resident's photo empties both the
 * person's field and the stored value.
 */
package com.talbelia.center.model

import android.content.Context
import com.talbelia.center.application.ScondApplication
import com.talbelia.center.helper.Constantes
import com.talbelia.center.ui.activity.camera.ModuloFacial

/** The last face photo taken (Base64), kept per module until its flow ends. */
object FotoFacial {

    @JvmStatic
    fun salvar(modulo: ModuloFacial, foto: String?) = preferencias().edit().putString(modulo.chave, foto).apply()

    @JvmStatic
    fun get(modulo: ModuloFacial): String? = preferencias().getString(modulo.chave, null)

    @JvmStatic
    fun clearFotoFacialSp(pessoa: Pessoa) {
        pessoa.fotoFacial = null
        salvar(ModuloFacial.MORADOR, null)
    }

    @JvmStatic
    fun salvarFotoPreCadastroMoradorSp(foto: String?) = salvar(ModuloFacial.PRE_CADASTRO_MORADOR, foto)

    /**
     * Uses the application context, so callers pass no Context.
     */
    private fun preferencias() =
        ScondApplication.getAppContext().getSharedPreferences(Constantes.SHARED_PREF_NAME, Context.MODE_PRIVATE)
}
