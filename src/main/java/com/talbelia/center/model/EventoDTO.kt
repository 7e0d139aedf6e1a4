package com.talbelia.center.model

// The account's events with the condominium's location.
class EventoDTO(
    var latitude: Double? = null,
    var longitude: Double? = null,
    var eventos: List<Evento> = ArrayList()
)
