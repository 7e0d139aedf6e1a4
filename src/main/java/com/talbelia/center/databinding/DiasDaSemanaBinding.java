/*
 * Binds the horizontally scrolling row of eight buttons in the dias_da_semana layout to typed
 * fields. inflate builds the tree and delegates to bind, which checks the children in a fixed
 * order and throws for the first absent one, so callers get either all eight buttons or an
 * exception. The HorizontalScrollView root is kept for getRoot, which is the view to place on a
 * screen.
 */
package com.talbelia.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talbelia.center.R;

public final class DiasDaSemanaBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final Button rowPortariaDomingo;

  @NonNull
  public final Button rowPortariaDomingo2;

  @NonNull
  public final Button rowPortariaQuarta;

  @NonNull
  public final Button rowPortariaQuinta;

  @NonNull
  public final Button rowPortariaSabado;

  @NonNull
  public final Button rowPortariaSegunda;

  @NonNull
  public final Button rowPortariaSexta;

  @NonNull
  public final Button rowPortariaTerca;

  private DiasDaSemanaBinding(@NonNull HorizontalScrollView rootView,
      @NonNull Button rowPortariaDomingo, @NonNull Button rowPortariaDomingo2,
      @NonNull Button rowPortariaQuarta, @NonNull Button rowPortariaQuinta,
      @NonNull Button rowPortariaSabado, @NonNull Button rowPortariaSegunda,
      @NonNull Button rowPortariaSexta, @NonNull Button rowPortariaTerca) {
    this.rootView = rootView;
    this.rowPortariaDomingo = rowPortariaDomingo;
    this.rowPortariaDomingo2 = rowPortariaDomingo2;
    this.rowPortariaQuarta = rowPortariaQuarta;
    this.rowPortariaQuinta = rowPortariaQuinta;
    this.rowPortariaSabado = rowPortariaSabado;
    this.rowPortariaSegunda = rowPortariaSegunda;
    this.rowPortariaSexta = rowPortariaSexta;
    this.rowPortariaTerca = rowPortariaTerca;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiasDaSemanaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiasDaSemanaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dias_da_semana, parent, false);
    // addView without params reuses the layout params that were built from parent during
    // inflation, so the row keeps sizing meant for that container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiasDaSemanaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The ids come from two R classes: row_portaria_domingo2 from com.talbelia.center.R and the
    // other seven from br.com.center.microplan.R. findViewById compares plain int values, so each
    // one must equal the id the layout assigned, or bind throws for that view.
    missingId: {
      id = br.com.center.microplan.R.id.row_portaria_domingo;
      Button rowPortariaDomingo = rootView.findViewById(id);
      if (rowPortariaDomingo == null) {
        break missingId;
      }

      id = R.id.row_portaria_domingo2;
      Button rowPortariaDomingo2 = rootView.findViewById(id);
      if (rowPortariaDomingo2 == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.row_portaria_quarta;
      Button rowPortariaQuarta = rootView.findViewById(id);
      if (rowPortariaQuarta == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.row_portaria_quinta;
      Button rowPortariaQuinta = rootView.findViewById(id);
      if (rowPortariaQuinta == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.row_portaria_sabado;
      Button rowPortariaSabado = rootView.findViewById(id);
      if (rowPortariaSabado == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.row_portaria_segunda;
      Button rowPortariaSegunda = rootView.findViewById(id);
      if (rowPortariaSegunda == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.row_portaria_sexta;
      Button rowPortariaSexta = rootView.findViewById(id);
      if (rowPortariaSexta == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.row_portaria_terca;
      Button rowPortariaTerca = rootView.findViewById(id);
      if (rowPortariaTerca == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Swapping two Button arguments
      // would still compile but would store each button in the other's field.
      return new DiasDaSemanaBinding((HorizontalScrollView) rootView, rowPortariaDomingo,
          rowPortariaDomingo2, rowPortariaQuarta, rowPortariaQuinta, rowPortariaSabado,
          rowPortariaSegunda, rowPortariaSexta, rowPortariaTerca);
    }
    // Example: if row_portaria_quarta is absent, id still holds its value after the break, so the
    // message names that id even when later buttons are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
