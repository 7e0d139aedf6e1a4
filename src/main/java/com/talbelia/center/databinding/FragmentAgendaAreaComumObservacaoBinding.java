/*
 * Binds the six required children of fragment_agenda_area_comum_observacao: an EditText, an
 * ImageView, two LinearLayouts and two TextViews, under a LinearLayout root. inflate produces the
 * tree, and bind checks all six in order before building the object, so no field is null once an
 * instance exists. getRoot returns the root that was passed to bind.
 */
package com.talbelia.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talbelia.center.R;

public final class FragmentAgendaAreaComumObservacaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText agendaEdicaoObservacao;

  @NonNull
  public final ImageView agendaEdicaoTermoUsoCheck;

  @NonNull
  public final LinearLayout agendaEdicaoTermosUsoLayout;

  @NonNull
  public final TextView agendaEdicaoTermosUsoTextView;

  @NonNull
  public final LinearLayout agendaEdicaoValorLayout;

  @NonNull
  public final TextView agendaValorTextView;

  /**
   * Called only from bind, after each argument has been checked against null.
   */
  private FragmentAgendaAreaComumObservacaoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText agendaEdicaoObservacao, @NonNull ImageView agendaEdicaoTermoUsoCheck,
      @NonNull LinearLayout agendaEdicaoTermosUsoLayout,
      @NonNull TextView agendaEdicaoTermosUsoTextView,
      @NonNull LinearLayout agendaEdicaoValorLayout, @NonNull TextView agendaValorTextView) {
    this.rootView = rootView;
    this.agendaEdicaoObservacao = agendaEdicaoObservacao;
    this.agendaEdicaoTermoUsoCheck = agendaEdicaoTermoUsoCheck;
    this.agendaEdicaoTermosUsoLayout = agendaEdicaoTermosUsoLayout;
    this.agendaEdicaoTermosUsoTextView = agendaEdicaoTermosUsoTextView;
    this.agendaEdicaoValorLayout = agendaEdicaoValorLayout;
    this.agendaValorTextView = agendaValorTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgendaAreaComumObservacaoBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent, so the root gets no layout params from a
    // container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgendaAreaComumObservacaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_agenda_area_comum_observacao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgendaAreaComumObservacaoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // findViewById is generic and casts to the assigned type, so a widget of another class
      // carrying this id would throw ClassCastException on this line rather than reach the null
      // check.
      id = br.com.center.microplan.R.id.agendaEdicaoObservacao;
      EditText agendaEdicaoObservacao = rootView.findViewById(id);
      if (agendaEdicaoObservacao == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.agendaEdicaoTermoUsoCheck;
      ImageView agendaEdicaoTermoUsoCheck = rootView.findViewById(id);
      if (agendaEdicaoTermoUsoCheck == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.agendaEdicaoTermosUsoLayout;
      LinearLayout agendaEdicaoTermosUsoLayout = rootView.findViewById(id);
      if (agendaEdicaoTermosUsoLayout == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.agendaEdicaoTermosUsoTextView;
      TextView agendaEdicaoTermosUsoTextView = rootView.findViewById(id);
      if (agendaEdicaoTermosUsoTextView == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.agendaEdicaoValorLayout;
      LinearLayout agendaEdicaoValorLayout = rootView.findViewById(id);
      if (agendaEdicaoValorLayout == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.agendaValorTextView;
      TextView agendaValorTextView = rootView.findViewById(id);
      if (agendaValorTextView == null) {
        break missingId;
      }

      // The fields refer to the same view objects as the inflated tree, so changes made through
      // them show on screen.
      return new FragmentAgendaAreaComumObservacaoBinding((LinearLayout) rootView,
          agendaEdicaoObservacao, agendaEdicaoTermoUsoCheck, agendaEdicaoTermosUsoLayout,
          agendaEdicaoTermosUsoTextView, agendaEdicaoValorLayout, agendaValorTextView);
    }
    // Example: a layout lacking agendaValorTextView passes the first five checks and reaches here
    // with that id, giving a message that ends in id/agendaValorTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
