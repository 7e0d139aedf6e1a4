/*
 * A visit pre-authorisation: the visitor, its type, the date and time range, the validation type,
 * access instructions and, for providers, the working days. isPrestador tells a provider entry
 * from a visitor entry.
 */
package com.talbelia.center.model

import android.os.Parcelable
import com.talbelia.center.enums.TipoPrevisaoVisita
import com.talbelia.center.enums.TipoValidacaoPrevisaoVisita
import kotlinx.android.parcel.Parcelize

@Parcelize
class PrevisaoVisita(
    var visitante: Visitante = Visitante(),
    var tipoPrevisao: TipoPrevisaoVisita? = null,
    var idPrevisaoVisita: Int? = null,
    var dataInicio: String? = null,
    var dataFim: String? = null,
    var horaInicio: String? = null,
    var horaFim: String? = null,
    var tipoValidacao: TipoValidacaoPrevisaoVisita? = null,
    var observacao: String? = null,
    var isInformarChegada: Boolean = false,
    var isAcompanhado: Boolean = false,
    var isEnviarChaveVirtual: Boolean = false,
    var ativo: Boolean = false,
    var prestadorServico: PrestadorServico? = null,
    var area: Area? = null,
    var idArea: Int = 0
) : Parcelable {

    companion object {
        /**
         * A null tipoPrevisao counts as a visitor, not a provider.
         */
        fun isPrestador(previsaoVisita: PrevisaoVisita) = previsaoVisita.tipoPrevisao == TipoPrevisaoVisita.PRESTADOR
    }
}
