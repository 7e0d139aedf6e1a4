/*
 * A person's link to a unit: whether they are responsible, and the link's end date.
 */
package com.talbelia.center.model

class PessoaUnidade {
    var idUnidade: Int? = null
    var isResponsavel = false
    var dataFim: String? = null
}
