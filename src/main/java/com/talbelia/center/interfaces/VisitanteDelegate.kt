/*
 * Callback that hands a Visitante back to its listener.
 */
package com.talbelia.center.interfaces

import com.talbelia.center.model.Visitante

interface VisitanteDelegate {
    fun retornaVisitante(visitante: Visitante)
}
