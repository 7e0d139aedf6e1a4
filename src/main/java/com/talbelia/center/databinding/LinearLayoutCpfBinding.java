/*
 * Holds only the root of its layout; bind wraps the given view with no id search or type check.
 */
package com.talbelia.center.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearLayoutCpfBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LinearLayoutCpfBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearLayoutCpfBinding bind(@NonNull View rootView) {
    return new LinearLayoutCpfBinding(rootView);
  }
}
