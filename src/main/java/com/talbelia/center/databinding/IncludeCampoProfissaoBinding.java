/*
 * Minimal binding whose single field is the root view; bind does no findViewById, so no
 * missing-view error can arise here.
 */
package com.talbelia.center.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludeCampoProfissaoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludeCampoProfissaoBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCampoProfissaoBinding bind(@NonNull View rootView) {
    return new IncludeCampoProfissaoBinding(rootView);
  }
}
