/*
 * Edits the date and time of an AgendaAreaComum booking. Every change is written into the shared
 * agenda object and reported to the delegate. create hands in both, and onViewCreated fills the
 * fields from agenda and hooks up the pickers and edit handlers. It then fetches the area's
 * booking rule. If the rule lists fixed slots, the free start and end fields are hidden and a tap
 * on a slot sets both times. With no slots, the free fields stay visible and the list is empty.
 */
package com.talbelia.center.ui.fragment.agendaAreaComumAbas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbelia.center.R
import com.talbelia.center.databinding.FragmentAgendaAreaComumHorarioBinding
import com.talbelia.center.extension.afterTextChanged
import com.talbelia.center.extension.formatter
import com.talbelia.center.helper.DataCalendarioHelper
import com.talbelia.center.interfaces.AgendaAreaComumDelegate
import com.talbelia.center.interfaces.DataCalendarResponse
import com.talbelia.center.model.AgendaAreaComum
import com.talbelia.center.model.HorarioAgendamento
import com.talbelia.center.network.agendaAreaComum.AgendaAreaComumManager
import com.talbelia.center.ui.adapter.SegurancaListAdapter
import java.util.Date

// Booking tab "horário": the day, then a start and end time, or one of the area's fixed slots.
class AgendaAreaComumHorarioFragment : Fragment() {

    /**
     * Null unless create set it, in which case every ?. report below is skipped and changes stay
     * only in agenda.
     */
    private var delegate: AgendaAreaComumDelegate? = null
    /**
     * This is the caller's own object, since create assigns the reference. The fields change it in
     * place and the delegate receives it back.
     */
    private var agenda = AgendaAreaComum()
    private lateinit var binding: FragmentAgendaAreaComumHorarioBinding

    private val horarios = object : SegurancaListAdapter<HorarioAgendamento>() {
        override fun titulo(item: HorarioAgendamento) = "${item.horaInicio} - ${item.horaFim}"

        // Marks only the slot whose start and end both equal the booking's current times. Every
        // other row has no description.
        override fun descricao(item: HorarioAgendamento) =
            if (item.horaInicio == agenda.horaInicio && item.horaFim == agenda.horaFim) getString(R.string.agenda_horario_escolhido) else null

        override fun aoClicar(posicao: Int) {
            agenda.horaInicio = itens[posicao].horaInicio
            agenda.horaFim = itens[posicao].horaFim
            // The whole list is redrawn because the mark moves from the old slot to the new one.
            notifyDataSetChanged()
            delegate?.atualizaAgendaAreaComum(agenda)
        }
    }

    companion object {
        fun create(agenda: AgendaAreaComum, delegate: AgendaAreaComumDelegate) =
            AgendaAreaComumHorarioFragment().also {
                it.agenda = agenda
                it.delegate = delegate
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAgendaAreaComumHorarioBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val data = view.findViewById<EditText>(R.id.agendaEdicaoDataEditText)
        // The stored date is shown before the edit handler below is registered.
        data.setText(agenda.data)
        // Every edit, typed or picked, writes the raw text into agenda.data and then reports the
        // whole agenda.
        data.afterTextChanged { agenda.data = it; delegate?.atualizaAgendaAreaComum(agenda) }
        data.setOnClickListener {
            // The picker opens on today's date as formatted by formatter(). An empty answer leaves
            // the field unchanged.
            DataCalendarioHelper.showDataDialog(view.context, getString(R.string.agenda_data), formatter().format(Date()), true,
                response = DataCalendarResponse { if (it.isNotEmpty()) data.setText(it) })
        }
        with(binding) {
            configurarHora(agendaEdicaoHoraInicioEditText, agendaEdicaoHoraInicioImageView, R.string.agenda_hora_inicio, agenda.horaInicio) { agenda.horaInicio = it }
            configurarHora(agendaEdicaoHoraFimEditText, agendaEdicaoHoraFimImageView, R.string.agenda_hora_fim, agenda.horaFim) { agenda.horaFim = it }
            agendaEdicaoHorarioRecyclerView.layoutManager = LinearLayoutManager(view.context)
            agendaEdicaoHorarioRecyclerView.adapter = horarios
        }
        // Without an area id no rule is fetched, so both free time fields stay visible and no
        // slots are listed.
        agenda.areaComum.idAreaCommum?.let { id ->
            AgendaAreaComumManager().getRegraAgendamento(id, null, null, { regra ->
                val livre = if (regra.horarios.isEmpty()) View.VISIBLE else View.GONE
                binding.agendaEdicaoHoraInicioLayout.visibility = livre
                binding.agendaEdicaoHoraFimLayout.visibility = livre
                horarios.mostrar(regra.horarios)
            }, { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() })
        }
    }

    /**
     * Shared setup for the start and end fields. guardar writes the text into the matching agenda
     * field, then the agenda is reported. The field and its icon open the same time picker, and
     * its answer goes through setText, so it follows the same path as typing.
     */
    private fun configurarHora(campo: EditText, icone: View, titulo: Int, valor: String, guardar: (String) -> Unit) {
        campo.setText(valor)
        campo.afterTextChanged { guardar(it); delegate?.atualizaAgendaAreaComum(agenda) }
        val escolher = View.OnClickListener { DataCalendarioHelper.showHorarioDialog(campo.context, getString(titulo), DataCalendarResponse { campo.setText(it) }) }
        campo.setOnClickListener(escolher)
        icone.setOnClickListener(escolher)
    }
}
