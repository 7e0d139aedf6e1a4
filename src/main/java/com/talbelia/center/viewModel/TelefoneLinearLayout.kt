/*
 * Phone input that inflates view_telefone into itself and masks the text as it is typed. On
 * request it copies the text into a Visitante or a PessoaPreCadastro. execute sets the hint and
 * the starting value, and telefone returns the field's text as it stands.
 */
package com.talbelia.center.viewModel

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.talbelia.center.R
import com.talbelia.center.helper.Mask.MaskEditText
import com.talbelia.center.model.PessoaPreCadastro
import com.talbelia.center.model.Visitante

/** Phone field with the "(##) #####-####" mask. */
class TelefoneLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val campo: TextInputEditText

    init {
        orientation = VERTICAL
        inflate(context, R.layout.view_telefone, this)
        campo = findViewById(R.id.telefoneTextInputEditText)
        campo.addTextChangedListener(MaskEditText.insert(campo, "(##) #####-####"))
    }

    /**
     * The text exactly as the field holds it, with whatever the mask inserted, or empty when
     * nothing was typed.
     */
    val telefone: String get() = campo.text.toString()

    // isTelefone false makes it the mobile number's field.
    fun execute(telefone: String? = null, isTelefone: Boolean = true, previsao: Boolean = false, isPortaria: Boolean = false) {
        findViewById<TextInputLayout>(R.id.telefoneTextInputLayout).hint =
            context.getString(if (isTelefone) R.string.telefone else R.string.celular)
        campo.setText(telefone)
    }

    fun setTelefonePrevisao(telefone: String?) = campo.setText(telefone)

    fun setTelefone(visitante: Visitante) {
        visitante.telefone = telefone
    }

    fun setTelefone(pessoa: PessoaPreCadastro, isTelefone: Boolean = true) {
        // isTelefone picks the landline or the mobile slot, the same choice execute used for the
        // hint.
        if (isTelefone) pessoa.telefone = telefone else pessoa.celular = telefone
    }
}
