/*
 * Schedule step. It shows AgendaAreaComumHorarioFragment, lets the user advance only while
 * agenda.isHorarioValido() holds, and then passes the booking to the requester step.
 */
package com.talbelia.center.ui.activity.agendaAreaComum

import android.text.Html
import android.text.Spanned
import com.talbelia.center.R
import com.talbelia.center.ui.fragment.agendaAreaComumAbas.AgendaAreaComumHorarioFragment

class AgendaAreaComumHorarioActivity : AgendaAreaComumPorEtapasActivity() {

    override fun layoutRestId() = R.layout.activity_agenda_area_comum_horario
    /**
     * The area picked in the previous step is inserted into the description.
     */
    override fun getDescritivo(): Spanned = Html.fromHtml(getString(R.string.agenda_horario_descritivo, agenda.areaComum.nome))
    override fun aba() = AgendaAreaComumHorarioFragment.create(agenda, this)
    override fun validarButtonRegras() = agenda.isHorarioValido()
    override fun prepararObjeto() = proximaPagina(AgendaAreaComumSolicitanteActivity::class.java)
}
