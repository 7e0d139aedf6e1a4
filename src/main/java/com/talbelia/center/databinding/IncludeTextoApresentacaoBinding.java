/*
 * Root-only binding whose bind wraps the supplied view directly; with no casting or findViewById,
 * getRoot returns the same object passed in.
 */
package com.talbelia.center.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludeTextoApresentacaoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludeTextoApresentacaoBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTextoApresentacaoBinding bind(@NonNull View rootView) {
    return new IncludeTextoApresentacaoBinding(rootView);
  }
}
