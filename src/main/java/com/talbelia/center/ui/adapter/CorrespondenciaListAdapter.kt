/*
 * Shows Correspondencia items as RecyclerView rows and turns taps on them into screens. The
 * adapter keeps its own list, which only grows through addItens as pages arrive. Each ViewHolder
 * fills a row from one item and sets up two tap paths: the card opens an edit screen or a
 * read-only screen, and the swipe-revealed deliver strip opens the delivery screen. Both paths
 * stop first when the connection check fails. Both choose by the same three tests: whether the
 * item is delivered, whether permission "120_C" is held, and whether the item has a dispositivo.
 */
package com.talbelia.center.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.google.android.material.card.MaterialCardView
import com.talbelia.center.R
import com.talbelia.center.auth.Permission
import com.talbelia.center.extension.convertDateStringToStringDateFormated
import com.talbelia.center.helper.NetworkUtils
import com.talbelia.center.helper.Utils
import com.talbelia.center.model.Correspondencia
import com.talbelia.center.ui.activity.correspondencia.CorrespondenciaEditarActivity
import com.talbelia.center.ui.activity.correspondencia.CorrespondenciaEntregaActivity
import com.talbelia.center.ui.activity.correspondencia.CorrespondenciaVisualizarActivity

class CorrespondenciaListAdapter internal constructor(private val context: Context) : RecyclerView.Adapter<CorrespondenciaListAdapter.ViewHolder>() {

    /**
     * Items in display order. addItens only appends, so the positions of earlier rows never shift.
     */
    private var itens: MutableList<Correspondencia> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_correspondencia, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = itens.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemAtual = itens[position]
        holder.bindView(itemAtual)
    }

    /**
     * The parameter shadows the field, hence this.itens. The size read before addAll is the first
     * new position, and only the new range is notified. Example: with 10 rows shown and 5 added,
     * positions 10 to 14 are reported as inserted.
     */
    fun addItens(itens: List<Correspondencia>) {
        val count = this.itens.size
        this.itens.addAll(itens)
        notifyItemRangeInserted(count, itens.size)
    }

    fun removerItens() {
        this.notifyDataSetChanged()
        this.itens = mutableListOf()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Holders are reused across positions, so every view and listener is set again on each
         * bind, and the listeners capture this item.
         */
        fun bindView(item: Correspondencia) {
            itemView.findViewById<MaterialCardView>(R.id.rowCorrespondenciaCardView).setOnClickListener {
                abrirTelaCorrespondencia(itemView.context, item)
            }
            itemView.findViewById<TextView>(R.id.rowCorrespondenciaDescricao).text =
                Utils.retirarCaracteres(item.identificacao, 40)
            itemView.findViewById<TextView>(R.id.rowCorrespondenciaHorario).text = item.horarioRecebimento()
            itemView.findViewById<TextView>(R.id.rowCorrespondenciaData).text =
                item.dtRecebimento?.convertDateStringToStringDateFormated()

            configuraEntregaDeCorrespondecia(item)
            configuraRowSelecionada(item.entregue)
        }

        private fun abrirTelaCorrespondencia(context: Context, item: Correspondencia) {
            if (naoPossuiConexao()) return

            var intent = Intent(context, CorrespondenciaEditarActivity::class.java)
            // The editor opens only for an undelivered item with no dispositivo when permission
            // 120_C is held. Any one of the three conditions switches to the read-only screen.
            if (item.entregue || !Permission.hasPermission("120_C") || isCorreioInteligente(item)) {
                intent = Intent(context, CorrespondenciaVisualizarActivity::class.java)
            }
            intent.putExtra("CORRESPONDENCIA", item)

            context.startActivity(intent)
        }

        /**
         * Delivered items and items with a dispositivo never show the deliver strip, whatever the
         * permission.
         */
        private fun configuraEntregaDeCorrespondecia(correspondencia: Correspondencia) {
            if (correspondencia.entregue || isCorreioInteligente(correspondencia)) {
                itemView.findViewById<LinearLayout>(R.id.row_linear_entregar).visibility = View.GONE
            } else {
                // The strip is visible only with permission 120_C, and its listener is attached
                // either way.
                itemView.findViewById<LinearLayout>(R.id.row_linear_entregar).visibility = isPossuiPermissaoParaEntregar()
                itemView.findViewById<LinearLayout>(R.id.row_linear_entregar).setOnClickListener {
                    val context = itemView.context
                    if (naoPossuiConexao()) return@setOnClickListener

                    val intent = Intent(context, CorrespondenciaEntregaActivity::class.java)
                    intent.putExtra("CORRESPONDENCIA", correspondencia)
                    context.startActivity(intent)

                    // Runs after the delivery screen is started and shuts the revealed strip, so
                    // the row is closed when the user comes back.
                    itemView.findViewById<SwipeRevealLayout>(R.id.swipe).close(false)
                }
            }
        }

        /**
         * True when verificaConexaoMostraAlerta returns false, which both tap paths treat as a
         * reason to return early.
         */
        fun naoPossuiConexao() = !NetworkUtils.verificaConexaoMostraAlerta(itemView)

        private fun isPossuiPermissaoParaEntregar() =
            if (Permission.hasPermission("120_C")) View.VISIBLE else View.GONE

        private fun configuraRowSelecionada(isEntregue: Boolean) =
            itemView.findViewById<ImageView>(R.id.rowCorrespondenciaIcon).let {
                if (isEntregue) {
                    it.setImageResource(R.drawable.ic_envelope_open)
                } else {
                    it.setImageResource(R.drawable.ic_envelope_close)
                }
            }

        private fun isCorreioInteligente(item: Correspondencia) = item.dispositivo != null

    }
}
