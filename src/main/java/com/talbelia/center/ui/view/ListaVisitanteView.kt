/*
 * Keeps a vertical list of visitor suggestions that setupView appends to linearPai, hidden until
 * there is something to show. filtraVisitante queries PrevisaoVisitaManger with the filter text
 * and field, rebuilds the rows from the reply, and shows the list only if a row remains. A tap
 * remembers the visitor, hides the list and hands the visitor to the delegate. setupView must run
 * before any results can appear.
 */
package com.talbelia.center.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.talbelia.center.helper.Alertas
import com.talbelia.center.interfaces.VisitanteDelegate
import com.talbelia.center.model.Visitante
import com.talbelia.center.network.previsaoVisita.PrevisaoVisitaManger

/** Suggestions of visitors the user registered before, listed at the end of linearPai. */
class ListaVisitanteView(private val context: Context, private val view: View, private val linearPai: LinearLayout) {
    /**
     * Created with the view object but not attached to the layout until setupView.
     */
    private val lista = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        visibility = View.GONE
    }
    /**
     * Kept across searches. While it is null, visitors whose idVisitante is null are also left
     * out, since both sides of the comparison are null.
     */
    private var escolhido: Visitante? = null

    fun setupView() = linearPai.addView(lista)

    fun filtraVisitante(filtro: String, campo: String, delegate: VisitanteDelegate) {
        PrevisaoVisitaManger().getVisitantes(filtro, campo, { visitantes ->
            lista.removeAllViews()
            // The one just picked is left out, so filling its fields does not offer it again.
            for (visitante in visitantes.filter { it.idVisitante != escolhido?.idVisitante }) {
                val linha = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, lista, false) as TextView
                // Null parts are left out. For example, name X, no surname and phone Y shows "X
                // Y".
                linha.text = listOfNotNull(visitante.nome, visitante.sobrenome, visitante.telefone).joinToString(" ")
                linha.setOnClickListener {
                    escolhido = visitante
                    fechaListavisitantes()
                    delegate.retornaVisitante(visitante)
                }
                lista.addView(linha)
            }
            // A reply holding only the chosen visitor, or nothing at all, keeps the list hidden.
            lista.visibility = if (lista.childCount > 0) View.VISIBLE else View.GONE
        }, { Alertas.snackErro(view, it) })
    }

    fun fechaListavisitantes() {
        lista.visibility = View.GONE
    }
}
