package com.talbelia.center.model

import com.talbelia.center.enums.TipoEvento

// raio in metres around EventoDTO's point; 0.0 turns the check off.
class Evento(
    var id: Int? = null,
    var nome: String? = null,
    var tipoEvento: TipoEvento? = null,
    var raio: Double? = 0.0
)
