/*
 * Abstract binding for a layout with a descriptive text view, a save button and one bindable
 * CorrespondenciaViewModel variable. The two views come in through the constructor. Subclasses
 * implement setViewModel, and the getter returns the stored model.
 */
package com.talbelia.center.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talbelia.center.viewModel.CorrespondenciaViewModel;

public abstract class ActivityCorrespondenciasObsBinding extends ViewDataBinding {
  @NonNull
  public final TextView correspondenciaObsDescritivo;

  @NonNull
  public final Button btnSalvar;

  @Bindable
  protected CorrespondenciaViewModel mViewModel;

  protected ActivityCorrespondenciasObsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView correspondenciaObsDescritivo, Button btnSalvar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.correspondenciaObsDescritivo = correspondenciaObsDescritivo;
    this.btnSalvar = btnSalvar;
  }

  /**
   * Subclasses must store the model in mViewModel and request a rebind.
   */
  public abstract void setViewModel(@Nullable CorrespondenciaViewModel viewModel);

  @Nullable
  public CorrespondenciaViewModel getViewModel() {
    return mViewModel;
  }
}
