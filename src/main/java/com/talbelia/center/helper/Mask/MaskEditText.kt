package com.talbelia.center.helper.Mask

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

// '#' in the mask takes the next typed character; any other mask character is inserted as is.
object MaskEditText {

    fun insert(editText: EditText, mask: String): TextWatcher = object : TextWatcher {
        private var atualizando = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            if (atualizando) return
            val digitado = s.toString().filter { it.isLetterOrDigit() }
            val resultado = StringBuilder()
            var i = 0
            for (m in mask) {
                if (i >= digitado.length) break
                if (m == '#') resultado.append(digitado[i++]) else resultado.append(m)
            }
            atualizando = true
            editText.setText(resultado)
            editText.setSelection(resultado.length)
            atualizando = false
        }
    }
}
