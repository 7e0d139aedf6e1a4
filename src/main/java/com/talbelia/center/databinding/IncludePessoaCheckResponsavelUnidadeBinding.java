/*
 * Keeps just the root view of its layout; the static bind is the only way to build one, and it
 * stores the given view without any cast or child search.
 */
package com.talbelia.center.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludePessoaCheckResponsavelUnidadeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludePessoaCheckResponsavelUnidadeBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePessoaCheckResponsavelUnidadeBinding bind(@NonNull View rootView) {
    return new IncludePessoaCheckResponsavelUnidadeBinding(rootView);
  }
}
