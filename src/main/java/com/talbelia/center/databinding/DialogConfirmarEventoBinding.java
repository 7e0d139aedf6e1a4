/*
 * Wraps the dialog_confirmar_evento layout, a LinearLayout with cancel and send buttons and a text
 * view, as a ViewBinding. The inflate overloads inflate the layout and delegate to bind. bind
 * requires all three children and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.talbelia.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talbelia.center.R;

public final class DialogConfirmarEventoBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogCancelar;

  @NonNull
  public final Button dialogEnviar;

  @NonNull
  public final TextView dialogTempoTextView;

  private DialogConfirmarEventoBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogCancelar, @NonNull Button dialogEnviar,
      @NonNull TextView dialogTempoTextView) {
    this.rootView = rootView;
    this.dialogCancelar = dialogCancelar;
    this.dialogEnviar = dialogEnviar;
    this.dialogTempoTextView = dialogTempoTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmarEventoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmarEventoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_confirmar_evento, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmarEventoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // All three ids come from a different R class than the one imported. If dialogEnviar is
    // missing, the message names it and dialogTempoTextView is not searched.
    missingId: {
      id = br.com.center.microplan.R.id.dialogCancelar;
      Button dialogCancelar = rootView.findViewById(id);
      if (dialogCancelar == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.dialogEnviar;
      Button dialogEnviar = rootView.findViewById(id);
      if (dialogEnviar == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.dialogTempoTextView;
      TextView dialogTempoTextView = rootView.findViewById(id);
      if (dialogTempoTextView == null) {
        break missingId;
      }

      return new DialogConfirmarEventoBinding((LinearLayout) rootView, dialogCancelar, dialogEnviar,
          dialogTempoTextView);
    }
    // getResourceName turns the id into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
