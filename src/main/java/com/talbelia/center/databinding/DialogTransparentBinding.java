/*
 * Holds the single button of the dialog_transparent layout together with its RelativeLayout root.
 * The inflate overloads create the view tree and pass it to bind, which looks the button up once
 * and stores it, so later access needs no search.
 */
package com.talbelia.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talbelia.center.R;

public final class DialogTransparentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button atualizarAppButton;

  private DialogTransparentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button atualizarAppButton) {
    this.rootView = rootView;
    this.atualizarAppButton = atualizarAppButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params; with attachToRoot false it returns the
    // layout root itself, which bind expects, and the view is added by hand only when requested.
    View root = inflater.inflate(R.layout.dialog_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransparentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.atualizarAppButton;
      Button atualizarAppButton = rootView.findViewById(id);
      if (atualizarAppButton == null) {
        break missingId;
      }

      return new DialogTransparentBinding((RelativeLayout) rootView, atualizarAppButton);
    }
    // getResourceName turns the int id back into a package:id/name string, such as
    // pkg:id/atualizarAppButton, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
