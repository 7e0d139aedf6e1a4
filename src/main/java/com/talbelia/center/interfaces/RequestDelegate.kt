/*
 * Outcome of a request: sucesso with no data, or erro with the error text.
 */
package com.talbelia.center.interfaces

interface RequestDelegate {
    fun sucesso()
    fun erro(msgErro: String)
}
