/*
 * Records only the root of its layout; bind accepts any View without casting or an id search, and
 * getRoot returns that same instance.
 */
package com.talbelia.center.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludeCampoDtNascimentoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludeCampoDtNascimentoBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCampoDtNascimentoBinding bind(@NonNull View rootView) {
    return new IncludeCampoDtNascimentoBinding(rootView);
  }
}
