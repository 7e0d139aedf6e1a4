/*
 * Abstract binding type for this layout; its only member is a constructor that forwards the
 * component, root and field count.
 */
package com.talbelia.center.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityPreCadastroResponsavelUnidadeBinding extends ViewDataBinding {
  protected ActivityPreCadastroResponsavelUnidadeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
