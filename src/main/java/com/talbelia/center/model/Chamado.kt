/*
 * A chamado as the server sends it, Parcelable so it can travel whole in an Intent or Bundle.
 * publico starts false but may still be set to null.
 */
package com.talbelia.center.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

// The server computes autorChamado, editarChamadoResolvido and chamadoResolvidoAutor for the user who asks.
@Parcelize
data class Chamado(
    var idChamado: Int? = null,
    var idCategoria: Int? = null,
    var categoria: String? = null,
    var assunto: String? = null,
    var descricao: String? = null,
    var publico: Boolean? = false,
    var status: String? = null,
    var autor: String? = null,
    var dataCriacao: String? = null,
    var autorChamado: Boolean = false,
    var editarChamadoResolvido: Boolean = false,
    var chamadoResolvidoAutor: Boolean = false,
    var chamadoUpdate: Boolean = false
) : Parcelable {
    /**
     * Same value as chamadoUpdate, under an "is" name.
     */
    val isChamadoUpdate: Boolean get() = chamadoUpdate
}
