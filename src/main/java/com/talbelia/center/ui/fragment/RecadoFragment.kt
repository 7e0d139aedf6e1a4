/*
 * Loads recados from RecadoManger on every resume, showing a progress bar during the request and
 * putting each result into a new RecadoListAdapter. Each row opens RecadoActivity with the id
 * under RECADO_ID. The floating button asks in a two-item dialog how to address the recado, then
 * opens RecadoDivisaoActivity with a Boolean flag.
 */
package com.talbelia.center.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbelia.center.R
import com.talbelia.center.extension.convertDateStringToStringDateFormated
import com.talbelia.center.helper.Alertas
import com.talbelia.center.model.Recado
import com.talbelia.center.model.Unidade
import com.talbelia.center.network.recado.RecadoManger
import com.talbelia.center.ui.activity.recado.RecadoActivity
import com.talbelia.center.ui.activity.recado.RecadoDivisaoActivity
import kotlinx.android.synthetic.main.fragment_recado.*

/** The wall of recados: the ones sent to the user's units and the user's own, newest first. */
class RecadoFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_recado, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recadoRecyclerView.layoutManager = LinearLayoutManager(view.context)
        // novoRecado calls requireContext, which only works while the fragment is attached, as it
        // is while its button can be tapped.
        recadoNovoFab.setOnClickListener { novoRecado() }
    }

    // Loaded on every return, so a recado saved or changed in another screen shows up.
    override fun onResume() {
        super.onResume()
        // Each result replaces the old list whole with a new adapter. The ?. on the views lets a
        // reply that lands after the view is gone change nothing.
        RecadoManger().get({ recadoProgressBar?.visibility = View.VISIBLE }, { recadoProgressBar?.visibility = View.GONE },
            { recadoRecyclerView?.adapter = RecadoListAdapter(it) }, { Alertas.snackErro(view, it) })
    }

    // The recado goes to whole divisions, or to units chosen inside them.
    private fun novoRecado() {
        val contexto = requireContext()
        // Item 0 is the division label and item 1 the unit label, both from Unidade.
        // RECADO_UNIDADE is true only for item 1: choosing units sends true, choosing divisions
        // sends false.
        AlertDialog.Builder(contexto).setTitle(R.string.enviar_recado_para)
            .setItems(arrayOf(Unidade.rotuloDivisao(contexto), Unidade.rotuloUnidade(contexto))) { _, opcao ->
                startActivity(Intent(contexto, RecadoDivisaoActivity::class.java).putExtra("RECADO_UNIDADE", opcao == 1))
            }.show()
    }

    // Keeps the list it was built with. New data comes by building a new adapter.
    private class RecadoListAdapter(val recados: List<Recado>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_recado, parent, false)) {}

        override fun getItemCount() = recados.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val recado = recados[position]
            val view = holder.itemView
            view.findViewById<TextView>(R.id.rowRecadoAssunto).text = recado.assunto
            view.findViewById<TextView>(R.id.rowRecadoInfo).text =
                listOfNotNull(recado.autor, recado.dataCriacao?.convertDateStringToStringDateFormated()).joinToString(" · ")
            view.setOnClickListener {
                // Only idRecado is sent, under RECADO_ID, not the Recado itself.
                view.context.startActivity(Intent(view.context, RecadoActivity::class.java).putExtra("RECADO_ID", recado.idRecado))
            }
        }
    }
}
