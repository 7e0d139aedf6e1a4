/*
 * Holds a person's data and keeps the logged person as JSON in shared preferences.
 * salvaPessoaLogada writes it and getPessoaLogada reads it back, throwing when nothing is stored.
 * Parceling also goes through Gson as a single string, so every field travels, including those
 * declared after the companion, without a field-by-field list.
 */
package com.talbelia.center.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.talbelia.center.helper.Constantes

class Pessoa : Parcelable {
    var idPessoa: Int? = null
    var nome: String? = null
    var sobrenome: String? = null
    var nomeDeApresentacao: String? = null
    var foto: String? = null
    var idLgpdAceite: Int? = null
    var pessoaUnidades: List<PessoaUnidade>? = null
    /**
     * Takes nomeDeApresentacao, or nome when that is null, and keeps its first character, so a
     * null presentation name with nome "Ana" gives "A". An empty presentation name gives "?"
     * without looking at nome.
     */
    val primeiraLetraNome: String
        get() = (nomeDeApresentacao ?: nome).orEmpty().ifEmpty { "?" }.take(1)

    fun salvaPessoaLogada(context: Context) {
        context.getSharedPreferences(Constantes.SHARED_PREF_NAME, Context.MODE_PRIVATE).edit()
            .putString(Constantes.SP_PESSOA_LOGADA, Gson().toJson(this)).apply()
    }

    // Travels between screens as its JSON.
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(Gson().toJson(this))

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Pessoa> {
            override fun createFromParcel(parcel: Parcel): Pessoa = Gson().fromJson(parcel.readString(), Pessoa::class.java)

            override fun newArray(size: Int) = arrayOfNulls<Pessoa>(size)
        }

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

    var email: String? = null
    var cpf: String? = null
    var rg: String? = null
    var telefone: String? = null
    var celular: String? = null
    var profissao: String? = null
    var isEstrangeira = false
    var nacionalidade: String? = null
    var criarUsuario = false
    var fotoFacial: String? = null
    var segurancaPessoa: SegurancaPessoa? = null
    var escolaridade: Escolaridade? = null
    var estadoCivil: EstadoCivil? = null
}
