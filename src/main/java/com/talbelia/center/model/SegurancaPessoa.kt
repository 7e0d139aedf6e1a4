/*
 * A person's keyword and duress password.
 */
package com.talbelia.center.model

class SegurancaPessoa {
    var palavraChave: String? = null
    var senhaCoacao: String? = null
}
