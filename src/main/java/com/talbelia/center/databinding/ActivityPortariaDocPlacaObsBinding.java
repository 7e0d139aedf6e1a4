/*
 * Exposes the plate text input and the view model for a layout with two text inputs, where the
 * subclass keeps both inputs in sync with the view model's placa and obs fields.
 * getPortariaViewmodel returns whatever the subclass setter last stored in mPortariaViewmodel.
 */
package com.talbelia.center.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.talbelia.center.viewModel.PortariaViewModel;

public abstract class ActivityPortariaDocPlacaObsBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText portariaPlacaTextImputEdit;

  @Bindable
  protected PortariaViewModel mPortariaViewmodel;

  protected ActivityPortariaDocPlacaObsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText portariaPlacaTextImputEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.portariaPlacaTextImputEdit = portariaPlacaTextImputEdit;
  }

  public abstract void setPortariaViewmodel(@Nullable PortariaViewModel portariaViewmodel);

  @Nullable
  public PortariaViewModel getPortariaViewmodel() {
    return mPortariaViewmodel;
  }
}
