/*
 * Lists the account's events and sends the one the user taps after a confirmation dialog.
 * onViewCreated loads an EventoDTO from EventoManger, keeps it in eventoDTO and gives its eventos
 * to the adapter. A tapped row goes to confirmar. Both the end of its countdown and its send
 * button lead to enviar, which opens EventoActivity with the event and the whole DTO as JSON.
 * Cancelling the dialog stops the countdown, so nothing is sent.
 */
package com.talbelia.center.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.talbelia.center.R
import com.talbelia.center.databinding.DialogConfirmarEventoBinding
import com.talbelia.center.helper.Alertas
import com.talbelia.center.model.Evento
import com.talbelia.center.model.EventoDTO
import com.talbelia.center.network.evento.EventoManger
import com.talbelia.center.ui.activity.EventoActivity
import com.talbelia.center.ui.adapter.SegurancaListAdapter
import kotlinx.android.synthetic.main.fragment_lista_seguranca.view.*

// The account's events; a chosen one is sent after a short countdown the user may cut short or cancel.
class TimelineEventosFragment : Fragment() {
    // Stays empty until the load succeeds, and enviar sends whatever is here. It is assigned
    // before mostrar, so rows can only be tapped once it holds the same response they came from.
    private var eventoDTO = EventoDTO()
    private val adapter = object : SegurancaListAdapter<Evento>() {
        override fun titulo(item: Evento) = item.nome
        override fun descricao(item: Evento): String? = null
        // itens is the adapter's current list, so posicao indexes the events last passed to
        // mostrar.
        override fun aoClicar(posicao: Int) = confirmar(itens[posicao])
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_lista_seguranca, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.recyclerView.layoutManager = LinearLayoutManager(context)
        view.recyclerView.adapter = adapter
        EventoManger().get({
            eventoDTO = it
            adapter.mostrar(it.eventos)
            view.listaVaziaTextView.text = getString(R.string.lista_vazia)
            // The empty-list message shows only when the response has no events and is hidden
            // again on a later non-empty load.
            view.listaVaziaTextView.visibility = if (it.eventos.isEmpty()) View.VISIBLE else View.GONE
        }, { Alertas.snackErro(view, getString(R.string.erro_carregar_eventos)) })
    }

    private fun confirmar(evento: Evento) {
        val dialogo = DialogConfirmarEventoBinding.inflate(layoutInflater)
        val alerta = AlertDialog.Builder(requireContext()).setView(dialogo.root).create()
        // The countdown runs 5000 ms in all, with ticks 1000 ms apart, so the dialog counts down
        // from 5.
        val contagem = object : CountDownTimer(5000, 1000) {
            override fun onTick(restante: Long) {
                // Adding 999 before dividing rounds up. For example, 4999 ms left shows 5 and 1 ms
                // left shows 1, so the text never reads 0 while the count runs.
                dialogo.dialogTempoTextView.text = getString(R.string.enviando_evento_em, evento.nome, (restante + 999) / 1000)
            }

            override fun onFinish() {
                alerta.dismiss()
                enviar(evento)
            }
        }
        dialogo.dialogEnviar.setOnClickListener {
            // The timer is stopped first so onFinish cannot send the same event a second time.
            contagem.cancel()
            alerta.dismiss()
            enviar(evento)
        }
        // cancel(), unlike dismiss(), fires the cancel listener below, which stops the countdown.
        // A Back press or a tap outside the dialog takes the same path.
        dialogo.dialogCancelar.setOnClickListener { alerta.cancel() }
        alerta.setOnCancelListener { contagem.cancel() }
        alerta.show()
        contagem.start()
    }

    private fun enviar(evento: Evento) {
        // The countdown can finish after the fragment has been detached, and startActivity on a
        // detached fragment throws, so the send is dropped in that case.
        if (!isAdded) return
        startActivity(Intent(context, EventoActivity::class.java)
            .putExtra("EVENTO_PARCELABLE", Gson().toJson(evento))
            .putExtra("EVENTO_DTO_PARCELABLE", Gson().toJson(eventoDTO)))
    }
}
