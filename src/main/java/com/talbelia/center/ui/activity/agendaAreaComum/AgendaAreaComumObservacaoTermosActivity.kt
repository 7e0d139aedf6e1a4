/*
 * The area's rule arrives through getRegraAreaComum. Until then validacoes is null and
 * validarButtonRegras gives false, so the advance button stays disabled. prepararObjeto saves the
 * booking through salvarAgenda, and on success fecharFluxoCadastro closes the chain of steps.
 */
package com.talbelia.center.ui.activity.agendaAreaComum

import android.text.Html
import android.text.Spanned
import com.talbelia.center.R
import com.talbelia.center.model.AgendaAreaComumValidacoes
import com.talbelia.center.model.RegraAgendamento
import com.talbelia.center.ui.fragment.agendaAreaComumAbas.AgendaAreaComumObservacaoFragment
import kotlinx.android.synthetic.main.activity_agenda_area_comum_observacao_termos.*

/** Last step of a new booking: note, terms and price; saves while the area's rule is met, then closes the chain. */
class AgendaAreaComumObservacaoTermosActivity : AgendaAreaComumPorEtapasActivity() {

    private var validacoes: AgendaAreaComumValidacoes? = null

    override fun layoutRestId() = R.layout.activity_agenda_area_comum_observacao_termos
    override fun getDescritivo(): Spanned = Html.fromHtml(getString(R.string.agenda_observacao_descritivo))
    override fun aba() = AgendaAreaComumObservacaoFragment.create(agenda, this)
    override fun validarButtonRegras() = validacoes?.isObservacaoTermosValido(agenda) == true

    override fun getRegraAreaComum(regra: RegraAgendamento) {
        validacoes = AgendaAreaComumValidacoes(this, regra)
        // The button is rechecked at once, since the note may have been filled before the rule
        // arrived.
        validarButton(validarButtonRegras())
    }

    override fun prepararObjeto() = salvarAgenda(agenda, avancarButton) { fecharFluxoCadastro() }
}
