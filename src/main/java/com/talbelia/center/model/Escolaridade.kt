package com.talbelia.center.model

// Equal by value, so the stored one selects the same item among the loaded ones.
data class Escolaridade(var id: Int? = null, var descricao: String? = null) {
    override fun toString() = descricao.orEmpty()
}
