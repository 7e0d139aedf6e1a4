/*
 * Abstract binding for an edit form with two TextInputEditText fields and one bindable
 * CorrespondenciaViewModel variable. The concrete subclass passes the inputs to the constructor
 * and implements setViewModel. The getter only reads the protected field.
 */
package com.talbelia.center.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.talbelia.center.viewModel.CorrespondenciaViewModel;

public abstract class ActivityCorrespondenciaEditarBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText correspondenciaIdentificacaoEditar;

  @NonNull
  public final TextInputEditText correspondenciaObservacaoEditar;

  @Bindable
  protected CorrespondenciaViewModel mViewModel;

  protected ActivityCorrespondenciaEditarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText correspondenciaIdentificacaoEditar,
      TextInputEditText correspondenciaObservacaoEditar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.correspondenciaIdentificacaoEditar = correspondenciaIdentificacaoEditar;
    this.correspondenciaObservacaoEditar = correspondenciaObservacaoEditar;
  }

  /**
   * Implementations assign mViewModel and schedule a rebind so that the inputs reflect the new
   * model.
   */
  public abstract void setViewModel(@Nullable CorrespondenciaViewModel viewModel);

  @Nullable
  public CorrespondenciaViewModel getViewModel() {
    return mViewModel;
  }
}
