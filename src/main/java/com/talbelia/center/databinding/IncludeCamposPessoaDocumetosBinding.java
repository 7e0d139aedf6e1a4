/*
 * Exposes only the root of its layout and no child fields; bind builds the wrapper from whatever
 * View it receives, and getRoot returns it typed as a plain View.
 */
package com.talbelia.center.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludeCamposPessoaDocumetosBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludeCamposPessoaDocumetosBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCamposPessoaDocumetosBinding bind(@NonNull View rootView) {
    return new IncludeCamposPessoaDocumetosBinding(rootView);
  }
}
