/*
 * Declares the save button and the view-model slot for a layout whose root and button are mapped
 * by the subclass. The subclass supplies the setter and stores into mPortariaViewmodel, and
 * getPortariaViewmodel returns that same protected field.
 */
package com.talbelia.center.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talbelia.center.viewModel.PortariaViewModel;

public abstract class ActivityPortariaDiaTrabalhadoRegrasBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSalvar;

  @Bindable
  protected PortariaViewModel mPortariaViewmodel;

  protected ActivityPortariaDiaTrabalhadoRegrasBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSalvar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSalvar = btnSalvar;
  }

  /**
   * Implementations must assign mPortariaViewmodel, because the getter below reads nothing else.
   */
  public abstract void setPortariaViewmodel(@Nullable PortariaViewModel portariaViewmodel);

  @Nullable
  public PortariaViewModel getPortariaViewmodel() {
    return mPortariaViewmodel;
  }
}
