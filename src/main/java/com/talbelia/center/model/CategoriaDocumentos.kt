/*
 * Document categories with their colour, groups and subcategories; they sort by nome, then by id.
 */
package com.talbelia.center.model

import android.graphics.Color

class CategoriaDocumentos(
    var idCategoriaDocumentos: Int? = null,
    var nome: String? = null,
    var cor: String? = null,
    var grupos: List<GrupoPessoa>? = null,
    var subCategorias: List<SubCategoriaDocumentos>? = null
) : Comparable<CategoriaDocumentos> {

    // cor is "#RRGGBB"; one that can't be read shows grey.
    val corInt: Int get() = runCatching { Color.parseColor(cor) }.getOrDefault(Color.GRAY)

    /**
     * compareValuesBy puts null before any value, so categories without a nome sort first, and
     * ties on nome are settled by the id.
     */
    override fun compareTo(other: CategoriaDocumentos) =
        compareValuesBy(this, other, { it.nome }, { it.idCategoriaDocumentos })
}

class SubCategoriaDocumentos(var idSubCategoriaDocumentos: Int? = null, var nome: String? = null)

data class GrupoPessoa(var idGrupoPessoa: Int? = null, var nome: String? = null)
