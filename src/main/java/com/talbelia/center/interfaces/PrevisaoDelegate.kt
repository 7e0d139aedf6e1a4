/*
 * A single callback with no arguments, finalizar, for its listener.
 */
package com.talbelia.center.interfaces

interface PrevisaoDelegate {
    fun finalizar()
}
