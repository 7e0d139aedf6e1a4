/*
 * Binding with only a root view field; bind wraps the given View as is, with no id lookup, so it
 * gives no access to the layout's children.
 */
package com.talbelia.center.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludePessoaCheckCriarUsuarioBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludePessoaCheckCriarUsuarioBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePessoaCheckCriarUsuarioBinding bind(@NonNull View rootView) {
    return new IncludePessoaCheckCriarUsuarioBinding(rootView);
  }
}
