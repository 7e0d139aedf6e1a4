/*
 * Thin wrappers that set a button's save-style state through ativar and desativar, optionally
 * replacing its text first.
 */
package com.talbelia.center.helper

import android.content.Context
import android.widget.Button
import com.talbelia.center.extension.ativar
import com.talbelia.center.extension.desativar

object ButtonHelper {

    fun desabilitaBotaoSalvar(context: Context, button: Button, desabilita: Boolean, texto: String) {
        button.text = texto
        destivaBotaoConformeValidacao(context, button, desabilita)
    }

    /**
     * Disables by default; false enables it and tints the background with the skin's main colour.
     */
    fun destivaBotaoConformeValidacao(context: Context, button: Button, desativa: Boolean = true) {
        if (desativa) button.desativar(true) else button.ativar(true)
    }

    // Disabled while an update request runs, enabled again when it ends.
    fun desabilitaBotaoAtualizar(context: Context, button: Button, desabilita: Boolean = false) =
        destivaBotaoConformeValidacao(context, button, desabilita)
}
