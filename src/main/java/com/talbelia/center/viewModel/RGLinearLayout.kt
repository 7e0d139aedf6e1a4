/*
 * RG field on DocumentoLinearLayout. Once the base class strips punctuation, any 5 to 14 letters
 * or digits pass, and the value is bound to the visitor's or the pre-registration person's
 * documento.
 */
package com.talbelia.center.viewModel

import android.content.Context
import android.util.AttributeSet
import com.talbelia.center.R
import com.talbelia.center.model.Configuracoes
import com.talbelia.center.model.PessoaPreCadastro
import com.talbelia.center.model.PrevisaoVisita
import com.talbelia.center.model.Visitante

/** RG: its letters and digits, 5 to 14 of them (formats vary by state). */
class RGLinearLayout(context: Context, attrs: AttributeSet?) : DocumentoLinearLayout(context, attrs) {

    override val erro = R.string.pessoa_rg_invalido

    /**
     * For example, "12.345.678-X" keeps nine characters and passes, while "1234" fails.
     */
    override fun valido(documento: String) = documento.length in 5..14

    fun execute(previsaoVisita: PrevisaoVisita, onChange: () -> Unit) = acompanhar(previsaoVisita.visitante.documento, onChange)

    fun setRG(visitante: Visitante) {
        visitante.documento = texto
    }

    /**
     * Each edit is written into pessoa.documento before onChange runs. configuracoes is not read.
     */
    fun execute(pessoa: PessoaPreCadastro, configuracoes: Configuracoes?, onChange: () -> Unit) = acompanhar(pessoa.documento) { pessoa.documento = texto; onChange() }
}
