/*
 * Abstract binding for a form layout with a title, a content text, subject and description inputs,
 * an included remaining-characters layout and an advance button, all exposed as final fields. It
 * has no variables. The static inflate builds a binding from the fixed layout resource using the
 * default binding component.
 */
package com.talbelia.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.talbelia.center.R;

public abstract class ActivityDocumentoIdentificacaoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tituloTextView;

  @NonNull
  public final TextView conteudoTextView;

  @NonNull
  public final TextInputEditText assuntoEditText;

  @NonNull
  public final TextInputEditText descricaoEditText;

  /**
   * Binding of an included layout, typed as its own binding class rather than as a plain view.
   */
  @NonNull
  public final IncludeCaracteresRestantesBinding caracteresRestantes;

  @NonNull
  public final Button avancarButton;

  protected ActivityDocumentoIdentificacaoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tituloTextView, TextView conteudoTextView,
      TextInputEditText assuntoEditText, TextInputEditText descricaoEditText,
      IncludeCaracteresRestantesBinding caracteresRestantes, Button avancarButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tituloTextView = tituloTextView;
    this.conteudoTextView = conteudoTextView;
    this.assuntoEditText = assuntoEditText;
    this.descricaoEditText = descricaoEditText;
    this.caracteresRestantes = caracteresRestantes;
    this.avancarButton = avancarButton;
  }

  @NonNull
  public static ActivityDocumentoIdentificacaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false, so the returned root is detached and the caller
    // must add it to a view hierarchy.
    return ViewDataBinding.<ActivityDocumentoIdentificacaoBinding>inflateInternal(inflater, R.layout.activity_documento_identificacao, null,
        false, DataBindingUtil.getDefaultComponent());
  }
}
