/*
 * Holds the chosen person in solicitante, starting from the constructor value. A tap replaces it,
 * reports the row's position and rebinds every row.
 */
package com.talbelia.center.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.talbelia.center.R
import com.talbelia.center.model.PessoaAgenda

// The people who may request a booking; the chosen one is checked.
class AgendamentoEdicaoSolicitanteListAdapter(
    private val context: Context,
    private val pessoas: List<PessoaAgenda>,
    private var solicitante: PessoaAgenda,
    private val selecionadoItem: (Int) -> Unit
) : RecyclerView.Adapter<AgendamentoEdicaoSolicitanteListAdapter.Holder>() {

    class Holder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)

    /**
     * The row layout's root must be a CheckedTextView, or the cast fails.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.row_agenda_solicitante, parent, false) as CheckedTextView)

    override fun getItemCount() = pessoas.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val pessoa = pessoas[position]
        holder.view.text = pessoa.nome
        // Rows are matched by idPessoa, not by object, so an equal person from another list still
        // shows as checked.
        holder.view.isChecked = pessoa.idPessoa == solicitante.idPessoa
        holder.view.setOnClickListener {
            solicitante = pessoa
            selecionadoItem(holder.adapterPosition)
            // Rebinding all rows unchecks the previous choice. The callback gets the row's current
            // adapter position.
            notifyDataSetChanged()
        }
    }
}
