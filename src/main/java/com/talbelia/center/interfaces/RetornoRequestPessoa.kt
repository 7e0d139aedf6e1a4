/*
 * Result of a person request: success delivers the Pessoa with its Escolaridade and EstadoCivil
 * lists in one Triple, and failure delivers an error text.
 */
package com.talbelia.center.interfaces

import com.talbelia.center.model.Escolaridade
import com.talbelia.center.model.EstadoCivil
import com.talbelia.center.model.Pessoa

interface RetornoRequestPessoa<T> {
    fun sucesso(response: Triple<Pessoa, ArrayList<Escolaridade>, ArrayList<EstadoCivil>>)

    fun error(error: String)
}
