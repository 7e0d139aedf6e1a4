/*
 * Keeps a reference to the root view only; because bind neither casts nor searches children,
 * getRoot returns exactly the view passed in.
 */
package com.talbelia.center.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludeBtnSalvarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludeBtnSalvarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBtnSalvarBinding bind(@NonNull View rootView) {
    return new IncludeBtnSalvarBinding(rootView);
  }
}
