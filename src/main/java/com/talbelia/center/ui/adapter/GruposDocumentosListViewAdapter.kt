/*
 * Shows a selectable list of GrupoPessoa rows and reports the current selection to the caller. The
 * selection is kept in listSelecionada, seeded with the items of list whose idGrupoPessoa appears
 * in listAux. Each row toggles its own membership on tap and then hands listener a copy of the
 * whole selection. Seeding matches by id, but later membership tests use the objects' equality, so
 * the set holds items taken from list.
 */
package com.talbelia.center.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.talbelia.center.R
import com.talbelia.center.extension.setMargin
import com.talbelia.center.model.GrupoPessoa

class GruposDocumentosListViewAdapter(
    override val list: List<GrupoPessoa>,
    private val listAux: List<GrupoPessoa>,
    private val listener: (List<GrupoPessoa>) -> Unit
) : BaseAdapterListView() {

    // Starts with the groups of listAux, matched by idGrupoPessoa.
    private var listSelecionada: MutableList<GrupoPessoa> =
        list.filter { grupo -> listAux.any { it.idGrupoPessoa == grupo.idGrupoPessoa } }.toMutableList()

    override val resId: Int
        get() = R.layout.row_recado_selecao_itens

    override fun setView(view: View, i: Int) {
        val grupoPessoa = list[i]
        // The toggle state lives in this call's closure. It starts from whether the group is
        // selected now.
        var statusRowSelecionada = setupList(view, grupoPessoa)

        view.findViewById<MaterialCardView>(R.id.rowRecadoSelecionaItemCardView).setMargin(h = 0, v = 0)
        view.findViewById<TextView>(R.id.rowRecadoSelecionaItemTextView).text = grupoPessoa.nome

        // Each tap flips the local state and then updates the shared selection, the icon and the
        // listener.
        view.findViewById<MaterialCardView>(R.id.rowRecadoSelecionaItemCardView).setOnClickListener {
            statusRowSelecionada = !statusRowSelecionada
            configuraRowSelecionada(statusRowSelecionada, view, grupoPessoa)
        }
    }

    /**
     * isListener is false here, so drawing a selected row never fires the listener.
     */
    private fun setupList(view: View, grupoPessoa: GrupoPessoa): Boolean {
        // For a group that isn't selected, this returns false and leaves the icon as it is.
        if (grupoPessoa in listSelecionada) {
            configuraRowSelecionada(true, view, grupoPessoa, false)
            return true
        }
        return false
    }

    private fun configuraRowSelecionada(
        checked: Boolean,
        view: View,
        grupoPessoa: GrupoPessoa,
        isListener: Boolean = true
    ) =
        view.findViewById<ImageView>(R.id.rowRecadoSelecionaItemImageView).let {
            when (checked) {
                true -> {
                    // The guard keeps duplicates out when a group that is already selected is
                    // drawn again as checked, as setupList does.
                    if (grupoPessoa !in listSelecionada) listSelecionada.add(grupoPessoa)
                    it.setImageResource(R.drawable.ic_radio_checked)
                }
                false -> {
                    // Removes one equal element; if the group isn't present, the list is
                    // unchanged.
                    listSelecionada.remove(grupoPessoa)
                    it.setImageResource(R.drawable.ic_radio_not_checked)
                }
            }

            if (isListener) {
                // toList passes a snapshot, so later taps don't alter what the listener already
                // received, and the listener can't change the adapter's set.
                listener.invoke(listSelecionada.toList())
            }
        }
}
