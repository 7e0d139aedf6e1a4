package com.talbelia.center.viewModel

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.talbelia.center.R

/** Shown on creation: explains the two ways a visit's times are checked. */
class RegraHorarioDialog(context: Context) {
    init {
        AlertDialog.Builder(context).setTitle(R.string.regra_horario_titulo).setMessage(R.string.regra_horario_mensagem)
            .setPositiveButton(R.string.ok, null).show()
    }
}
