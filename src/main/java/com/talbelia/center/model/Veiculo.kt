/*
 * Parcelable vehicle record whose helpers turn its nullable tipoVeiculo into a layout radio id, a
 * placa length limit and localized labels. A null type is treated like CARRO by the radio and both
 * labels. It is treated like a non-car type by isCarroMoto and by the length limit.
 */
package com.talbelia.center.model

import android.content.Context
import android.os.Parcelable
import com.talbelia.center.R
import com.talbelia.center.application.ScondApplication
import com.talbelia.center.enums.TipoVeiculo
import com.talbelia.center.helper.Constantes
import kotlinx.android.parcel.Parcelize

@Parcelize
class Veiculo(
    var idVeiculo: Int = 0,
    var tipoVeiculo: TipoVeiculo? = null,
    var descricao: String? = null,
    var marca: String? = null,
    var modelo: String? = null,
    var cor: String? = null,
    var placa: String? = null,
    var foto: String? = null
) : Parcelable {

    /** The type's radio in the vehicle layouts; a vehicle without type shows as a car. */
    fun selecionaTipo(): Int = when (tipoVeiculo) {
        TipoVeiculo.MOTO -> R.id.radio_moto
        TipoVeiculo.BICICLETA -> R.id.radio_bicicleta
        TipoVeiculo.OUTROS -> R.id.radio_outro
        else -> R.id.radio_carro
    }

    fun isCarroMoto(): Boolean = tipoVeiculo == TipoVeiculo.CARRO || tipoVeiculo == TipoVeiculo.MOTO

    /**
     * Example: a BICICLETA, OUTROS or untyped vehicle allows 50 characters, while CARRO and MOTO
     * use Constantes.TAMANHO_PLACA.
     */
    fun getNumeroMaximoDeCaracteresNaPlaca(): Int = if (isCarroMoto()) Constantes.TAMANHO_PLACA else 50

    /**
     * Uses quadro_obrigatorio for BICICLETA and identificacao_obrigatorio for OUTROS. CARRO, MOTO
     * and null all get placa_obrigatoria, resolved through the caller's context.
     */
    fun getTipoPlaca(context: Context): String = context.getString(when (tipoVeiculo) {
        TipoVeiculo.BICICLETA -> R.string.quadro_obrigatorio
        TipoVeiculo.OUTROS -> R.string.identificacao_obrigatorio
        else -> R.string.placa_obrigatoria
    })

    /**
     * Unlike getTipoPlaca, this resolves through ScondApplication.getAppContext(), so it takes no
     * Context argument.
     */
    fun textTipo(): String = ScondApplication.getAppContext().getString(when (tipoVeiculo) {
        TipoVeiculo.MOTO -> R.string.moto
        TipoVeiculo.BICICLETA -> R.string.bicicleta
        TipoVeiculo.OUTROS -> R.string.outros
        else -> R.string.carro
    })
}
