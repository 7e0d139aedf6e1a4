/*
 * Binds the activity_final_face_detector layout, holding its ConstraintLayout root, two buttons,
 * two text views and one image view. inflate builds the view tree and delegates to bind. bind
 * looks up the five children in a fixed order and builds the binding only when all are found. A
 * miss leaves id pointing at that child, so the thrown NullPointerException names it, and the
 * remaining children are not searched.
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
 * A view binding implementation for the R.layout.activity_final_face_detector layout resource file.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivityFinalFaceDetectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button avancarButton;

  @NonNull
  public final TextView concluidoTextView;

  @NonNull
  public final TextView finalTituloTextView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ImageView sucessImageView;

  // Within this class only bind calls this constructor, after checking each view argument against
  // null, so every public field is non-null for the life of the binding.
  private ActivityFinalFaceDetectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button avancarButton, @NonNull TextView concluidoTextView,
      @NonNull TextView finalTituloTextView, @NonNull Button okButton,
      @NonNull ImageView sucessImageView) {
    this.rootView = rootView;
    this.avancarButton = avancarButton;
    this.concluidoTextView = concluidoTextView;
    this.finalTituloTextView = finalTituloTextView;
    this.okButton = okButton;
    this.sucessImageView = sucessImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinalFaceDetectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinalFaceDetectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can derive layout parameters from it
    // without adding the view; adding is left to the branch below.
    View root = inflater.inflate(R.layout.activity_final_face_detector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinalFaceDetectorBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // This id is read from the fully qualified R class written on this line, while the other ids
      // use the imported one; findViewById compares numeric ids, so this lookup succeeds only
      // where that constant equals the id the inflated layout assigns.
      id = br.com.center.microplan.R.id.avancarButton;
      Button avancarButton = rootView.findViewById(id);
      if (avancarButton == null) {
        break missingId;
      }

      id = R.id.concluidoTextView;
      TextView concluidoTextView = rootView.findViewById(id);
      if (concluidoTextView == null) {
        break missingId;
      }

      id = R.id.finalTituloTextView;
      TextView finalTituloTextView = rootView.findViewById(id);
      if (finalTituloTextView == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      // Worked case: if okButton resolves but sucessImageView is absent, execution breaks here
      // with id still set to R.id.sucessImageView, and the exception message carries that id's
      // full resource name.
      id = R.id.sucessImageView;
      ImageView sucessImageView = rootView.findViewById(id);
      if (sucessImageView == null) {
        break missingId;
      }

      return new ActivityFinalFaceDetectorBinding((ConstraintLayout) rootView, avancarButton,
          concluidoTextView, finalTituloTextView, okButton, sucessImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
