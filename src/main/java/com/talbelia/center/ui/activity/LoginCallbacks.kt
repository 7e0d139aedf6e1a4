package com.talbelia.center.ui.activity

import android.content.Intent
import androidx.databinding.Observable
import com.google.gson.Gson
import com.talbelia.center.R
import com.talbelia.center.helper.Alertas
import com.talbelia.center.model.Conta
import com.talbelia.center.viewModel.LoginViewModel

/** Shows the login's progress dialog while the view model is loading. */
class LoadingStateCallback(private val viewModel: LoginViewModel, private val activity: LoginActivity) :
    Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        if (viewModel.loadingState.get()) {
            activity.progressDialog = Alertas.carregando(activity, activity.getString(R.string.login_entrando)).apply { show() }
        } else {
            activity.progressDialog?.dismiss()
        }
    }
}

/** Once logged in, stores the user's accounts (as MainActivityK and Conta read them) and opens the account chooser. */
class LoginDoneCallback(private val viewModel: LoginViewModel, private val activity: LoginActivity) :
    Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        if (!viewModel.isLoginDone().get()) return
        Conta.salvaContasRolesEmString(activity, Gson().toJson(viewModel.usuario))
        activity.startActivity(Intent(activity, EscolhaTenatActivity::class.java))
        activity.finish()
    }
}
