/*
 * Lists objects of any type as single-line text rows made from their toString. On a tap, the id
 * field that matches the item's model type goes to the clique callback.
 */
package com.talbelia.center.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talbelia.center.model.Dispositivo
import com.talbelia.center.model.Divisao
import com.talbelia.center.model.PessoaCorrespondencia
import com.talbelia.center.model.TamanhoCompartimento
import com.talbelia.center.model.Unidade

/** The choices of a new-mail step; a tapped row hands its item's id on. */
class CorrespondenciaSelecionaItensListAdapter(private val context: Context, private val itens: List<Any>, private val clique: (Int?) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * simple_list_item_1 is a lone TextView, which is why onBindViewHolder can cast itemView to
     * TextView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

    override fun getItemCount() = itens.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = itens[position]
        (holder.itemView as TextView).text = item.toString()
        holder.itemView.setOnClickListener { clique(id(item)) }
    }

    /**
     * Picks the id field by runtime type, one branch per model. Any other type gives null, so
     * clique still runs: a plain String item, for example, calls clique(null).
     */
    private fun id(item: Any) = when (item) {
        is Dispositivo -> item.idDispositivo
        is Divisao -> item.idDivisao
        is Unidade -> item.idUnidade
        is PessoaCorrespondencia -> item.idPessoa
        is TamanhoCompartimento -> item.idTamanhoCompartimento
        else -> null
    }
}
