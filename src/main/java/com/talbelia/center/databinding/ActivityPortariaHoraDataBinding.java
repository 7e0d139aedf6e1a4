/*
 * Exposes four text inputs, portariaVisitaDe, portariaVisitaAte, portariaHoraInicio and
 * portariaHoraFim, together with the view model a subclass binds them to. The constructor only
 * stores the views it is handed; the subclass maps them from the layout and fills them from the
 * view model's fields. getPortariaViewmodel returns whatever the subclass setter last stored in
 * mPortariaViewmodel.
 */
package com.talbelia.center.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.talbelia.center.viewModel.PortariaViewModel;

public abstract class ActivityPortariaHoraDataBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText portariaVisitaDe;

  @NonNull
  public final TextInputEditText portariaVisitaAte;

  @NonNull
  public final TextInputEditText portariaHoraInicio;

  @NonNull
  public final TextInputEditText portariaHoraFim;

  @Bindable
  protected PortariaViewModel mPortariaViewmodel;

  protected ActivityPortariaHoraDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText portariaVisitaDe, TextInputEditText portariaVisitaAte,
      TextInputEditText portariaHoraInicio, TextInputEditText portariaHoraFim) {
    super(_bindingComponent, _root, _localFieldCount);
    this.portariaVisitaDe = portariaVisitaDe;
    this.portariaVisitaAte = portariaVisitaAte;
    this.portariaHoraInicio = portariaHoraInicio;
    this.portariaHoraFim = portariaHoraFim;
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
