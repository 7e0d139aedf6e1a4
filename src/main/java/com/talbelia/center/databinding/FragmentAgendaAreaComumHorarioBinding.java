/*
 * Gives typed access to the views of fragment_agenda_area_comum_horario: two parallel groups, each
 * made of a TextInputEditText, an ImageView and a LinearLayout, plus a RecyclerView. inflate
 * creates the tree, and bind collects the seven children in a fixed order, throwing on the first
 * missing one, so a returned binding has every field set. The binding holds direct references to
 * those views, so it stays tied to that one inflated tree.
 */
package com.talbelia.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.talbelia.center.R;

public final class FragmentAgendaAreaComumHorarioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText agendaEdicaoHoraFimEditText;

  @NonNull
  public final ImageView agendaEdicaoHoraFimImageView;

  @NonNull
  public final LinearLayout agendaEdicaoHoraFimLayout;

  @NonNull
  public final TextInputEditText agendaEdicaoHoraInicioEditText;

  @NonNull
  public final ImageView agendaEdicaoHoraInicioImageView;

  @NonNull
  public final LinearLayout agendaEdicaoHoraInicioLayout;

  @NonNull
  public final RecyclerView agendaEdicaoHorarioRecyclerView;

  /**
   * Private so that bind is the only path to an instance, which means every field has passed its
   * null check.
   */
  private FragmentAgendaAreaComumHorarioBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText agendaEdicaoHoraFimEditText,
      @NonNull ImageView agendaEdicaoHoraFimImageView,
      @NonNull LinearLayout agendaEdicaoHoraFimLayout,
      @NonNull TextInputEditText agendaEdicaoHoraInicioEditText,
      @NonNull ImageView agendaEdicaoHoraInicioImageView,
      @NonNull LinearLayout agendaEdicaoHoraInicioLayout,
      @NonNull RecyclerView agendaEdicaoHorarioRecyclerView) {
    this.rootView = rootView;
    this.agendaEdicaoHoraFimEditText = agendaEdicaoHoraFimEditText;
    this.agendaEdicaoHoraFimImageView = agendaEdicaoHoraFimImageView;
    this.agendaEdicaoHoraFimLayout = agendaEdicaoHoraFimLayout;
    this.agendaEdicaoHoraInicioEditText = agendaEdicaoHoraInicioEditText;
    this.agendaEdicaoHoraInicioImageView = agendaEdicaoHoraInicioImageView;
    this.agendaEdicaoHoraInicioLayout = agendaEdicaoHoraInicioLayout;
    this.agendaEdicaoHorarioRecyclerView = agendaEdicaoHorarioRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgendaAreaComumHorarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgendaAreaComumHorarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_agenda_area_comum_horario, parent, false);
    // When attachToParent is true, the root is added as the last child of parent; false leaves
    // placing the view to the caller, which then adds getRoot itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgendaAreaComumHorarioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Every id in this block comes from br.com.center.microplan.R, while the layout comes from
      // com.talbelia.center.R. Lookups match by int value, so the two must agree or bind throws.
      id = br.com.center.microplan.R.id.agendaEdicaoHoraFimEditText;
      TextInputEditText agendaEdicaoHoraFimEditText = rootView.findViewById(id);
      if (agendaEdicaoHoraFimEditText == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.agendaEdicaoHoraFimImageView;
      ImageView agendaEdicaoHoraFimImageView = rootView.findViewById(id);
      if (agendaEdicaoHoraFimImageView == null) {
        break missingId;
      }

      // A view with this id nested inside another found view still matches, because findViewById
      // searches the whole subtree of rootView, not only its direct children.
      id = br.com.center.microplan.R.id.agendaEdicaoHoraFimLayout;
      LinearLayout agendaEdicaoHoraFimLayout = rootView.findViewById(id);
      if (agendaEdicaoHoraFimLayout == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.agendaEdicaoHoraInicioEditText;
      TextInputEditText agendaEdicaoHoraInicioEditText = rootView.findViewById(id);
      if (agendaEdicaoHoraInicioEditText == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.agendaEdicaoHoraInicioImageView;
      ImageView agendaEdicaoHoraInicioImageView = rootView.findViewById(id);
      if (agendaEdicaoHoraInicioImageView == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.agendaEdicaoHoraInicioLayout;
      LinearLayout agendaEdicaoHoraInicioLayout = rootView.findViewById(id);
      if (agendaEdicaoHoraInicioLayout == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.agendaEdicaoHorarioRecyclerView;
      RecyclerView agendaEdicaoHorarioRecyclerView = rootView.findViewById(id);
      if (agendaEdicaoHorarioRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a different root type fails here
      // with ClassCastException after all seven lookups have succeeded.
      return new FragmentAgendaAreaComumHorarioBinding((LinearLayout) rootView,
          agendaEdicaoHoraFimEditText, agendaEdicaoHoraFimImageView, agendaEdicaoHoraFimLayout,
          agendaEdicaoHoraInicioEditText, agendaEdicaoHoraInicioImageView,
          agendaEdicaoHoraInicioLayout, agendaEdicaoHorarioRecyclerView);
    }
    // Reached only through a break, so id is the first missing view's id. If that id has no
    // resource entry, getResourceName throws Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
