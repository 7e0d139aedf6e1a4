/*
 * Wraps only the root view of its layout; bind stores the view as given, with no cast or child
 * lookup, so it accepts any View.
 */
package com.talbelia.center.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludeAdicionarFotoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludeAdicionarFotoBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAdicionarFotoBinding bind(@NonNull View rootView) {
    return new IncludeAdicionarFotoBinding(rootView);
  }
}
