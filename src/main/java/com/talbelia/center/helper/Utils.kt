/*
 * Small stateless helpers for form input: e-mail and plate checks, digit filtering, today's date,
 * shortening text, and showing or hiding a password field.
 */
package com.talbelia.center.helper

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.widget.EditText
import com.talbelia.center.extension.formatter
import java.util.Date

object Utils {

    /**
     * A null address counts as invalid rather than throwing.
     */
    fun isEmailInvalido(email: String?): Boolean = email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches()

    // Old (ABC1234) and Mercosul (ABC1D23) plates, with or without the hyphen.
    fun validarPlaca(placa: String): Boolean =
        placa.replace("-", "").matches(Regex("[A-Za-z]{3}[0-9][A-Za-z0-9][0-9]{2}"))

    fun apenasNumeros(texto: String): String = texto.filter { it.isDigit() }

    fun getDataAtual(): String = formatter().format(Date())

    fun retirarCaracteres(texto: String?, max: Int): String {
        val valor = texto ?: ""
        // Null becomes empty. Example: "Condominio" with max 5 gives "Condo...", so the result can
        // be three characters longer than max.
        return if (valor.length > max) valor.take(max) + "..." else valor
    }

    fun mostrarCampoSenha(campo: EditText, mostrar: Boolean) {
        campo.transformationMethod =
            if (mostrar) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        campo.setSelection(campo.text.length)
    }
}
