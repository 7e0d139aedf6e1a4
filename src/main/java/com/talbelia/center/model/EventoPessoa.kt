/*
 * Links a person to an event, with the coordinates kept as strings.
 */
package com.talbelia.center.model

class EventoPessoa(
    var id: Int? = null,
    var eventoId: Int? = null,
    var pessoaId: Int? = null,
    var latitude: String? = null,
    var longitude: String? = null
)
