/*
 * Builds the app's dialogs, toasts and coloured snackbars from whatever context or view the caller
 * holds. alerta, confirmaRemocao and the snack variants return without showing anything when given
 * a null context or view. Every snackbar goes through criarSnack, which sets its background from a
 * colour resource. The one-shot variants show the snackbar and drop it, while snackSucessoReturn
 * hands it back.
 */
package com.talbelia.center.helper

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.talbelia.center.R
import com.talbelia.center.application.ScondApplication

object Alertas {

    @JvmStatic
    fun alerta(context: Context?, mensagem: String?) {
        context ?: return
        AlertDialog.Builder(context).setMessage(mensagem).setPositiveButton(R.string.ok, null).show()
    }

    /**
     * aoFechar runs on every dismissal, after OK as well as after back or an outside tap, while
     * aoConfirmar runs only for OK.
     */
    fun alerta(context: Context, mensagem: String?, aoFechar: () -> Unit, aoConfirmar: (DialogInterface, Int) -> Unit) {
        AlertDialog.Builder(context).setMessage(mensagem)
            .setPositiveButton(R.string.ok, aoConfirmar)
            .setOnDismissListener { aoFechar() }
            .show()
    }

    // Callers without a screen at hand get the message as a toast.
    fun alerta(mensagem: String) {
        Toast.makeText(ScondApplication.getAppContext(), mensagem, Toast.LENGTH_LONG).show()
    }

    // Created, not shown: the caller shows and dismisses it.
    fun carregando(context: Context?, mensagem: String): ProgressDialog =
        ProgressDialog(context).apply {
            setMessage(mensagem)
            // The dialog is not cancelable, so back cannot close it; only the caller's dismiss
            // ends it.
            setCancelable(false)
        }

    /**
     * callback gets true for the positive button and false for the negative one; closing the
     * dialog by back or an outside tap calls neither.
     */
    fun confirmaRemocao(context: Context?, mensagem: String, callback: (Boolean) -> Unit) {
        context ?: return
        AlertDialog.Builder(context).setMessage(mensagem)
            .setPositiveButton(R.string.sim) { _, _ -> callback(true) }
            .setNegativeButton(R.string.nao) { _, _ -> callback(false) }
            .show()
    }

    @JvmStatic
    fun snackErro(view: View?, msg: String?) = snack(view, msg, R.color.erro)

    fun snackAlerta(view: View?, msg: String?) = snack(view, msg, R.color.alerta)

    fun snackSucesso(view: View?, msg: String?) = snack(view, msg, R.color.sucesso)

    fun snackSucessoReturn(view: View, msg: String): Snackbar = criarSnack(view, msg, R.color.sucesso).apply { show() }

    private fun snack(view: View?, msg: String?, cor: Int) {
        view ?: return
        criarSnack(view, msg ?: "", cor).show()
    }

    private fun criarSnack(view: View, msg: String, cor: Int): Snackbar {
        val snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(view.context, cor))
        return snackbar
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
