package com.talbelia.center.helper.Mask

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.talbelia.center.R
import com.talbelia.center.ui.activity.veiculo.VeiculoActivity

// '#' in the mask takes the next typed character; any other mask character is inserted as is.
object MaskEditText {

    fun insert(editText: EditText, mask: String): TextWatcher = object : TextWatcher {
        private var atualizando = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // The vehicle screen turns its plate mask off for bicycles and other vehicles.
            if (atualizando || editText.id == R.id.placaTextInputEditText && !VeiculoActivity.isMascaraPlaca) return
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
