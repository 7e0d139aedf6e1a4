/*
 * Binds the fragment_previsao_visitante layout, a ScrollView root around a form of several text
 * inputs, two of them with their TextInputLayouts, plus a circular image, a TextView, a Button and
 * a LinearLayout container. inflate builds the tree and calls bind, which looks up the ten
 * children by id in a fixed order. The binding is constructed only when all ten are present;
 * otherwise bind throws naming the first one missing. getRoot returns the ScrollView for the
 * caller to display.
 */
package com.talbelia.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talbelia.center.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentPrevisaoVisitanteBinding implements ViewBinding {
  /**
   * The ScrollView that bind received, cast; every other field is a view found by id under it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView portariaDescritivoFoto;

  @NonNull
  public final TextInputEditText previsaoEmail;

  @NonNull
  public final CircleImageView previsaoImageView;

  @NonNull
  public final TextInputLayout previsaoInputPlacaVeiculo;

  @NonNull
  public final TextInputEditText previsaoNome;

  @NonNull
  public final TextInputEditText previsaoPlacaVeiculo;

  @NonNull
  public final TextInputEditText previsaoSobrenome;

  @NonNull
  public final TextInputLayout previsaoSobrenomeLayout;

  @NonNull
  public final Button previsaoTrocaVisitanteButton;

  @NonNull
  public final LinearLayout previsaoVisitanteLinearPai;

  /**
   * Reached only through bind, after each of the ten lookups produced a non-null view.
   */
  private FragmentPrevisaoVisitanteBinding(@NonNull ScrollView rootView,
      @NonNull TextView portariaDescritivoFoto, @NonNull TextInputEditText previsaoEmail,
      @NonNull CircleImageView previsaoImageView,
      @NonNull TextInputLayout previsaoInputPlacaVeiculo, @NonNull TextInputEditText previsaoNome,
      @NonNull TextInputEditText previsaoPlacaVeiculo,
      @NonNull TextInputEditText previsaoSobrenome,
      @NonNull TextInputLayout previsaoSobrenomeLayout,
      @NonNull Button previsaoTrocaVisitanteButton,
      @NonNull LinearLayout previsaoVisitanteLinearPai) {
    this.rootView = rootView;
    this.portariaDescritivoFoto = portariaDescritivoFoto;
    this.previsaoEmail = previsaoEmail;
    this.previsaoImageView = previsaoImageView;
    this.previsaoInputPlacaVeiculo = previsaoInputPlacaVeiculo;
    this.previsaoNome = previsaoNome;
    this.previsaoPlacaVeiculo = previsaoPlacaVeiculo;
    this.previsaoSobrenome = previsaoSobrenome;
    this.previsaoSobrenomeLayout = previsaoSobrenomeLayout;
    this.previsaoTrocaVisitanteButton = previsaoTrocaVisitanteButton;
    this.previsaoVisitanteLinearPai = previsaoVisitanteLinearPai;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrevisaoVisitanteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the flag-driven addView below never runs on
    // this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrevisaoVisitanteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so inflate never adds the root itself; the check below does that,
    // and it requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_previsao_visitante, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrevisaoVisitanteBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so the value left at a break names exactly the lookup
    // that failed; later views are not searched.
    missingId: {
      id = br.com.center.microplan.R.id.portaria_descritivo_foto;
      TextView portariaDescritivoFoto = rootView.findViewById(id);
      if (portariaDescritivoFoto == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.previsao_email;
      TextInputEditText previsaoEmail = rootView.findViewById(id);
      if (previsaoEmail == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.previsao_image_view;
      CircleImageView previsaoImageView = rootView.findViewById(id);
      if (previsaoImageView == null) {
        break missingId;
      }

      // Unlike its neighbours, this id is taken from com.talbelia.center.R. findViewById still
      // matches purely on the int.
      id = R.id.previsao_input_placa_veiculo;
      TextInputLayout previsaoInputPlacaVeiculo = rootView.findViewById(id);
      if (previsaoInputPlacaVeiculo == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.previsao_nome;
      TextInputEditText previsaoNome = rootView.findViewById(id);
      if (previsaoNome == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.previsao_placa_veiculo;
      TextInputEditText previsaoPlacaVeiculo = rootView.findViewById(id);
      if (previsaoPlacaVeiculo == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.previsao_sobrenome;
      TextInputEditText previsaoSobrenome = rootView.findViewById(id);
      if (previsaoSobrenome == null) {
        break missingId;
      }

      // Bound in addition to previsaoSobrenome above; either one missing stops the bind.
      id = br.com.center.microplan.R.id.previsao_sobrenome_layout;
      TextInputLayout previsaoSobrenomeLayout = rootView.findViewById(id);
      if (previsaoSobrenomeLayout == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.previsao_troca_visitante_button;
      Button previsaoTrocaVisitanteButton = rootView.findViewById(id);
      if (previsaoTrocaVisitanteButton == null) {
        break missingId;
      }

      // Last check; reaching the return means all ten children were found.
      id = br.com.center.microplan.R.id.previsao_visitante_linear_pai;
      LinearLayout previsaoVisitanteLinearPai = rootView.findViewById(id);
      if (previsaoVisitanteLinearPai == null) {
        break missingId;
      }

      // ClassCastException results here if the root is not a ScrollView, since the cast runs only
      // after all lookups pass.
      return new FragmentPrevisaoVisitanteBinding((ScrollView) rootView, portariaDescritivoFoto,
          previsaoEmail, previsaoImageView, previsaoInputPlacaVeiculo, previsaoNome,
          previsaoPlacaVeiculo, previsaoSobrenome, previsaoSobrenomeLayout,
          previsaoTrocaVisitanteButton, previsaoVisitanteLinearPai);
    }
    // For example, a layout lacking previsao_image_view breaks after two successful lookups with
    // id still holding that view's value, so its resource name appears in the message; an int
    // unknown to the resources would make getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
