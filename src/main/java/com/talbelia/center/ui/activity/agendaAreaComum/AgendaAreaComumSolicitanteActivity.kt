/*
 * Requester step. It shows AgendaAreaComumSolicitanteFragment and has no rule of its own, so the
 * base default lets it advance to the note and terms step with the booking serialized.
 */
package com.talbelia.center.ui.activity.agendaAreaComum

import android.text.Html
import android.text.Spanned
import com.talbelia.center.R
import com.talbelia.center.ui.fragment.agendaAreaComumAbas.AgendaAreaComumSolicitanteFragment

class AgendaAreaComumSolicitanteActivity : AgendaAreaComumPorEtapasActivity() {

    override fun layoutRestId() = R.layout.activity_agenda_area_comum_solicitante
    override fun getDescritivo(): Spanned = Html.fromHtml(getString(R.string.agenda_solicitante_descritivo))
    override fun aba() = AgendaAreaComumSolicitanteFragment.create(agenda, this)
    override fun prepararObjeto() = proximaPagina(AgendaAreaComumObservacaoTermosActivity::class.java)
}
