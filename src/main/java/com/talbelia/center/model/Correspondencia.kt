/*
 * Holds a received mail item and builds its display text. dadosRecebimento joins the reception
 * details into lines, and dadosEntrega formats the delivery line. Compartimento and
 * TamanhoCompartimento carry the size of the locker compartment, which is shown through its
 * description.
 */
package com.talbelia.center.model

import android.content.Context
import android.os.Parcelable
import com.talbelia.center.R
import com.talbelia.center.extension.convertDateStringToStringDateFormated
import kotlinx.android.parcel.Parcelize

/** A mail item received for a unit; with a dispositivo it sits in a locker, which hands it over itself. */
@Parcelize
data class Correspondencia(
    var idCorrespondencia: Int? = null,
    var identificacao: String? = null,
    var observacao: String? = null,
    var unidade: Unidade? = null,
    var destinatario: PessoaCorrespondencia? = null,
    var dispositivo: Dispositivo? = null,
    var compartimento: Compartimento? = null,
    var dtRecebimento: String? = null,
    var entregue: Boolean = false,
    var dtEntrega: String? = null,
    var retiradaPor: PessoaCorrespondencia? = null
) : Parcelable {

    // Dates come as yyyy-MM-ddTHH:mm.
    fun horarioRecebimento() = dtRecebimento?.substringAfter('T')?.take(5)

    /**
     * Joins up to five lines with newlines, and listOfNotNull drops each null one. An empty
     * observacao is dropped too. With no destinatario, the recipient line names everyone
     * (encaminhar_para_todos) instead.
     */
    fun dadosRecebimento(context: Context) = listOfNotNull(
        identificacao,
        unidade?.let { "${it.divisao?.nome.orEmpty()} - ${it.nome}" },
        context.getString(R.string.correspondencia_para, destinatario?.nomePessoa ?: context.getString(R.string.encaminhar_para_todos)),
        dtRecebimento?.let { context.getString(R.string.correspondencia_recebida_em, it.convertDateStringToStringDateFormated(), horarioRecebimento()) },
        observacao?.takeIf { it.isNotEmpty() }
    ).joinToString("\n")

    /**
     * Applies the same cut as horarioRecebimento, but to dtEntrega, so a value ending in T14:35:10
     * gives 14:35 as the time.
     */
    fun dadosEntrega(context: Context) = context.getString(R.string.correspondencia_entregue_em,
        dtEntrega?.convertDateStringToStringDateFormated(), dtEntrega?.substringAfter('T')?.take(5), retiradaPor?.nomePessoa)
}

@Parcelize
data class Compartimento(var tamanhoCompartimento: TamanhoCompartimento? = null) : Parcelable

@Parcelize
data class TamanhoCompartimento(var idTamanhoCompartimento: Int? = null, var descricao: String? = null) : Parcelable {
    /**
     * Empty when there is no description.
     */
    override fun toString() = descricao.orEmpty()
}
