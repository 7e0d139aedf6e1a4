/*
 * Holds nothing but its layout's root view; bind passes the view straight to the private
 * constructor, with no lookup by id.
 */
package com.talbelia.center.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludeBtnAvancarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludeBtnAvancarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBtnAvancarBinding bind(@NonNull View rootView) {
    return new IncludeBtnAvancarBinding(rootView);
  }
}
