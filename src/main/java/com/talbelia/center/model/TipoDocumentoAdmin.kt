/*
 * A document type with its name and mask, plus locale helpers: pt-BR shows LGPD and R$, while any
 * other locale shows GDPR and $. tipoDocumentoByTipo looks a type up in the JSON list that
 * RequestsAposSelecionarConta stores.
 */
package com.talbelia.center.model

import android.content.Context
import com.google.gson.Gson
import com.talbelia.center.application.ScondApplication
import com.talbelia.center.helper.Constantes
import java.util.Locale

class TipoDocumentoAdmin {
    companion object {
        @JvmStatic
        fun isPtBr(): Boolean = Locale.getDefault().let { it.language == "pt" && it.country == "BR" }

        @JvmStatic
        fun descLGPD(): String = if (isPtBr()) "LGPD" else "GDPR"

        // The account's document types (name and mask of CPF, CEP, ...), stored as a JSON list.
        @JvmStatic
        fun tipoDocumentoByTipo(tipo: String): TipoDocumentoAdmin? {
            val json = ScondApplication.getAppContext()?.getSharedPreferences(Constantes.SHARED_PREF_NAME, Context.MODE_PRIVATE)
                ?.getString(Constantes.SP_TIPO_DOCUMENTO_ADMIN, null) ?: return null
            // The first match wins. The result is null when there are no preferences, nothing is
            // stored, or no entry has that tipo.
            return Gson().fromJson(json, Array<TipoDocumentoAdmin>::class.java).firstOrNull { it.tipo == tipo }
        }

        @JvmStatic
        fun descMoeda(): String = if (isPtBr()) "R$" else "$"
    }

    var tipo: String? = null
    var nome: String? = null
    var mascara: String? = null
}
