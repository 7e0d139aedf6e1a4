/*
 * Wraps the dialog_alterar_biometria layout as a ViewBinding, exposing an image, a row container,
 * a SwitchCompat and two text views. The inflate overloads inflate the layout and pass the root to
 * bind. bind looks up the five children in order and either returns a binding holding all of them
 * or throws a NullPointerException naming the first absent id.
 */
package com.talbelia.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talbelia.center.R;

public final class DialogAlterarBiometriaBinding implements ViewBinding {
  /**
   * Root of the dialog layout; bind casts its argument to ConstraintLayout, so other root types
   * fail with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView biometriaImageView;

  @NonNull
  public final LinearLayout biometriaLinear;

  @NonNull
  public final SwitchCompat biometriaSwitch;

  @NonNull
  public final TextView conteudoBioTextView;

  @NonNull
  public final TextView voltarTextView;

  private DialogAlterarBiometriaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView biometriaImageView, @NonNull LinearLayout biometriaLinear,
      @NonNull SwitchCompat biometriaSwitch, @NonNull TextView conteudoBioTextView,
      @NonNull TextView voltarTextView) {
    this.rootView = rootView;
    this.biometriaImageView = biometriaImageView;
    this.biometriaLinear = biometriaLinear;
    this.biometriaSwitch = biometriaSwitch;
    this.conteudoBioTextView = conteudoBioTextView;
    this.voltarTextView = voltarTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlterarBiometriaBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes get no layout params, and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlterarBiometriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_alterar_biometria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlterarBiometriaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If biometriaSwitch is missing after the image and row were found, the message names
    // biometriaSwitch, and the two text views are never looked up.
    missingId: {
      id = R.id.biometriaImageView;
      ImageView biometriaImageView = rootView.findViewById(id);
      if (biometriaImageView == null) {
        break missingId;
      }

      id = R.id.biometriaLinear;
      LinearLayout biometriaLinear = rootView.findViewById(id);
      if (biometriaLinear == null) {
        break missingId;
      }

      id = R.id.biometriaSwitch;
      SwitchCompat biometriaSwitch = rootView.findViewById(id);
      if (biometriaSwitch == null) {
        break missingId;
      }

      id = R.id.conteudoBioTextView;
      TextView conteudoBioTextView = rootView.findViewById(id);
      if (conteudoBioTextView == null) {
        break missingId;
      }

      id = R.id.voltarTextView;
      TextView voltarTextView = rootView.findViewById(id);
      if (voltarTextView == null) {
        break missingId;
      }

      return new DialogAlterarBiometriaBinding((ConstraintLayout) rootView, biometriaImageView,
          biometriaLinear, biometriaSwitch, conteudoBioTextView, voltarTextView);
    }
    // getResourceName converts the id to its full resource name, or throws
    // Resources.NotFoundException if the id is not defined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
