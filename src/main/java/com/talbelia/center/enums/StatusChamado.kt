package com.talbelia.center.enums

import com.talbelia.center.helper.Constantes

enum class StatusChamado {
    NOVA, EM_ANDAMENTO, AGUARDANDO, RESOLVIDA, REABERTA, REJEITADA;

    // The text the user sees, in declaration order.
    override fun toString(): String = with(Constantes.Enum) { listOf(novo, emAndamento, aguardando, resolvido, reaberto, rejeitado)[ordinal] }

    companion object {
        fun toEnum(status: String): StatusChamado = valueOf(status.uppercase())

        // The author of a resolved ticket may only confirm it or reopen it.
        fun valuesAutor(): Array<StatusChamado> = arrayOf(RESOLVIDA, REABERTA)
    }
}
