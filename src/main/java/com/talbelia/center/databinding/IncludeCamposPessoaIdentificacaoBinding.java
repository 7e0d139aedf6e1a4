/*
 * Wraps the layout's root view alone; since no children are bound, bind has nothing to look up and
 * simply passes the given view to the constructor.
 */
package com.talbelia.center.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludeCamposPessoaIdentificacaoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludeCamposPessoaIdentificacaoBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCamposPessoaIdentificacaoBinding bind(@NonNull View rootView) {
    return new IncludeCamposPessoaIdentificacaoBinding(rootView);
  }
}
