/*
 * Stores the root view and nothing more; bind takes any View and does not cast it, so getRoot is
 * typed as a plain View.
 */
package com.talbelia.center.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearLayoutCelularBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LinearLayoutCelularBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearLayoutCelularBinding bind(@NonNull View rootView) {
    return new LinearLayoutCelularBinding(rootView);
  }
}
