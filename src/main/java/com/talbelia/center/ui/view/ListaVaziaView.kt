/*
 * Shows or hides the screen's listaVaziaTextView, choosing the message by TipoListaVazia each time
 * mostrar runs.
 */
package com.talbelia.center.ui.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.talbelia.center.R
import com.talbelia.center.enums.TipoListaVazia

/** The empty-list message of a screen whose layout holds a listaVaziaTextView. */
class ListaVaziaView(private val context: Context, view: View, private val tipo: TipoListaVazia) {
    private val texto: TextView = view.findViewById(R.id.listaVaziaTextView)

    fun mostrar() {
        // The when is an expression, so it must cover every TipoListaVazia value. A new value
        // needs a message here for this to compile.
        texto.text = context.getString(when (tipo) {
            TipoListaVazia.PREVISAO -> R.string.lista_vazia_previsao
            TipoListaVazia.VEICULO -> R.string.lista_vazia_veiculo
        })
        texto.visibility = View.VISIBLE
    }

    fun esconder() {
        texto.visibility = View.GONE
    }
}
