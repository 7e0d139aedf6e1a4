/*
 * Runs three PessoaManger calls in sequence: the logged person, then the schooling levels, then
 * the marital statuses. It hands them to retorno as one Triple after putting the placeholder first
 * in each list. Any failure goes to retorno.error.
 */
package com.talbelia.center.model

import android.content.Context
import com.talbelia.center.R
import com.talbelia.center.interfaces.RetornoRequestPessoa
import com.talbelia.center.network.pessoa.PessoaManger

/** Loads the logged person and both lists; each list starts with the spinner's placeholder. */
class DadosPessoaisRequest(context: Context, retorno: RetornoRequestPessoa<Any>) {

    init {
        val manger = PessoaManger()
        val erro: (String) -> Unit = { retorno.error(it) }
        // Each call starts only after the previous one succeeded, so a failure stops the chain and
        // at most one error is reported.
        manger.getPessoaLogada({ pessoa ->
            manger.getEscolaridades({ escolaridades ->
                manger.getEstadosCivis({ estadosCivis ->
                    escolaridades.add(0, Escolaridade(descricao = context.getString(R.string.pessoa_escolaridade)))
                    estadosCivis.add(0, EstadoCivil(descricao = context.getString(R.string.pessoa_estado_civil)))
                    retorno.sucesso(Triple(pessoa, escolaridades, estadosCivis))
                }, erro)
            }, erro)
        }, erro)
    }
}
