package com.talbelia.center.model

import android.content.Context
import com.google.gson.Gson

// A booking of a common area; dates as dd/MM/yyyy, times as HH:mm.
class AgendaAreaComum {
    var idAgendaAreaComum: Int? = null
    var areaComum = AreaComum()
    var data = ""
    var horaInicio = ""
    var horaFim = ""
    var observacao = ""
    var leuAceite = false
    var solicitante: PessoaAgenda? = null
    var pessoaUnidade: PessoaUnidade? = null

    fun isHorarioValido() = data.isNotEmpty() && horaInicio.isNotEmpty() && horaFim > horaInicio

    companion object {
        // A new booking is requested by the logged person, for their first unit.
        fun nova(context: Context) = AgendaAreaComum().apply {
            solicitante = Gson().fromJson(Gson().toJson(Pessoa.getPessoaLogada(context)), PessoaAgenda::class.java)
            pessoaUnidade = solicitante?.pessoaUnidades?.firstOrNull()
        }
    }
}

class AreaComum {
    var idAreaCommum: Int? = null
    var nome: String? = null
    var descricao: String? = null
}

class PessoaAgenda {
    var idPessoa: Int? = null
    var nome: String? = null
    var pessoaUnidades: List<PessoaUnidade>? = null
}
