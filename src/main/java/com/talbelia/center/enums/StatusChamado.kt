package com.talbelia.center.enums

enum class StatusChamado {
    NOVA, EM_ANDAMENTO, AGUARDANDO, RESOLVIDA, REABERTA, REJEITADA;

    companion object {
        fun toEnum(status: String): StatusChamado = valueOf(status.uppercase())

        // The author of a resolved ticket may only confirm it or reopen it.
        fun valuesAutor(): Array<StatusChamado> = arrayOf(RESOLVIDA, REABERTA)
    }
}
