/*
 * Callback that hands an updated Recado back to its listener.
 */
package com.talbelia.center.interfaces

import com.talbelia.center.model.Recado

interface RecadoDelegate {
    fun atualizaRecado(recado: Recado)
}
