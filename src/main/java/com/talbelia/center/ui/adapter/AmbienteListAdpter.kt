/*
 * addItens appends areas. A tap stores the area's id, redraws every row so only matching rows are
 * checked, and then tells the delegate.
 */
package com.talbelia.center.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.talbelia.center.interfaces.AmbienteDelegate
import com.talbelia.center.model.Area

/** The areas to choose from, with idSelecionado checked. */
class AmbienteListAdpter(private val context: Context, private var idSelecionado: Int, private val delegate: AmbienteDelegate) :
    RecyclerView.Adapter<AmbienteListAdpter.ViewHolder>() {
    private val areas = mutableListOf<Area>()

    fun addItens(novas: List<Area>) {
        // Appends rather than replaces, so calling it twice shows both lists.
        areas.addAll(novas)
        notifyDataSetChanged()
    }

    override fun getItemCount() = areas.size

    /**
     * The platform single-choice row has a CheckedTextView as its root, which the cast relies on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(LayoutInflater.from(context)
        .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val area = areas[position]
        holder.texto.text = area.nome
        holder.texto.isChecked = area.idArea == idSelecionado
        holder.texto.setOnClickListener {
            // A null area id is stored as 0. For example, tapping area 7 checks it, redraws the
            // list and calls trocaDeAmbiente(7).
            idSelecionado = area.idArea ?: 0
            notifyDataSetChanged()
            delegate.trocaDeAmbiente(idSelecionado)
        }
    }

    class ViewHolder(val texto: CheckedTextView) : RecyclerView.ViewHolder(texto)
}
