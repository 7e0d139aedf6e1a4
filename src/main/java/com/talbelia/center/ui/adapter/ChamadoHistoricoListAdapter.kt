/*
 * Adapts a fixed list of RespostaChamado to a RecyclerView. The list is held as given, so the row
 * count and order follow it, and nothing here refreshes it later.
 */
package com.talbelia.center.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talbelia.center.R
import com.talbelia.center.enums.StatusChamado
import com.talbelia.center.extension.convertDateStringToStringDateFormated
import com.talbelia.center.model.RespostaChamado

// One row per reply: its text, then author, date and the status it gave the ticket.
class ChamadoHistoricoListAdapter(private val context: Context, private val respostas: List<RespostaChamado>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every row uses row_chamado with an anonymous holder that keeps no view references, so each
     * bind looks its TextViews up again by id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.row_chamado, parent, false)) {}

    override fun getItemCount() = respostas.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val resposta = respostas[position]
        holder.itemView.findViewById<TextView>(R.id.rowChamadoTitulo).text = resposta.descricao
        // Null parts are dropped before joining with " · ". For example, a reply with an author
        // and a status but no date shows "author · status". A reply with none of the three shows
        // an empty line.
        holder.itemView.findViewById<TextView>(R.id.rowChamadoInfo).text = listOfNotNull(resposta.autor,
            resposta.dataCriacao?.convertDateStringToStringDateFormated(), resposta.status?.let { StatusChamado.toEnum(it) }).joinToString(" · ")
    }
}
