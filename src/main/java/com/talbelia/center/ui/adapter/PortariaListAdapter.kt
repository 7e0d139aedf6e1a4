/*
 * Keeps a growing list of PrevisaoVisitaDTO: callers empty it with removerItens and append pages
 * with addItens. Each row shows the visitor's name and a period line. A tap opens
 * PrevisaoVisitaActivity with the DTO as an extra.
 */
package com.talbelia.center.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talbelia.center.R
import com.talbelia.center.helper.Constantes
import com.talbelia.center.model.PrevisaoVisitaDTO
import com.talbelia.center.ui.activity.portaria.PrevisaoVisitaActivity

class PortariaListAdapter(private val context: Context) : RecyclerView.Adapter<PortariaListAdapter.ViewHolder>() {
    private val itens = mutableListOf<PrevisaoVisitaDTO>()

    fun removerItens() {
        itens.clear()
        // Every row changes at once here, so the whole list is redrawn instead of announcing a
        // range.
        notifyDataSetChanged()
    }

    fun addItens(novos: List<PrevisaoVisitaDTO>) {
        itens.addAll(novos)
        // Only the appended range is announced. For example, with 10 rows and 5 new ones,
        // itens.size is 15, so rows 10 through 14 are inserted.
        notifyItemRangeInserted(itens.size - novos.size, novos.size)
    }

    override fun getItemCount() = itens.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_portaria, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = itens[position]
        holder.nome.text = item.nomeVisitante
        // Service providers and plain visitors get different format strings. Both are filled with
        // dataInicio then dataFim.
        holder.periodo.text = context.getString(if (item.prestarServico) R.string.periodo_prestador else R.string.periodo_visita,
            item.dataInicio, item.dataFim)
        holder.itemView.setOnClickListener {
            // The DTO itself travels in the Intent under
            // Constantes.Parcelable.PREVISAO_VISITA_DTO, which requires it to be Parcelable.
            context.startActivity(Intent(context, PrevisaoVisitaActivity::class.java)
                .putExtra(Constantes.Parcelable.PREVISAO_VISITA_DTO, item))
        }
    }

    /**
     * Both TextViews are looked up once per holder, and every later bind reuses them.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nome: TextView = view.findViewById(R.id.row_portaria_nome)
        val periodo: TextView = view.findViewById(R.id.row_portaria_periodo)
    }
}
