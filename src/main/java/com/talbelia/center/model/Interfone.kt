package com.talbelia.center.model

import android.content.Context
import com.talbelia.center.application.ScondApplication
import com.talbelia.center.helper.Constantes

/** The intercom: the account of the call being taken is kept until the main shell opens again. */
object Interfone {
    fun limparTenantLigacao() = ScondApplication.getAppContext().getSharedPreferences(Constantes.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        .edit().remove(Constantes.SP_TENANT_LIGACAO).apply()
}
