/*
 * Abstract data-binding type holding final references to three buttons, two Material text fields
 * and an image view, plus a bindable LoginViewModel slot. Subclasses implement setViewModel, and
 * getViewModel returns whatever is in that slot.
 */
package com.talbelia.center.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.talbelia.center.viewModel.LoginViewModel;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCriarConta;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnResetPassword;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final ImageView mostrarSenhaImageView;

  @NonNull
  public final TextInputEditText senha;

  @Bindable
  protected LoginViewModel mViewModel;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCriarConta, Button btnLogin, Button btnResetPassword, TextInputEditText email,
      ImageView mostrarSenhaImageView, TextInputEditText senha) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCriarConta = btnCriarConta;
    this.btnLogin = btnLogin;
    this.btnResetPassword = btnResetPassword;
    this.email = email;
    this.mostrarSenhaImageView = mostrarSenhaImageView;
    this.senha = senha;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }
}
