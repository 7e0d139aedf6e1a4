/*
 * Minimal root-only binding; bind hands the view to the private constructor unchanged, and getRoot
 * returns it.
 */
package com.talbelia.center.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearLayoutRgBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LinearLayoutRgBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearLayoutRgBinding bind(@NonNull View rootView) {
    return new LinearLayoutRgBinding(rootView);
  }
}
