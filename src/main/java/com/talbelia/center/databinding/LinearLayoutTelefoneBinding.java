/*
 * Keeps a single reference to the layout's root; bind performs no lookup by id, so it cannot throw
 * for a missing child view.
 */
package com.talbelia.center.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearLayoutTelefoneBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LinearLayoutTelefoneBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearLayoutTelefoneBinding bind(@NonNull View rootView) {
    return new LinearLayoutTelefoneBinding(rootView);
  }
}
