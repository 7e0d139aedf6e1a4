/*
 * Holds its layout's root and nothing else; bind neither checks the view's type nor searches its
 * children before wrapping it.
 */
package com.talbelia.center.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludeCancelarSalvarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludeCancelarSalvarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCancelarSalvarBinding bind(@NonNull View rootView) {
    return new IncludeCancelarSalvarBinding(rootView);
  }
}
