/*
 * Abstract data-binding type that exposes one LinearLayout as a final field, assigned in the
 * constructor after the ViewDataBinding arguments are forwarded. It declares no variables.
 */
package com.talbelia.center.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityNovaPessoaCpfEmailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearPai;

  protected ActivityNovaPessoaCpfEmailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearPai) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearPai = linearPai;
  }
}
