/*
 * Exposes three views of fragment_agenda_area_comum_solicitante, a TextInputEditText, a
 * ProgressBar and a RecyclerView, on a LinearLayout root. The inflate overloads build the layout
 * and pass it to bind, which finds each child once in a fixed order and throws a
 * NullPointerException naming the first one that is absent. Instances come only from bind, so all
 * four stored views are non-null.
 */
package com.talbelia.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.talbelia.center.R;

public final class FragmentAgendaAreaComumSolicitanteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText agendaEdicaoBuscarNome;

  @NonNull
  public final ProgressBar agendaEdicaoSolicitanteProgressBar;

  @NonNull
  public final RecyclerView agendaEdicaoSolicitanteRecyclerView;

  private FragmentAgendaAreaComumSolicitanteBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText agendaEdicaoBuscarNome,
      @NonNull ProgressBar agendaEdicaoSolicitanteProgressBar,
      @NonNull RecyclerView agendaEdicaoSolicitanteRecyclerView) {
    this.rootView = rootView;
    this.agendaEdicaoBuscarNome = agendaEdicaoBuscarNome;
    this.agendaEdicaoSolicitanteProgressBar = agendaEdicaoSolicitanteProgressBar;
    this.agendaEdicaoSolicitanteRecyclerView = agendaEdicaoSolicitanteRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgendaAreaComumSolicitanteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgendaAreaComumSolicitanteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; inflation itself never attaches, so bind always
    // receives the layout root and not parent.
    View root = inflater.inflate(R.layout.fragment_agenda_area_comum_solicitante, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgendaAreaComumSolicitanteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order: if both the progress bar and the list were missing, only the
      // progress bar's id would be reported.
      id = br.com.center.microplan.R.id.agendaEdicaoBuscarNome;
      TextInputEditText agendaEdicaoBuscarNome = rootView.findViewById(id);
      if (agendaEdicaoBuscarNome == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.agendaEdicaoSolicitanteProgressBar;
      ProgressBar agendaEdicaoSolicitanteProgressBar = rootView.findViewById(id);
      if (agendaEdicaoSolicitanteProgressBar == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.agendaEdicaoSolicitanteRecyclerView;
      RecyclerView agendaEdicaoSolicitanteRecyclerView = rootView.findViewById(id);
      if (agendaEdicaoSolicitanteRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to pass; otherwise ClassCastException is
      // thrown in place of a binding.
      return new FragmentAgendaAreaComumSolicitanteBinding((LinearLayout) rootView,
          agendaEdicaoBuscarNome, agendaEdicaoSolicitanteProgressBar,
          agendaEdicaoSolicitanteRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
