/*
 * Checks a booking against its RegraAgendamento.
 */
package com.talbelia.center.model

import android.content.Context

class AgendaAreaComumValidacoes(context: Context, private val regra: RegraAgendamento) {

    /**
     * When a note is required, one of only spaces counts as missing. When there is no terms text,
     * leuAceite is not checked.
     */
    fun isObservacaoTermosValido(agenda: AgendaAreaComum) =
        (!regra.observacaoObrigatoria || agenda.observacao.isNotBlank()) && (regra.termosDeUso.isEmpty() || agenda.leuAceite)
}
