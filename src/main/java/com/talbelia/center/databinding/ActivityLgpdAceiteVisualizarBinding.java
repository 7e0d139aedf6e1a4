/*
 * View-binding class for a layout whose root is a LinearLayout holding a text view and two
 * included sub-layouts. bind looks up each required child by id in order and wraps the two
 * includes with IncludeLgpdAceiteBinding.bind. It constructs the binding only when all three are
 * found. inflate inflates the layout without a parent and then calls bind.
 */
package com.talbelia.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talbelia.center.R;

public final class ActivityLgpdAceiteVisualizarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dataAceiteTextView;

  @NonNull
  public final IncludeLgpdAceiteBinding politicaInclude;

  @NonNull
  public final IncludeLgpdAceiteBinding termosInclude;

  private ActivityLgpdAceiteVisualizarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dataAceiteTextView, @NonNull IncludeLgpdAceiteBinding politicaInclude,
      @NonNull IncludeLgpdAceiteBinding termosInclude) {
    this.rootView = rootView;
    this.dataAceiteTextView = dataAceiteTextView;
    this.politicaInclude = politicaInclude;
    this.termosInclude = termosInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLgpdAceiteVisualizarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, layout params from the XML root are not applied until
    // the caller adds the view to a parent.
    return bind(inflater.inflate(R.layout.activity_lgpd_aceite_visualizar, null, false));
  }

  @NonNull
  public static ActivityLgpdAceiteVisualizarBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a failed lookup it names exactly the
    // missing view.
    int id;
    missingId: {
      id = R.id.dataAceiteTextView;
      TextView dataAceiteTextView = rootView.findViewById(id);
      if (dataAceiteTextView == null) {
        break missingId;
      }

      id = R.id.politicaInclude;
      View politicaInclude = rootView.findViewById(id);
      if (politicaInclude == null) {
        break missingId;
      }
      IncludeLgpdAceiteBinding binding_politicaInclude = IncludeLgpdAceiteBinding.bind(politicaInclude);

      id = R.id.termosInclude;
      View termosInclude = rootView.findViewById(id);
      if (termosInclude == null) {
        break missingId;
      }
      IncludeLgpdAceiteBinding binding_termosInclude = IncludeLgpdAceiteBinding.bind(termosInclude);

      return new ActivityLgpdAceiteVisualizarBinding((LinearLayout) rootView, dataAceiteTextView,
          binding_politicaInclude, binding_termosInclude);
    }
    // Example: if dataAceiteTextView and politicaInclude are found but termosInclude is not, id
    // still equals R.id.termosInclude and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
