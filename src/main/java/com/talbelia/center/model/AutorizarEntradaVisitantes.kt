/*
 * Constructing an instance does all the work: init shows the question at once, and each button
 * posts the answer through responder. The context must be able to host an AppCompat dialog.
 */
package com.talbelia.center.model

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.talbelia.center.R
import com.talbelia.center.network.push.PushService
import com.talbelia.center.network.retrofit.RetrofitConfig
import com.talbelia.center.network.retrofit.enviar

/** A visitor waits at the gate (entry-authorisation push): asks the resident and sends the answer to the visit. */
class AutorizarEntradaVisitantes(context: Context, entrada: Entrada) {

    /**
     * The visit's id addresses the answer; nome fills the dialog message and may be null.
     */
    class Entrada(val idPrevisaoVisita: Int, val nome: String?)

    init {
        AlertDialog.Builder(context).setTitle(R.string.autorizar_entrada_titulo)
            .setMessage(context.getString(R.string.autorizar_entrada_mensagem, entrada.nome))
            .setPositiveButton(R.string.sim) { _, _ -> responder(context, entrada, true) }
            .setNegativeButton(R.string.nao) { _, _ -> responder(context, entrada, false) }
            .show()
    }

    /**
     * Sends one request per tap with {"autorizado": true or false}. Success and failure both end
     * in a long toast; the failure toast shows the error's mesage.
     */
    private fun responder(context: Context, entrada: Entrada, autorizado: Boolean) =
        RetrofitConfig.criar(PushService::class.java).autorizarEntrada(entrada.idPrevisaoVisita, mapOf("autorizado" to autorizado))
            .enviar(null, null, { Toast.makeText(context, R.string.autorizar_entrada_enviada, Toast.LENGTH_LONG).show() },
                { Toast.makeText(context, it.mesage, Toast.LENGTH_LONG).show() })
}
