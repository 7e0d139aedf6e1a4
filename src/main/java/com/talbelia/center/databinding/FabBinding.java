/*
 * Wraps a layout whose root is itself a FloatingActionButton; bind casts the given view, and
 * getRoot returns it typed as the button.
 */
package com.talbelia.center.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabBinding implements ViewBinding {
  @NonNull
  private final FloatingActionButton rootView;

  private FabBinding(@NonNull FloatingActionButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FloatingActionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static FabBinding bind(@NonNull View rootView) {
    // A root view that is not a FloatingActionButton fails here with a ClassCastException.
    return new FabBinding((FloatingActionButton) rootView);
  }
}
