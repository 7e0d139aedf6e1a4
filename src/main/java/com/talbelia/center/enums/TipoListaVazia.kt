/*
 * Two values, PREVISAO and VEICULO, with ordinals 0 and 1 in that order.
 */
package com.talbelia.center.enums

enum class TipoListaVazia { PREVISAO, VEICULO }
