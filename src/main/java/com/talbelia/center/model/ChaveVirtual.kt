/*
 * Keeps the link across restarts in the shared preferences: salvar stores it, linkChaveVirtual
 * reads it (null when none is stored), and limpar removes it.
 */
package com.talbelia.center.model

import android.content.Context
import com.talbelia.center.application.ScondApplication
import com.talbelia.center.helper.Constantes

/** The server's virtual-key answer; the companion keeps the last link until it is offered. */
class ChaveVirtual(var mensagem: String? = null) {

    companion object {
        /**
         * A getter, so the preferences are looked up through ScondApplication's context on every
         * call rather than held.
         */
        private val preferencias
            get() = ScondApplication.getAppContext().getSharedPreferences(Constantes.SHARED_PREF_NAME, Context.MODE_PRIVATE)

        fun linkChaveVirtual(): String? = preferencias.getString(Constantes.SP_LINK_CHAVE_VIRTUAL, null)

        fun salvarLinkChaveVirtual(link: String) = preferencias.edit().putString(Constantes.SP_LINK_CHAVE_VIRTUAL, link).apply()

        fun limparLinkChaveVirtual() = preferencias.edit().remove(Constantes.SP_LINK_CHAVE_VIRTUAL).apply()
    }
}
