/*
 * Edits an existing booking in three tabs that are all given the same AgendaAreaComum, and they
 * report back through the AgendaAreaComumDelegate callbacks. Each report calls
 * atualizaAgendaAreaComum. It enables the save button only when the schedule is valid and the
 * area's rule, delivered through getRegraAreaComum, accepts the note and terms. Saving goes
 * through salvarAgenda and closes the screen on success.
 */
package com.talbelia.center.ui.activity.agendaAreaComum

import android.os.Bundle
import com.google.gson.Gson
import com.talbelia.center.R
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.interfaces.AgendaAreaComumDelegate
import com.talbelia.center.model.AgendaAreaComum
import com.talbelia.center.model.AgendaAreaComumValidacoes
import com.talbelia.center.model.RegraAgendamento
import com.talbelia.center.ui.adapter.PortariaAbasAdapter
import com.talbelia.center.ui.fragment.agendaAreaComumAbas.AgendaAreaComumHorarioFragment
import com.talbelia.center.ui.fragment.agendaAreaComumAbas.AgendaAreaComumObservacaoFragment
import com.talbelia.center.ui.fragment.agendaAreaComumAbas.AgendaAreaComumSolicitanteFragment
import kotlinx.android.synthetic.main.activity_agenda_area_comum.*

/** One booking, opened from the bookings list with its JSON under AGENDA: schedule, requester and note tabs, saved with PUT. */
class AgendaAreaComumActivity : BaseActivity(), AgendaAreaComumDelegate {

    private lateinit var agenda: AgendaAreaComum
    // Null until getRegraAreaComum delivers the area's rule; while it is null the save button
    // stays disabled.
    private var validacoes: AgendaAreaComumValidacoes? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agenda_area_comum)
        // The booking is parsed from JSON under the AGENDA key, the same key the new-booking steps
        // use.
        agenda = Gson().fromJson(intent.getStringExtra(AgendaAreaComumPorEtapasActivity.AGENDA), AgendaAreaComum::class.java)
        initToolbar(agenda.areaComum.nome.orEmpty())
        val abas = PortariaAbasAdapter(supportFragmentManager)
        abas.addItem(AgendaAreaComumHorarioFragment.create(agenda, this), getString(R.string.agenda_horario))
        abas.addItem(AgendaAreaComumSolicitanteFragment.create(agenda, this), getString(R.string.agenda_solicitante))
        abas.addItem(AgendaAreaComumObservacaoFragment.create(agenda, this), getString(R.string.agenda_observacao))
        // With three tabs, a limit of 2 keeps every tab alive, so each one keeps its state and can
        // still report to the delegate while off screen.
        viewPager.offscreenPageLimit = 2
        viewPager.adapter = abas
        tabLayout.setupWithViewPager(viewPager)
        salvarButton.setOnClickListener { salvarAgenda(agenda, salvarButton) { finish() } }
        // This runs once at start so the button matches the loaded booking before any tab reports.
        atualizaAgendaAreaComum(agenda)
    }

    override fun atualizaAgendaAreaComum(agenda: AgendaAreaComum) {
        // The == true check treats a rule that has not arrived yet as invalid.
        validarButton(agenda.isHorarioValido() && validacoes?.isObservacaoTermosValido(agenda) == true, true)
    }

    override fun getRegraAreaComum(regra: RegraAgendamento) {
        validacoes = AgendaAreaComumValidacoes(this, regra)
        // The button is rechecked at once, since the rule may arrive after the tabs have already
        // reported their changes.
        atualizaAgendaAreaComum(agenda)
    }
}
