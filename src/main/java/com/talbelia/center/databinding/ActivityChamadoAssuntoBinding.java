/*
 * Declares the data-binding base for the activity_chamado_assunto layout: six view fields, one a
 * nested IncludeCaracteresRestantesBinding over an included layout, filled once by a subclass
 * constructor. The static inflate and bind methods all funnel into ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.activity_chamado_assunto. The overloads that take no
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.talbelia.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.talbelia.center.R;

/**
 * Abstract because a subclass supplies the binding behaviour; this class only stores the views it
 * is given.
 */
public abstract class ActivityChamadoAssuntoBinding extends ViewDataBinding {
  @NonNull
  public final IncludeCaracteresRestantesBinding caracteresRestantes;

  @NonNull
  public final TextInputEditText chamadoCadastroAssunto;

  @NonNull
  public final EditText chamadoCadastroEditText;

  @NonNull
  public final LinearLayout chamadoEdicaoLinearBotoes;

  @NonNull
  public final AppCompatCheckBox chamadoPublicoCheck;

  @NonNull
  public final Button chamadoSelecionaItensButton;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * ActivityChamadoAssuntoBindingImpl passes 0.
   */
  protected ActivityChamadoAssuntoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeCaracteresRestantesBinding caracteresRestantes, TextInputEditText chamadoCadastroAssunto,
      EditText chamadoCadastroEditText, LinearLayout chamadoEdicaoLinearBotoes,
      AppCompatCheckBox chamadoPublicoCheck, Button chamadoSelecionaItensButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.caracteresRestantes = caracteresRestantes;
    this.chamadoCadastroAssunto = chamadoCadastroAssunto;
    this.chamadoCadastroEditText = chamadoCadastroEditText;
    this.chamadoEdicaoLinearBotoes = chamadoEdicaoLinearBotoes;
    this.chamadoPublicoCheck = chamadoPublicoCheck;
    this.chamadoSelecionaItensButton = chamadoSelecionaItensButton;
  }

  @NonNull
  public static ActivityChamadoAssuntoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so the deprecated overloads
    // do the actual work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChamadoAssuntoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding for it, which is returned typed
    // as this class.
    return ViewDataBinding.<ActivityChamadoAssuntoBinding>inflateInternal(inflater, R.layout.activity_chamado_assunto, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChamadoAssuntoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChamadoAssuntoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<ActivityChamadoAssuntoBinding>inflateInternal(inflater, R.layout.activity_chamado_assunto, null, false, component);
  }

  public static ActivityChamadoAssuntoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChamadoAssuntoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_chamado_assunto.
    return (ActivityChamadoAssuntoBinding)bind(component, view, R.layout.activity_chamado_assunto);
  }
}
