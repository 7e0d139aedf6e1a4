/*
 * A unit with its block, shown by its name. The companion gives the labels for division and unit,
 * using the account's configured wording and falling back to the app's string resources.
 */
package com.talbelia.center.model

import android.content.Context
import android.os.Parcelable
import com.talbelia.center.R
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Unidade(var idUnidade: Int? = null, var nome: String? = null, var divisao: Divisao? = null) : Parcelable {
    override fun toString() = nome.orEmpty()

    companion object {
        // The condominium names its divisions and units in its configuration (Bloco/Torre, Unidade/Apartamento).
        fun rotuloDivisao(context: Context): String =
            Configuracoes.get(context)?.divisaoDescricao ?: context.getString(R.string.rotulo_divisao)

        // Same fallback as rotuloDivisao, applied to units.
        fun rotuloUnidade(context: Context): String =
            Configuracoes.get(context)?.unidadeDescricao ?: context.getString(R.string.rotulo_unidade)
    }
}
