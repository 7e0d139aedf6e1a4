/*
 * Base for two-line lists. Subclasses supply the title and description text for each item and may
 * react to taps. The base owns the item list and binds the row through Kotlin synthetic view
 * lookups on row_seguranca.
 */
package com.talbelia.center.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbelia.center.R
import kotlinx.android.synthetic.main.row_seguranca.view.*

// One row per item: a title and a line below it.
abstract class SegurancaListAdapter<T> : RecyclerView.Adapter<SegurancaListAdapter.Holder>() {
    // Public, so subclasses can read an item by the position aoClicar receives.
    val itens = ArrayList<T>()

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    abstract fun titulo(item: T): String?

    abstract fun descricao(item: T): String?

    open fun aoClicar(posicao: Int) {}

    // Replaces the whole list and redraws every row. An empty list leaves zero rows.
    fun mostrar(novos: List<T>) {
        itens.clear()
        itens.addAll(novos)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.row_seguranca, parent, false))

    override fun getItemCount() = itens.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.itemView.tituloRowTextView.text = titulo(itens[position])
        holder.itemView.descricaoRowTextView.text = descricao(itens[position])
        // adapterPosition is read at tap time, not bind time, so it gives the row's current place.
        // While the row is being removed it is RecyclerView.NO_POSITION (-1), and aoClicar
        // receives that value as is.
        holder.itemView.setOnClickListener { aoClicar(holder.adapterPosition) }
    }
}
