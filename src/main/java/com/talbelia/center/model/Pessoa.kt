package com.talbelia.center.model

import android.content.Context
import com.google.gson.Gson
import com.talbelia.center.helper.Constantes

class Pessoa {
    var idPessoa: Int? = null
    var nome: String? = null
    var sobrenome: String? = null
    var nomeDeApresentacao: String? = null
    var foto: String? = null
    var pessoaUnidades: List<PessoaUnidade>? = null

    val primeiraLetraNome: String
        get() = (nomeDeApresentacao ?: nome).orEmpty().ifEmpty { "?" }.take(1)

    fun salvaPessoaLogada(context: Context) {
        context.getSharedPreferences(Constantes.SHARED_PREF_NAME, Context.MODE_PRIVATE).edit()
            .putString(Constantes.SP_PESSOA_LOGADA, Gson().toJson(this)).apply()
    }

    companion object {
        // Throws when no person is stored: the session has to be loaded again.
        @JvmStatic
        fun getPessoaLogada(context: Context): Pessoa {
            val json = context.getSharedPreferences(Constantes.SHARED_PREF_NAME, Context.MODE_PRIVATE)
                .getString(Constantes.SP_PESSOA_LOGADA, null) ?: throw IllegalStateException("Nenhuma pessoa logada")
            return Gson().fromJson(json, Pessoa::class.java)
        }

        @JvmStatic
        fun isUnidadeAssociada(context: Context): Boolean =
            runCatching { !getPessoaLogada(context).pessoaUnidades.isNullOrEmpty() }.getOrDefault(false)

        @JvmStatic
        fun nomeSobrenome(pessoa: Pessoa): String = listOfNotNull(pessoa.nome, pessoa.sobrenome).joinToString(" ")
    }
}
