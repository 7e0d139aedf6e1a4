/*
 * Validates document fields that are a LinearLayout whose first child is a TextInputLayout. The
 * base class strips all but letters and digits, lets an empty value pass, and otherwise asks the
 * subclass's valido. It then shows or clears the subclass's erro message on the field. acompanhar
 * loads a stored value and calls back on each edit. CPFLinearLayout checks CPF digits and binds
 * the value to a visitor or a pre-registration person.
 */
package com.talbelia.center.viewModel

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputLayout
import com.talbelia.center.R
import com.talbelia.center.extension.addError
import com.talbelia.center.extension.afterTextChanged
import com.talbelia.center.extension.removerError
import com.talbelia.center.model.Configuracoes
import com.talbelia.center.model.PessoaPreCadastro
import com.talbelia.center.model.PrevisaoVisita
import com.talbelia.center.model.Visitante

/** A document field: its first child is the TextInputLayout. An empty document passes, as it is optional. */
abstract class DocumentoLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    protected abstract val erro: Int

    protected abstract fun valido(documento: String): Boolean

    /**
     * Looked up on each access, so the child must already be in place, and any other kind of first
     * child fails the cast.
     */
    private val campo get() = getChildAt(0) as TextInputLayout

    var texto: String?
        get() = campo.editText?.text?.toString()
        set(valor) = campo.editText!!.setText(valor)

    fun isDocValid(): Boolean {
        // For example, "123.456.789-09" becomes "12345678909" before the check.
        val documento = texto.orEmpty().filter { it.isLetterOrDigit() }
        val valido = documento.isEmpty() || valido(documento)
        if (valido) campo.removerError() else campo.addError(context.getString(erro))
        return valido
    }

    val valid get() = isDocValid()

    // Shows valor, then runs onChange after each edit.
    protected fun acompanhar(valor: String?, onChange: () -> Unit) {
        // The value is set before the edit handler is registered, so loading it does not fire
        // onChange.
        texto = valor
        campo.editText!!.afterTextChanged { onChange() }
    }
}

/** CPF: eleven digits, not all equal, whose two check digits match. */
class CPFLinearLayout(context: Context, attrs: AttributeSet?) : DocumentoLinearLayout(context, attrs) {

    override val erro = R.string.pessoa_cpf_invalido

    override fun valido(documento: String): Boolean {
        // The all-equal test rejects values such as 11111111111, which would otherwise pass the
        // check-digit sums.
        if (documento.length != 11 || !documento.all { it.isDigit() } || documento.all { it == documento[0] }) return false
        val digitos = documento.map { it - '0' }
        // Weights run from n+1 down to 2 over the first n digits. The sum is multiplied by 10,
        // taken mod 11, and a result of 10 becomes 0. For 123456789 the sum is 210, and 2100 % 11
        // = 10 gives 0. Over 1234567890 the sum is 255, and 2550 % 11 = 9, so 12345678909 passes.
        fun digito(n: Int) = (0 until n).sumOf { digitos[it] * (n + 1 - it) } * 10 % 11 % 10
        return digito(9) == digitos[9] && digito(10) == digitos[10]
    }

    /**
     * Only shows the visitor's CPF. Writing it back is setCPF's job.
     */
    fun execute(previsaoVisita: PrevisaoVisita, onChange: () -> Unit) = acompanhar(previsaoVisita.visitante.cpf, onChange)

    fun setCPF(visitante: Visitante) {
        visitante.cpf = texto
    }

    /**
     * Here each edit is written into pessoa.cpfCnpj before onChange runs. configuracoes is not
     * read.
     */
    fun execute(pessoa: PessoaPreCadastro, configuracoes: Configuracoes?, onChange: () -> Unit) = acompanhar(pessoa.cpfCnpj) { pessoa.cpfCnpj = texto; onChange() }
}
