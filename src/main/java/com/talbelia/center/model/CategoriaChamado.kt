/*
 * A chamado category: an id plus a nome that defaults to empty.
 */
package com.talbelia.center.model

data class CategoriaChamado(var idCategoria: Int? = null, var nome: String = "")
