/*
 * Binds a layout with a LinearLayout root that holds a TextView looked up by id. bind fails fast
 * with a NullPointerException naming the missing id and then casts the root, so callers must pass
 * the LinearLayout that contains that view.
 */
package com.talbelia.center.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talbelia.center.R;

public final class IncludeCaracteresRestantesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView caracterTextView;

  private IncludeCaracteresRestantesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView caracterTextView) {
    this.rootView = rootView;
    this.caracterTextView = caracterTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCaracteresRestantesBinding bind(@NonNull View rootView) {
    int id = R.id.caracterTextView;
    TextView caracterTextView = rootView.findViewById(id);
    if (caracterTextView == null) {
      // getResourceName turns the int id into its resource name so the error message is readable.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the root is some other view type.
    return new IncludeCaracteresRestantesBinding((LinearLayout) rootView, caracterTextView);
  }
}
