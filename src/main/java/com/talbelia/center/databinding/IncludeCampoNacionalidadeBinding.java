/*
 * Stores just the root view; the private constructor means instances come only from bind, which
 * wraps the given view without checking its type.
 */
package com.talbelia.center.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludeCampoNacionalidadeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludeCampoNacionalidadeBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCampoNacionalidadeBinding bind(@NonNull View rootView) {
    return new IncludeCampoNacionalidadeBinding(rootView);
  }
}
