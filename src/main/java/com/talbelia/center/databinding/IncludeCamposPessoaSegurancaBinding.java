/*
 * Root-only binding: instances exist only through bind, which keeps the supplied view without
 * casting, so callers must find any child views themselves.
 */
package com.talbelia.center.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludeCamposPessoaSegurancaBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludeCamposPessoaSegurancaBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCamposPessoaSegurancaBinding bind(@NonNull View rootView) {
    return new IncludeCamposPessoaSegurancaBinding(rootView);
  }
}
