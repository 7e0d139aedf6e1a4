/*
 * Abstract binding base for a layout with no exposed views or variables. It only forwards its
 * constructor arguments to ViewDataBinding.
 */
package com.talbelia.center.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityAgendaAreaComumSolicitanteBinding extends ViewDataBinding {
  protected ActivityAgendaAreaComumSolicitanteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
