/*
 * Shows the bookings fetched by AgendaAreaComumManager through a SegurancaListAdapter subclass and
 * fetches them again on every resume. A tapped booking is serialized to JSON with Gson before
 * AgendaAreaComumActivity is opened. The floating button opens
 * AgendaAreaComumDescricaoAreaActivity.
 */
package com.talbelia.center.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.talbelia.center.R
import com.talbelia.center.helper.Alertas
import com.talbelia.center.model.AgendaAreaComum
import com.talbelia.center.network.agendaAreaComum.AgendaAreaComumManager
import com.talbelia.center.ui.activity.agendaAreaComum.AgendaAreaComumActivity
import com.talbelia.center.ui.activity.agendaAreaComum.AgendaAreaComumDescricaoAreaActivity
import com.talbelia.center.ui.activity.agendaAreaComum.AgendaAreaComumPorEtapasActivity
import com.talbelia.center.ui.adapter.SegurancaListAdapter
import kotlinx.android.synthetic.main.fragment_agenda_area_comum.*

// The account's bookings of common areas: a tap opens one, the button starts a new one.
class AgendaAreaComumFragment : BaseFragment() {

    private val adapter = object : SegurancaListAdapter<AgendaAreaComum>() {
        override fun titulo(item: AgendaAreaComum) = item.areaComum.nome

        // Fills R.string.agenda_linha with the date, start time, end time and requester name, in
        // that order. A missing requester gives an empty name instead of the text "null".
        override fun descricao(item: AgendaAreaComum) =
            getString(R.string.agenda_linha, item.data, item.horaInicio, item.horaFim, item.solicitante?.nome.orEmpty())

        // The JSON goes under the AGENDA key declared on AgendaAreaComumPorEtapasActivity, so the
        // opened screen has to read that same key.
        override fun aoClicar(posicao: Int) = startActivity(Intent(context, AgendaAreaComumActivity::class.java)
            .putExtra(AgendaAreaComumPorEtapasActivity.AGENDA, Gson().toJson(itens[posicao])))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_agenda_area_comum, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is attached with no rows. Data arrives only from the fetch in onResume.
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        fab.setOnClickListener { startActivity(Intent(context, AgendaAreaComumDescricaoAreaActivity::class.java)) }
    }

    override fun onResume() {
        super.onResume()
        AgendaAreaComumManager().get({
            // The reply can arrive after the view is gone, and then the empty-list label cannot be
            // reached, so the result is dropped.
            if (view == null) return@get
            adapter.mostrar(it)
            // The empty-list label shows only when the fetch returns zero bookings. Otherwise it
            // is removed from the layout.
            listaVaziaTextView.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }, { Alertas.snackErro(view, it) })
    }
}
