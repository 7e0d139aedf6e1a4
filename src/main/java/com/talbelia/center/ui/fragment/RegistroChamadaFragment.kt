/*
 * Fetches the call records once, when the view is created, through AcessoManger.getChamadas. They
 * show in a SegurancaListAdapter subclass with the origin as title and the date plus answered or
 * missed as the line below.
 */
package com.talbelia.center.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbelia.center.R
import com.talbelia.center.helper.Alertas
import com.talbelia.center.model.RegistroChamada
import com.talbelia.center.network.acesso.AcessoManger
import com.talbelia.center.ui.adapter.SegurancaListAdapter
import kotlinx.android.synthetic.main.fragment_lista_seguranca.view.*

// Calls the unit's intercom (VoIP) received.
class RegistroChamadaFragment : Fragment() {
    private val adapter = object : SegurancaListAdapter<RegistroChamada>() {
        override fun titulo(item: RegistroChamada) = item.origem
        // An answered call reads its date, a middle dot, then the chamada_atendida text. An
        // unanswered one ends with chamada_perdida instead.
        override fun descricao(item: RegistroChamada) =
            "${item.data} · ${getString(if (item.atendida) R.string.chamada_atendida else R.string.chamada_perdida)}"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_lista_seguranca, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.recyclerView.layoutManager = LinearLayoutManager(context)
        view.recyclerView.adapter = adapter
        // Loaded here only, not on resume, so new calls appear when the view is rebuilt. The
        // callbacks use the view passed in, and on failure the manager's error is ignored in favor
        // of a fixed message.
        AcessoManger().getChamadas({
            adapter.mostrar(it)
            // The label text is set in code on every success, but the label shows only when the
            // list is empty.
            view.listaVaziaTextView.text = getString(R.string.lista_vazia)
            view.listaVaziaTextView.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }, { Alertas.snackErro(view, getString(R.string.erro_carregar_chamadas)) })
    }
}
