/*
 * ChamadoManager.get takes four callbacks. The first two show and hide the progress bar, the third
 * sets a fresh ChamadoListAdapter built from the result, and the fourth shows a snackbar. Each
 * tapped row passes only its ticket id on to ChamadoActivity, while the floating button opens
 * ChamadoCategoriaActivity.
 */
package com.talbelia.center.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbelia.center.R
import com.talbelia.center.enums.StatusChamado
import com.talbelia.center.extension.convertDateStringToStringDateFormated
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.Constantes
import com.talbelia.center.model.Chamado
import com.talbelia.center.network.chamado.ChamadoManager
import com.talbelia.center.ui.activity.chamado.ChamadoActivity
import com.talbelia.center.ui.activity.chamado.ChamadoCategoriaActivity
import kotlinx.android.synthetic.main.fragment_chamado.*

/** The user's tickets (ocorrências), newest first; one opens its screen, the button starts a new one. */
class ChamadoFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_chamado, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the layout manager is set here. The adapter arrives with each successful load in
        // onResume.
        chamadoRecyclerView.layoutManager = LinearLayoutManager(view.context)
        chamadoNovoFab.setOnClickListener { startActivity(Intent(it.context, ChamadoCategoriaActivity::class.java)) }
    }

    // Loaded on every return, so a new ticket or a changed status shows up.
    override fun onResume() {
        super.onResume()
        // The ?. on the synthetic views means a reply that lands after the view is gone changes
        // nothing there.
        ChamadoManager().get({ chamadoProgressBar?.visibility = View.VISIBLE }, { chamadoProgressBar?.visibility = View.GONE },
            { chamadoRecyclerView?.adapter = ChamadoListAdapter(it) }, { Alertas.snackErro(view, it) })
    }

    // A new instance is built for every result, so it holds a fixed list and never needs change
    // notifications.
    private class ChamadoListAdapter(val chamados: List<Chamado>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_chamado, parent, false)) {}

        override fun getItemCount() = chamados.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val chamado = chamados[position]
            val view = holder.itemView
            view.findViewById<TextView>(R.id.rowChamadoTitulo).text = chamado.assunto
            // The status comes first, then the date. For example, a ticket without a date shows
            // only its status text, and one with neither shows an empty line.
            view.findViewById<TextView>(R.id.rowChamadoInfo).text = listOfNotNull(chamado.status?.let { StatusChamado.toEnum(it) },
                chamado.dataCriacao?.convertDateStringToStringDateFormated()).joinToString(" · ")
            view.setOnClickListener {
                // Only idChamado is sent, under CHAMADO_ID, not the Chamado object.
                view.context.startActivity(Intent(view.context, ChamadoActivity::class.java)
                    .putExtra(Constantes.Parcelable.CHAMADO_ID, chamado.idChamado))
            }
        }
    }
}
