/*
 * Binds the fragment_previsao_datas layout: a LinearLayout root holding two date fields and two
 * time fields, an ImageView beside each, and a TextInputLayout around each time field. inflate
 * creates the tree and calls bind; bind resolves all ten children by id and throws on the first
 * one it cannot find. Because the constructor is private and only bind calls it, a returned
 * binding always carries every field non-null. Callers use getRoot to place the view.
 */
package com.talbelia.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talbelia.center.R;

public final class FragmentPrevisaoDatasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText previsaoDataFim;

  @NonNull
  public final ImageView previsaoDataFimButton;

  @NonNull
  public final TextInputEditText previsaoDataInicio;

  @NonNull
  public final ImageView previsaoDataInicioButton;

  @NonNull
  public final TextInputEditText previsaoHoraFim;

  @NonNull
  public final ImageView previsaoHoraFimButton;

  @NonNull
  public final TextInputLayout previsaoHoraFimLayout;

  @NonNull
  public final TextInputEditText previsaoHoraInicio;

  @NonNull
  public final ImageView previsaoHoraInicioButton;

  @NonNull
  public final TextInputLayout previsaoHoraInicioLayout;

  /**
   * Private, so instances come only from bind, after every one of the ten arguments has passed its
   * null check.
   */
  private FragmentPrevisaoDatasBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText previsaoDataFim, @NonNull ImageView previsaoDataFimButton,
      @NonNull TextInputEditText previsaoDataInicio, @NonNull ImageView previsaoDataInicioButton,
      @NonNull TextInputEditText previsaoHoraFim, @NonNull ImageView previsaoHoraFimButton,
      @NonNull TextInputLayout previsaoHoraFimLayout, @NonNull TextInputEditText previsaoHoraInicio,
      @NonNull ImageView previsaoHoraInicioButton,
      @NonNull TextInputLayout previsaoHoraInicioLayout) {
    this.rootView = rootView;
    this.previsaoDataFim = previsaoDataFim;
    this.previsaoDataFimButton = previsaoDataFimButton;
    this.previsaoDataInicio = previsaoDataInicio;
    this.previsaoDataInicioButton = previsaoDataInicioButton;
    this.previsaoHoraFim = previsaoHoraFim;
    this.previsaoHoraFimButton = previsaoHoraFimButton;
    this.previsaoHoraFimLayout = previsaoHoraFimLayout;
    this.previsaoHoraInicio = previsaoHoraInicio;
    this.previsaoHoraInicioButton = previsaoHoraInicioButton;
    this.previsaoHoraInicioLayout = previsaoHoraInicioLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrevisaoDatasBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach set to false, so the root gets no parent-derived
    // layout params and the addView branch never runs on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrevisaoDatasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_previsao_datas, parent, false);
    // Attaching happens here rather than inside inflate; a true flag with a null parent makes
    // addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrevisaoDatasBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is reassigned before every lookup, so when a check breaks out, the code
    // after this block knows which of the ten views was missing.
    missingId: {
      id = br.com.center.microplan.R.id.previsao_data_fim;
      TextInputEditText previsaoDataFim = rootView.findViewById(id);
      if (previsaoDataFim == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.previsao_data_fim_button;
      ImageView previsaoDataFimButton = rootView.findViewById(id);
      if (previsaoDataFimButton == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.previsao_data_inicio;
      TextInputEditText previsaoDataInicio = rootView.findViewById(id);
      if (previsaoDataInicio == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.previsao_data_inicio_button;
      ImageView previsaoDataInicioButton = rootView.findViewById(id);
      if (previsaoDataInicioButton == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.previsao_hora_fim;
      TextInputEditText previsaoHoraFim = rootView.findViewById(id);
      if (previsaoHoraFim == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.previsao_hora_fim_button;
      ImageView previsaoHoraFimButton = rootView.findViewById(id);
      if (previsaoHoraFimButton == null) {
        break missingId;
      }

      // Time fields are bound both as TextInputEditText and as their enclosing TextInputLayout,
      // while the date fields have no layout entry; a missing layout alone still aborts the bind.
      id = br.com.center.microplan.R.id.previsao_hora_fim_layout;
      TextInputLayout previsaoHoraFimLayout = rootView.findViewById(id);
      if (previsaoHoraFimLayout == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.previsao_hora_inicio;
      TextInputEditText previsaoHoraInicio = rootView.findViewById(id);
      if (previsaoHoraInicio == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.previsao_hora_inicio_button;
      ImageView previsaoHoraInicioButton = rootView.findViewById(id);
      if (previsaoHoraInicioButton == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.previsao_hora_inicio_layout;
      TextInputLayout previsaoHoraInicioLayout = rootView.findViewById(id);
      if (previsaoHoraInicioLayout == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's root is a LinearLayout; otherwise
      // ClassCastException is thrown instead of the missing-view message, since every lookup
      // already passed.
      return new FragmentPrevisaoDatasBinding((LinearLayout) rootView, previsaoDataFim,
          previsaoDataFimButton, previsaoDataInicio, previsaoDataInicioButton, previsaoHoraFim,
          previsaoHoraFimButton, previsaoHoraFimLayout, previsaoHoraInicio,
          previsaoHoraInicioButton, previsaoHoraInicioLayout);
    }
    // getResourceName maps the int back to a package-qualified name, such as the one for
    // previsao_data_fim when the first lookup fails; an id unknown to the resources makes this
    // call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
