/*
 * Root-only binding: bind wraps the supplied view unchanged and getRoot hands it back, with no
 * child views looked up and no type check made.
 */
package com.talbelia.center.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludeCameraPreviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludeCameraPreviewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCameraPreviewBinding bind(@NonNull View rootView) {
    return new IncludeCameraPreviewBinding(rootView);
  }
}
