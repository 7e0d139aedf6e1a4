/*
 * Two bindable text values, an identification and a note, for a correspondence form.
 */
package com.talbelia.center.viewModel

import androidx.databinding.ObservableField

class CorrespondenciaViewModel {
    val identificacao = ObservableField<String>()
    val observacao = ObservableField<String>()
}
