/*
 * Abstract data-binding type exposing two views of its layout, a LinearLayout and a ScrollView, as
 * final fields set once in the constructor. It declares no variables, and its binding behaviour
 * comes from ViewDataBinding.
 */
package com.talbelia.center.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMoradorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearPai;

  @NonNull
  public final ScrollView scrollViewMorador;

  protected ActivityMoradorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearPai, ScrollView scrollViewMorador) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearPai = linearPai;
    this.scrollViewMorador = scrollViewMorador;
  }
}
