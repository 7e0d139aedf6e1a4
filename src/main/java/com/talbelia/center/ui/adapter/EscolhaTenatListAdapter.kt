/*
 * Binds each Conta to a row_conta card and reports a tap only by its index. The caller must map
 * the index back to its own list.
 */
package com.talbelia.center.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talbelia.center.R
import com.talbelia.center.model.Conta

/** One card per account, with its name; a tap hands the position on. */
class EscolhaTenatListAdapter(private val contas: List<Conta>, private val onClick: (Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The inflater comes from the parent's context, so this adapter needs no Context of its own.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.row_conta, parent, false)) {}

    override fun getItemCount() = contas.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.contaNomeTextView).text = contas[position].nome
        // The index is captured when the row is bound and refers to contas as it was then.
        holder.itemView.setOnClickListener { onClick(position) }
    }
}
