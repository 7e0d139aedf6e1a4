package com.talbelia.center.viewModel

import android.content.Context
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.talbelia.center.helper.Alertas
import com.talbelia.center.model.Usuario
import com.talbelia.center.network.login.LoginManger
import com.talbelia.center.network.meusDados.ContaManger

class LoginViewModel {
    val email = ObservableField<String>()
    val senha = ObservableField<String>()
    val loadingState = ObservableBoolean()
    val erro = ObservableField<String>()
    private val loginDone = ObservableBoolean()

    // The user and accounts fetched after the login, for LoginDoneCallback to store.
    var usuario: Usuario? = null

    fun isLoginDone() = loginDone

    // Logs in (LoginManger stores the token), then fetches the accounts; a failure is shown under the button.
    fun onLoginClick(context: Context, v: View) {
        LoginManger.login(context, email.get().orEmpty(), senha.get().orEmpty(), { loadingState.set(true) }, null, {
            ContaManger().get(null, { loadingState.set(false) }, {
                usuario = it
                loginDone.set(true)
            }, { falha(v, it.mesage) })
        }) {
            loadingState.set(false)
            falha(v, it)
        }
    }

    private fun falha(v: View, mensagem: String) {
        erro.set(mensagem)
        Alertas.snackErro(v, mensagem)
    }
}
