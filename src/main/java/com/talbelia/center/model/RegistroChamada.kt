/*
 * A call record: its origin, date and whether it was answered.
 */
package com.talbelia.center.model

class RegistroChamada(
    var origem: String? = null,
    var data: String? = null,
    var atendida: Boolean = false
)
