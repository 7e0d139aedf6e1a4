/*
 * Binds the fragment_previsao_observacao layout, a LinearLayout root holding a single EditText;
 * inflate creates the tree and bind resolves the one child, throwing if it is absent.
 */
package com.talbelia.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talbelia.center.R;

public final class FragmentPrevisaoObservacaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText previsaoEdicaoObservacao;

  /**
   * Called only from bind, after the edit text was found.
   */
  private FragmentPrevisaoObservacaoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText previsaoEdicaoObservacao) {
    this.rootView = rootView;
    this.previsaoEdicaoObservacao = previsaoEdicaoObservacao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrevisaoObservacaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrevisaoObservacaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached only by the flag check, which needs
    // parent non-null when the flag is true.
    View root = inflater.inflate(R.layout.fragment_previsao_observacao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrevisaoObservacaoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so any missing-view failure from this bind reports
      // previsaoEdicaoObservacao.
      id = br.com.center.microplan.R.id.previsaoEdicaoObservacao;
      EditText previsaoEdicaoObservacao = rootView.findViewById(id);
      if (previsaoEdicaoObservacao == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new FragmentPrevisaoObservacaoBinding((LinearLayout) rootView,
          previsaoEdicaoObservacao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
