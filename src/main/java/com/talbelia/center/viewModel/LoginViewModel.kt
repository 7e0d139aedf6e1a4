package com.talbelia.center.viewModel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class LoginViewModel {
    val email = ObservableField<String>()
    val senha = ObservableField<String>()
    val loadingState = ObservableBoolean()
    val erro = ObservableField<String>()
    private val loginDone = ObservableBoolean()

    fun isLoginDone() = loginDone
}
