/*
 * Callback that hands an updated PrevisaoVisita back to its listener.
 */
package com.talbelia.center.interfaces

import com.talbelia.center.model.PrevisaoVisita

interface PrevisaoVisitaDelegate {
    fun atualizaPrevisao(previsaoVisita: PrevisaoVisita)
}
