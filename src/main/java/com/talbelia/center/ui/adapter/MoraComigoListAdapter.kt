/*
 * Shows one name per row for a list of Pessoa, and passes the tapped Pessoa itself to aoClicar.
 */
package com.talbelia.center.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talbelia.center.R
import com.talbelia.center.model.Pessoa

class MoraComigoListAdapter(private val pessoas: List<Pessoa>, private val aoClicar: (Pessoa) -> Unit) :
    RecyclerView.Adapter<MoraComigoListAdapter.ViewHolder>() {

    /**
     * The holder keeps the row's TextView, so binding needs no lookup. The cast in
     * onCreateViewHolder requires row_mora_comigo's root to be a TextView.
     */
    class ViewHolder(val nome: TextView) : RecyclerView.ViewHolder(nome)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_mora_comigo, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * The text comes from Pessoa.nomeSobrenome applied to the person, not from a single field.
         */
        holder.nome.text = Pessoa.nomeSobrenome(pessoas[position])
        holder.nome.setOnClickListener { aoClicar(pessoas[position]) }
    }

    override fun getItemCount() = pessoas.size
}
