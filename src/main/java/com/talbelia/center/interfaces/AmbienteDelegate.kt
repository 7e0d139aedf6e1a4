/*
 * Callback handed the new id through trocaDeAmbiente.
 */
package com.talbelia.center.interfaces

interface AmbienteDelegate {
    fun trocaDeAmbiente(novoId: Int)
}
