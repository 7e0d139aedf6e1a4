/*
 * A user with the accounts they can select, an empty list by default.
 */
package com.talbelia.center.model

class Usuario {
    var contas: List<Conta> = listOf()
}
