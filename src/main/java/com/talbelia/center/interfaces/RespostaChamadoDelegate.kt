/*
 * Callback that hands a RespostaChamado back to its listener.
 */
package com.talbelia.center.interfaces

import com.talbelia.center.model.RespostaChamado

interface RespostaChamadoDelegate {
    fun atualizaChamado(respostaChamado: RespostaChamado)
}
