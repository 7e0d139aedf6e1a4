/*
 * Binds the activity_ligacao layout, whose LinearLayout root contains image views, linear
 * containers, a WebView, a Chronometer, a ProgressBar and text views, each held in a public final
 * field. inflate produces the root and hands it to bind. bind resolves twenty-two children by id
 * in a fixed order, and the twenty-third field, linearMaster, is the root itself. The first id not
 * found stops the walk and is reported by resource name through a NullPointerException.
 */
package com.talbelia.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talbelia.center.R;

/**
 * A view binding implementation for the R.layout.activity_ligacao layout resource file.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivityLigacaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView abrirPortaImageView;

  @NonNull
  public final LinearLayout abrirPortaLinear;

  @NonNull
  public final ImageView aceitarImageView;

  @NonNull
  public final LinearLayout aceitarLinear;

  @NonNull
  public final ImageView cameraLigacaoImageView;

  @NonNull
  public final WebView cameraLigacaoWebView;

  @NonNull
  public final LinearLayout cameralLigacaoLinear;

  @NonNull
  public final LinearLayout linearControles;

  @NonNull
  public final LinearLayout linearControles2;

  // Refers to the same object as rootView, because bind takes it from the cast root rather than
  // from a lookup; changes made through either reference affect one view.
  @NonNull
  public final LinearLayout linearMaster;

  @NonNull
  public final LinearLayout linearPai;

  @NonNull
  public final ImageView maisChavesImageView;

  @NonNull
  public final LinearLayout maisChavesLinear;

  @NonNull
  public final TextView maisChavesTextView;

  @NonNull
  public final ImageView microfoneImageView;

  @NonNull
  public final LinearLayout microfoneLinear;

  @NonNull
  public final TextView nomeInterfoneTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView recusarImageView;

  @NonNull
  public final LinearLayout recusarLinear;

  // Declared as Chronometer, which extends TextView, so text methods are available alongside the
  // chronometer's base-time and start and stop controls.
  @NonNull
  public final Chronometer tempoTextView;

  @NonNull
  public final ImageView vivaVozImageView;

  @NonNull
  public final LinearLayout vivaVozLinear;

  // Parameters follow the field order; many share the ImageView or LinearLayout type, so a
  // transposed argument in bind's new expression would compile and silently bind views to the
  // wrong fields.
  private ActivityLigacaoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView abrirPortaImageView, @NonNull LinearLayout abrirPortaLinear,
      @NonNull ImageView aceitarImageView, @NonNull LinearLayout aceitarLinear,
      @NonNull ImageView cameraLigacaoImageView, @NonNull WebView cameraLigacaoWebView,
      @NonNull LinearLayout cameralLigacaoLinear, @NonNull LinearLayout linearControles,
      @NonNull LinearLayout linearControles2, @NonNull LinearLayout linearMaster,
      @NonNull LinearLayout linearPai, @NonNull ImageView maisChavesImageView,
      @NonNull LinearLayout maisChavesLinear, @NonNull TextView maisChavesTextView,
      @NonNull ImageView microfoneImageView, @NonNull LinearLayout microfoneLinear,
      @NonNull TextView nomeInterfoneTextView, @NonNull ProgressBar progressBar,
      @NonNull ImageView recusarImageView, @NonNull LinearLayout recusarLinear,
      @NonNull Chronometer tempoTextView, @NonNull ImageView vivaVozImageView,
      @NonNull LinearLayout vivaVozLinear) {
    this.rootView = rootView;
    this.abrirPortaImageView = abrirPortaImageView;
    this.abrirPortaLinear = abrirPortaLinear;
    this.aceitarImageView = aceitarImageView;
    this.aceitarLinear = aceitarLinear;
    this.cameraLigacaoImageView = cameraLigacaoImageView;
    this.cameraLigacaoWebView = cameraLigacaoWebView;
    this.cameralLigacaoLinear = cameralLigacaoLinear;
    this.linearControles = linearControles;
    this.linearControles2 = linearControles2;
    this.linearMaster = linearMaster;
    this.linearPai = linearPai;
    this.maisChavesImageView = maisChavesImageView;
    this.maisChavesLinear = maisChavesLinear;
    this.maisChavesTextView = maisChavesTextView;
    this.microfoneImageView = microfoneImageView;
    this.microfoneLinear = microfoneLinear;
    this.nomeInterfoneTextView = nomeInterfoneTextView;
    this.progressBar = progressBar;
    this.recusarImageView = recusarImageView;
    this.recusarLinear = recusarLinear;
    this.tempoTextView = tempoTextView;
    this.vivaVozImageView = vivaVozImageView;
    this.vivaVozLinear = vivaVozLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLigacaoBinding inflate(@NonNull LayoutInflater inflater) {
    // A binding from this overload has a root with no parent and no layout parameters derived from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLigacaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, because attach is false; attachment happens
    // once, through addView below, which fails with a NullPointerException if attachToParent is
    // true and the parent is null.
    View root = inflater.inflate(R.layout.activity_ligacao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLigacaoBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.abrirPortaImageView;
      ImageView abrirPortaImageView = rootView.findViewById(id);
      if (abrirPortaImageView == null) {
        break missingId;
      }

      // Most ids in this walk are read from the fully qualified R class written on the line, and a
      // few from the imported one; findViewById compares numeric ids, so each lookup succeeds only
      // where its constant equals the id that the inflated layout assigns.
      id = br.com.center.microplan.R.id.abrirPortaLinear;
      LinearLayout abrirPortaLinear = rootView.findViewById(id);
      if (abrirPortaLinear == null) {
        break missingId;
      }

      id = R.id.aceitarImageView;
      ImageView aceitarImageView = rootView.findViewById(id);
      if (aceitarImageView == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.aceitarLinear;
      LinearLayout aceitarLinear = rootView.findViewById(id);
      if (aceitarLinear == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.cameraLigacaoImageView;
      ImageView cameraLigacaoImageView = rootView.findViewById(id);
      if (cameraLigacaoImageView == null) {
        break missingId;
      }

      // The WebView is only located here; this class applies no settings, client or content to it,
      // leaving any configuration to whoever holds the binding.
      id = br.com.center.microplan.R.id.cameraLigacaoWebView;
      WebView cameraLigacaoWebView = rootView.findViewById(id);
      if (cameraLigacaoWebView == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.cameralLigacaoLinear;
      LinearLayout cameralLigacaoLinear = rootView.findViewById(id);
      if (cameralLigacaoLinear == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.linearControles;
      LinearLayout linearControles = rootView.findViewById(id);
      if (linearControles == null) {
        break missingId;
      }

      id = R.id.linearControles2;
      LinearLayout linearControles2 = rootView.findViewById(id);
      if (linearControles2 == null) {
        break missingId;
      }

      // No lookup or null check is needed because this is the root container itself; if the root
      // is not a LinearLayout, the cast throws ClassCastException here, before linearPai or any
      // later id is searched.
      LinearLayout linearMaster = (LinearLayout) rootView;

      // Since id is never set for linearMaster, a miss here reports linearPai, the id assigned
      // just above.
      id = br.com.center.microplan.R.id.linearPai;
      LinearLayout linearPai = rootView.findViewById(id);
      if (linearPai == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.maisChavesImageView;
      ImageView maisChavesImageView = rootView.findViewById(id);
      if (maisChavesImageView == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.maisChavesLinear;
      LinearLayout maisChavesLinear = rootView.findViewById(id);
      if (maisChavesLinear == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.maisChavesTextView;
      TextView maisChavesTextView = rootView.findViewById(id);
      if (maisChavesTextView == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.microfoneImageView;
      ImageView microfoneImageView = rootView.findViewById(id);
      if (microfoneImageView == null) {
        break missingId;
      }

      // Worked case: if every earlier view exists but microfoneLinear does not, id ends as
      // R.id.microfoneLinear, the fourteen views already found are discarded, and the seven
      // remaining ids are never searched.
      id = R.id.microfoneLinear;
      LinearLayout microfoneLinear = rootView.findViewById(id);
      if (microfoneLinear == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.nomeInterfoneTextView;
      TextView nomeInterfoneTextView = rootView.findViewById(id);
      if (nomeInterfoneTextView == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recusarImageView;
      ImageView recusarImageView = rootView.findViewById(id);
      if (recusarImageView == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.recusarLinear;
      LinearLayout recusarLinear = rootView.findViewById(id);
      if (recusarLinear == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.tempoTextView;
      Chronometer tempoTextView = rootView.findViewById(id);
      if (tempoTextView == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.vivaVozImageView;
      ImageView vivaVozImageView = rootView.findViewById(id);
      if (vivaVozImageView == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.vivaVozLinear;
      LinearLayout vivaVozLinear = rootView.findViewById(id);
      if (vivaVozLinear == null) {
        break missingId;
      }

      // All twenty-two lookups have succeeded by this point; this root cast repeats the one
      // already made for linearMaster, so it cannot fail here.
      return new ActivityLigacaoBinding((LinearLayout) rootView, abrirPortaImageView,
          abrirPortaLinear, aceitarImageView, aceitarLinear, cameraLigacaoImageView,
          cameraLigacaoWebView, cameralLigacaoLinear, linearControles, linearControles2,
          linearMaster, linearPai, maisChavesImageView, maisChavesLinear, maisChavesTextView,
          microfoneImageView, microfoneLinear, nomeInterfoneTextView, progressBar,
          recusarImageView, recusarLinear, tempoTextView, vivaVozImageView, vivaVozLinear);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message; if
    // these resources do not know the id, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
