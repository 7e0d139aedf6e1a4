/*
 * A reply to a ticket: its text, visibility, status, author and creation date.
 */
package com.talbelia.center.model

data class RespostaChamado(
    var chamadoId: Int? = null,
    var descricao: String? = null,
    var publico: Boolean? = null,
    var status: String? = null,
    var autor: String? = null,
    var dataCriacao: String? = null
)
