/*
 * Lets a booking screen receive an updated AgendaAreaComum and the area's RegraAgendamento.
 */
package com.talbelia.center.interfaces

import com.talbelia.center.model.AgendaAreaComum
import com.talbelia.center.model.RegraAgendamento

interface AgendaAreaComumDelegate {
    fun atualizaAgendaAreaComum(agenda: AgendaAreaComum)
    fun getRegraAreaComum(regra: RegraAgendamento)
}
