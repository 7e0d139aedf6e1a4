/*
 * A marital status, equal by value and shown by its description.
 */
package com.talbelia.center.model

data class EstadoCivil(var id: Int? = null, var descricao: String? = null) {
    override fun toString() = descricao.orEmpty()
}
