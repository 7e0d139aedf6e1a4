package com.talbelia.center.helper

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.talbelia.center.R

object Alertas {

    @JvmStatic
    fun alerta(context: Context, mensagem: String) {
        AlertDialog.Builder(context).setMessage(mensagem).setPositiveButton(R.string.ok, null).show()
    }

    @JvmStatic
    fun snackErro(view: View?, msg: String) {
        view ?: return
        val snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.erro))
        snackbar.show()
    }

    @JvmStatic
    fun alerta(context: Context, view: View, themeResId: Int): android.app.Dialog {
        (view.parent as? android.view.ViewGroup)?.removeView(view)
        val dialog = android.app.Dialog(context, themeResId)
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }
}
