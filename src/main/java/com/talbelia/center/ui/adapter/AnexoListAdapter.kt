/*
 * Shows one row per attachment. Tapping the name opens the attachment, and the remove icon, shown
 * only when podeRemover is set, asks the caller to confirm. The list changes only through add and
 * remover.
 */
package com.talbelia.center.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talbelia.center.R
import com.talbelia.center.enums.TipoAnexo
import com.talbelia.center.model.AnexoTemp

class AnexoListAdapter(
    tipoAnexo: TipoAnexo,
    private val context: Context,
    private val podeRemover: Boolean,
    private val confirmarRemocao: (AnexoTemp?) -> Unit,
    private val acessarAnexo: (String) -> Unit
) : RecyclerView.Adapter<AnexoListAdapter.ViewHolder>() {

    val listaAnexos = mutableListOf<AnexoTemp>()

    fun add(anexo: AnexoTemp) {
        listaAnexos.add(anexo)
        // The new item is last, at size - 1, so only that row is inserted.
        notifyItemInserted(listaAnexos.size - 1)
    }

    fun remover(anexo: AnexoTemp) {
        // indexOf matches by equals. The attachment must be in the list, because an index of -1
        // would make removeAt throw.
        val posicao = listaAnexos.indexOf(anexo)
        listaAnexos.removeAt(posicao)
        notifyItemRemoved(posicao)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_anexo, parent, false))

    override fun getItemCount() = listaAnexos.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val anexo = listaAnexos[position]
        holder.nome.text = anexo.nome
        // The callback gets the attachment's name, not the object.
        holder.nome.setOnClickListener { acessarAnexo(anexo.nome) }
        holder.remover.visibility = if (podeRemover) View.VISIBLE else View.GONE
        holder.remover.setOnClickListener { confirmarRemocao(anexo) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nome: TextView = view.findViewById(R.id.rowAnexoNome)
        val remover: View = view.findViewById(R.id.rowAnexoRemover)
    }
}
