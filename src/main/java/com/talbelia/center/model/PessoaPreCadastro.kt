/*
 * Holds the self-registration being filled in: one PessoaPreCadastro with its units, its
 * housemates (the same type, nested) and its vehicles. The companion caches one instance in memory
 * and mirrors it as JSON in shared preferences. get returns the cached instance, else the stored
 * one, else a new empty one, and caches whichever it finds.
 */
package com.talbelia.center.model

import android.content.Context
import android.os.Parcelable
import com.google.gson.Gson
import com.talbelia.center.application.ScondApplication
import com.talbelia.center.enums.TipoVeiculo
import com.talbelia.center.helper.Constantes
import kotlinx.android.parcel.Parcelize

/** The person of the self-registration, or one of its housemates. */
@Parcelize
class PessoaPreCadastro(
    var tipoPessoa: String? = null,
    var nome: String = "",
    var sobrenome: String? = null,
    var nomeTratamento: String? = null,
    var cpfCnpj: String? = null,
    var documento: String? = null,
    var dataNascimento: String? = null,
    var profissao: String? = null,
    var isEstrangeira: Boolean = false,
    var nacionalidade: String? = null,
    var email: String? = null,
    var telefone: String? = null,
    var celular: String? = null,
    var senha: String? = null,
    var palavraChave: String? = null,
    var senhaCoacao: String? = null,
    var foto: String? = null,
    var fotoFacial: String? = null,
    var responsavel: String? = null,
    var criarUsuario: Boolean = false,
    var unidades: MutableList<UnidadePreCadastro> = mutableListOf(),
    var moradores: MutableList<PessoaPreCadastro> = mutableListOf(),
    var veiculos: MutableList<VeiculoPreCadastro> = mutableListOf()
) : Parcelable {

    /**
     * A null sobrenome is skipped, so "Ana" alone gives "Ana".
     */
    override fun toString() = listOfNotNull(nome, sobrenome).joinToString(" ")

    companion object {
        // Every step edits this one instance; it is kept in preferences too.
        private var atual: PessoaPreCadastro? = null

        private fun preferencias() =
            ScondApplication.getAppContext().getSharedPreferences(Constantes.SHARED_PREF_NAME, Context.MODE_PRIVATE)

        // Because the result is cached, edits to it reach later get calls even without salvar.
        // Only salvar writes them to preferences, where they outlive the process.
        fun get(): PessoaPreCadastro = atual ?: (preferencias().getString(Constantes.SP_PESSOA_PRE_CADASTRO, null)
            ?.let { Gson().fromJson(it, PessoaPreCadastro::class.java) } ?: PessoaPreCadastro()).also { atual = it }

        // Replaces both the cached instance and the stored JSON.
        fun salvar(pessoa: PessoaPreCadastro) {
            atual = pessoa
            preferencias().edit().putString(Constantes.SP_PESSOA_PRE_CADASTRO, Gson().toJson(pessoa)).apply()
        }
    }
}

/** A block (idDivisao) or unit of the condominium; a chosen unit carries its block's name too. */
@Parcelize
class UnidadePreCadastro(var idDivisao: Int? = null, var idUnidade: Int? = null, var nome: String? = null,
                         var divisao: String? = null) : Parcelable {
    /**
     * Shows the division, then the unit: "Bloco A" and "101" give "Bloco A - 101". A block row
     * without nome shows only the division.
     */
    override fun toString() = listOfNotNull(divisao, nome).joinToString(" - ")
}

@Parcelize
class VeiculoPreCadastro(var tipo: TipoVeiculo? = null, var marca: String = "", var modelo: String = "",
                         var placa: String? = null, var cor: String? = null) : Parcelable {
    /**
     * Shows the plate, then make and model. With no plate, "Fiat" and "Uno" give just "Fiat Uno".
     */
    override fun toString() = listOfNotNull(placa, "$marca $modelo").joinToString(" - ")
}
