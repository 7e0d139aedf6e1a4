package com.talbelia.center.model

import java.math.BigDecimal

// How a common area is booked: terms of use (a Base64 file), price, required note, and its fixed time
// slots (none: any start and end time).
class RegraAgendamento {
    var termosDeUso = ""
    var nomeTermosDeUso = ""
    var valorAgendamento: BigDecimal = BigDecimal.ZERO
    var observacaoObrigatoria = false
    var horarios: List<HorarioAgendamento> = listOf()
}

class HorarioAgendamento {
    var horaInicio = ""
    var horaFim = ""
}
