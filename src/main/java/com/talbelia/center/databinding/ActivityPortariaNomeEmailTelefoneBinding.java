/*
 * Exposes three text inputs, portariaNome, portariaSobrenome and portariaEmail, and the view model
 * a subclass binds them to. Only the views are stored here; the subclass maps them from the layout
 * and keeps them in sync with the view model's fields. getPortariaViewmodel returns the value the
 * subclass setter last assigned.
 */
package com.talbelia.center.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.talbelia.center.viewModel.PortariaViewModel;

public abstract class ActivityPortariaNomeEmailTelefoneBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText portariaNome;

  @NonNull
  public final TextInputEditText portariaSobrenome;

  @NonNull
  public final TextInputEditText portariaEmail;

  @Bindable
  protected PortariaViewModel mPortariaViewmodel;

  protected ActivityPortariaNomeEmailTelefoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText portariaNome, TextInputEditText portariaSobrenome,
      TextInputEditText portariaEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.portariaNome = portariaNome;
    this.portariaSobrenome = portariaSobrenome;
    this.portariaEmail = portariaEmail;
  }

  /**
   * Implementations must assign mPortariaViewmodel, since the getter reads only that field.
   */
  public abstract void setPortariaViewmodel(@Nullable PortariaViewModel portariaViewmodel);

  @Nullable
  public PortariaViewModel getPortariaViewmodel() {
    return mPortariaViewmodel;
  }
}
