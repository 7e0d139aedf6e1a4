/*
 * Two modes, FAIXA_HORARIO and PERIODO, with ordinals 0 and 1 respectively.
 */
package com.talbelia.center.enums

enum class TipoValidacaoPrevisaoVisita { FAIXA_HORARIO, PERIODO }
