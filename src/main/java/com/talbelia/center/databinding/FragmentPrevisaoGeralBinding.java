/*
 * Binds the fragment_previsao_geral layout, a ConstraintLayout root with a RecyclerView, two
 * LinearLayout sections, two TextViews and three SwitchCompat toggles. inflate builds the tree and
 * defers to bind, which resolves the eight children in a fixed order. bind either returns a
 * binding holding all of them or throws a NullPointerException naming the first id that matched no
 * view. getRoot returns the ConstraintLayout for the caller to display.
 */
package com.talbelia.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talbelia.center.R;

public final class FragmentPrevisaoGeralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView geralListaVisitante;

  @NonNull
  public final LinearLayout linearGeralPerguntas;

  @NonNull
  public final LinearLayout linearGeralPrestadorServico;

  @NonNull
  public final TextView prestadorTipoTextView;

  @NonNull
  public final SwitchCompat previsaoEnviarChaveVirtual;

  @NonNull
  public final SwitchCompat previsaoInterfornar;

  @NonNull
  public final SwitchCompat previsaoPodeEntrarAcompanhado;

  @NonNull
  public final TextView textView3;

  /**
   * Only bind calls this, and only after all eight lookups returned non-null views.
   */
  private FragmentPrevisaoGeralBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView geralListaVisitante, @NonNull LinearLayout linearGeralPerguntas,
      @NonNull LinearLayout linearGeralPrestadorServico, @NonNull TextView prestadorTipoTextView,
      @NonNull SwitchCompat previsaoEnviarChaveVirtual, @NonNull SwitchCompat previsaoInterfornar,
      @NonNull SwitchCompat previsaoPodeEntrarAcompanhado, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.geralListaVisitante = geralListaVisitante;
    this.linearGeralPerguntas = linearGeralPerguntas;
    this.linearGeralPrestadorServico = linearGeralPrestadorServico;
    this.prestadorTipoTextView = prestadorTipoTextView;
    this.previsaoEnviarChaveVirtual = previsaoEnviarChaveVirtual;
    this.previsaoInterfornar = previsaoInterfornar;
    this.previsaoPodeEntrarAcompanhado = previsaoPodeEntrarAcompanhado;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrevisaoGeralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrevisaoGeralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false gives the root layout params from parent
    // without adding it; adding is left to the flag check.
    View root = inflater.inflate(R.layout.fragment_previsao_geral, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrevisaoGeralBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed check jumps past the return to the throw below, carrying the id of
    // the view just searched.
    missingId: {
      id = br.com.center.microplan.R.id.geral_lista_visitante;
      RecyclerView geralListaVisitante = rootView.findViewById(id);
      if (geralListaVisitante == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.linear_geral_perguntas;
      LinearLayout linearGeralPerguntas = rootView.findViewById(id);
      if (linearGeralPerguntas == null) {
        break missingId;
      }

      // This id comes from com.talbelia.center.R, while most lookups use br.com.center.microplan.R.
      // Either way, findViewById matches on the int value alone.
      id = R.id.linear_geral_prestador_servico;
      LinearLayout linearGeralPrestadorServico = rootView.findViewById(id);
      if (linearGeralPrestadorServico == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.prestador_tipo_text_view;
      TextView prestadorTipoTextView = rootView.findViewById(id);
      if (prestadorTipoTextView == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.previsao_enviar_chave_virtual;
      SwitchCompat previsaoEnviarChaveVirtual = rootView.findViewById(id);
      if (previsaoEnviarChaveVirtual == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.previsao_interfornar;
      SwitchCompat previsaoInterfornar = rootView.findViewById(id);
      if (previsaoInterfornar == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.previsao_pode_entrar_acompanhado;
      SwitchCompat previsaoPodeEntrarAcompanhado = rootView.findViewById(id);
      if (previsaoPodeEntrarAcompanhado == null) {
        break missingId;
      }

      // Also read from com.talbelia.center.R, like the earlier prestador_servico id; as the last
      // check, a null here means the other seven views were all found.
      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast runs after all lookups, so a different root
      // type throws ClassCastException, not the missing-view error.
      return new FragmentPrevisaoGeralBinding((ConstraintLayout) rootView, geralListaVisitante,
          linearGeralPerguntas, linearGeralPrestadorServico, prestadorTipoTextView,
          previsaoEnviarChaveVirtual, previsaoInterfornar, previsaoPodeEntrarAcompanhado,
          textView3);
    }
    // A missing RecyclerView reports geral_lista_visitante, since that lookup runs first and id
    // still holds its value; an int the resources do not know makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
