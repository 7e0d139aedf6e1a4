/*
 * Bindable text values for a visit form: the visitor's name, surname, e-mail, plate and note, the
 * visit's date range, and its start and end hours.
 */
package com.talbelia.center.viewModel

import androidx.databinding.ObservableField

class PortariaViewModel {
    val nome = ObservableField<String>()
    val sobrenome = ObservableField<String>()
    val email = ObservableField<String>()
    val placa = ObservableField<String>()
    val obs = ObservableField<String>()
    val visitaDe = ObservableField<String>()
    val visitaAte = ObservableField<String>()
    val horaIncio = ObservableField<String>()
    val horaFim = ObservableField<String>()
}
