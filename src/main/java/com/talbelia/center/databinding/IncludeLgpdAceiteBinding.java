/*
 * Abstract binding that exposes a TextView and a Button from its layout as public final fields,
 * which the subclass fills; bind attaches to a view that is already inflated instead of inflating
 * a new one.
 */
package com.talbelia.center.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbelia.center.R;

public abstract class IncludeLgpdAceiteBinding extends ViewDataBinding {
  @NonNull
  public final TextView dataVigenciaTextView;

  @NonNull
  public final Button acesarButton;

  protected IncludeLgpdAceiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dataVigenciaTextView, Button acesarButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataVigenciaTextView = dataVigenciaTextView;
    this.acesarButton = acesarButton;
  }

  @NonNull
  public static IncludeLgpdAceiteBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from this layout, so that the default component
    // yields this binding type.
    return (IncludeLgpdAceiteBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_lgpd_aceite);
  }
}
