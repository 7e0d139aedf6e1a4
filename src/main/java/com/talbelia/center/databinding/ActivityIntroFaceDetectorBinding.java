/*
 * Binds the activity_intro_face_detector layout: a ConstraintLayout root with a button, nine text
 * views and four image views, each held in a public final field. The inflate overloads create the
 * root and delegate to bind. bind walks thirteen ids in alphabetical order of their names and
 * constructs the binding only when every one is found. The first miss ends the walk, and its id is
 * turned into a resource name for the NullPointerException.
 */
package com.talbelia.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talbelia.center.R;

/**
 * A view binding implementation for the R.layout.activity_intro_face_detector layout resource file.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivityIntroFaceDetectorBinding implements ViewBinding {
  // The root is kept private and reached only through getRoot, which returns this same
  // ConstraintLayout instance on every call.
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button avancarButton;

  @NonNull
  public final TextView introDescricaoTextView;

  @NonNull
  public final ImageView introFace2Icon1ImageView;

  @NonNull
  public final ImageView introFace3Icon1ImageView;

  @NonNull
  public final ImageView introFace4Icon1ImageView;

  @NonNull
  public final TextView introFaceConteudo1TextView;

  @NonNull
  public final TextView introFaceConteudo2TextView;

  @NonNull
  public final TextView introFaceConteudo3TextView;

  @NonNull
  public final TextView introFaceConteudo4TextView;

  @NonNull
  public final ImageView introFaceIcon1ImageView;

  @NonNull
  public final TextView introTituloTextView;

  @NonNull
  public final TextView pularEtapaTextView;

  @NonNull
  public final TextView tituloIntroFacialTextView;

  // Parameter order matches the field order and the order in which bind looks views up; several
  // parameters share a type, so a transposed argument in bind's new expression would still compile
  // but bind views to the wrong fields.
  private ActivityIntroFaceDetectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button avancarButton, @NonNull TextView introDescricaoTextView,
      @NonNull ImageView introFace2Icon1ImageView, @NonNull ImageView introFace3Icon1ImageView,
      @NonNull ImageView introFace4Icon1ImageView, @NonNull TextView introFaceConteudo1TextView,
      @NonNull TextView introFaceConteudo2TextView, @NonNull TextView introFaceConteudo3TextView,
      @NonNull TextView introFaceConteudo4TextView, @NonNull ImageView introFaceIcon1ImageView,
      @NonNull TextView introTituloTextView, @NonNull TextView pularEtapaTextView,
      @NonNull TextView tituloIntroFacialTextView) {
    this.rootView = rootView;
    this.avancarButton = avancarButton;
    this.introDescricaoTextView = introDescricaoTextView;
    this.introFace2Icon1ImageView = introFace2Icon1ImageView;
    this.introFace3Icon1ImageView = introFace3Icon1ImageView;
    this.introFace4Icon1ImageView = introFace4Icon1ImageView;
    this.introFaceConteudo1TextView = introFaceConteudo1TextView;
    this.introFaceConteudo2TextView = introFaceConteudo2TextView;
    this.introFaceConteudo3TextView = introFaceConteudo3TextView;
    this.introFaceConteudo4TextView = introFaceConteudo4TextView;
    this.introFaceIcon1ImageView = introFaceIcon1ImageView;
    this.introTituloTextView = introTituloTextView;
    this.pularEtapaTextView = pularEtapaTextView;
    this.tituloIntroFacialTextView = tituloIntroFacialTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroFaceDetectorBinding inflate(@NonNull LayoutInflater inflater) {
    // A binding from this overload has a root with no parent and no layout parameters derived from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroFaceDetectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root's layout parameters for that container,
    // while attach false defers adding the view to the explicit addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_intro_face_detector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroFaceDetectorBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // This id is read from the fully qualified R class written on this line rather than the
      // imported one; because findViewById compares numeric ids, the lookup succeeds only where
      // that constant equals the id the inflated layout gives the button.
      id = br.com.center.microplan.R.id.avancarButton;
      Button avancarButton = rootView.findViewById(id);
      if (avancarButton == null) {
        break missingId;
      }

      id = R.id.introDescricaoTextView;
      TextView introDescricaoTextView = rootView.findViewById(id);
      if (introDescricaoTextView == null) {
        break missingId;
      }

      // The numbered icon views introFace2, introFace3 and introFace4 are each checked separately;
      // the unnumbered introFaceIcon1ImageView is searched later, at its alphabetical place.
      id = R.id.introFace2Icon1ImageView;
      ImageView introFace2Icon1ImageView = rootView.findViewById(id);
      if (introFace2Icon1ImageView == null) {
        break missingId;
      }

      id = R.id.introFace3Icon1ImageView;
      ImageView introFace3Icon1ImageView = rootView.findViewById(id);
      if (introFace3Icon1ImageView == null) {
        break missingId;
      }

      id = R.id.introFace4Icon1ImageView;
      ImageView introFace4Icon1ImageView = rootView.findViewById(id);
      if (introFace4Icon1ImageView == null) {
        break missingId;
      }

      // Each of the four content text views has its own check; a miss on
      // introFaceConteudo3TextView, for example, leaves id at that value, drops the views already
      // found and never searches introFaceConteudo4TextView or any later id.
      id = R.id.introFaceConteudo1TextView;
      TextView introFaceConteudo1TextView = rootView.findViewById(id);
      if (introFaceConteudo1TextView == null) {
        break missingId;
      }

      id = R.id.introFaceConteudo2TextView;
      TextView introFaceConteudo2TextView = rootView.findViewById(id);
      if (introFaceConteudo2TextView == null) {
        break missingId;
      }

      id = R.id.introFaceConteudo3TextView;
      TextView introFaceConteudo3TextView = rootView.findViewById(id);
      if (introFaceConteudo3TextView == null) {
        break missingId;
      }

      id = R.id.introFaceConteudo4TextView;
      TextView introFaceConteudo4TextView = rootView.findViewById(id);
      if (introFaceConteudo4TextView == null) {
        break missingId;
      }

      id = R.id.introFaceIcon1ImageView;
      ImageView introFaceIcon1ImageView = rootView.findViewById(id);
      if (introFaceIcon1ImageView == null) {
        break missingId;
      }

      id = R.id.introTituloTextView;
      TextView introTituloTextView = rootView.findViewById(id);
      if (introTituloTextView == null) {
        break missingId;
      }

      id = R.id.pularEtapaTextView;
      TextView pularEtapaTextView = rootView.findViewById(id);
      if (pularEtapaTextView == null) {
        break missingId;
      }

      id = R.id.tituloIntroFacialTextView;
      TextView tituloIntroFacialTextView = rootView.findViewById(id);
      if (tituloIntroFacialTextView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the unchecked cast then requires
      // the root to be a ConstraintLayout, and otherwise a ClassCastException is thrown instead of
      // the missing-view error.
      return new ActivityIntroFaceDetectorBinding((ConstraintLayout) rootView, avancarButton,
          introDescricaoTextView, introFace2Icon1ImageView, introFace3Icon1ImageView,
          introFace4Icon1ImageView, introFaceConteudo1TextView, introFaceConteudo2TextView,
          introFaceConteudo3TextView, introFaceConteudo4TextView, introFaceIcon1ImageView,
          introTituloTextView, pularEtapaTextView, tituloIntroFacialTextView);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message; if
    // these resources do not know the id, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
