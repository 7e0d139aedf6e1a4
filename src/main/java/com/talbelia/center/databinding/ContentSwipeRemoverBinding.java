/*
 * Wraps the content_swipe_remover layout, a FrameLayout with one row_linear_remove row, as a
 * ViewBinding. Both inflate overloads end in bind, which throws a NullPointerException naming that
 * id if the row is missing.
 */
package com.talbelia.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talbelia.center.R;

public final class ContentSwipeRemoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout rowLinearRemove;

  private ContentSwipeRemoverBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout rowLinearRemove) {
    this.rootView = rootView;
    this.rowLinearRemove = rowLinearRemove;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSwipeRemoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSwipeRemoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. It is attached afterwards only when
    // asked, and then must not be null.
    View root = inflater.inflate(R.layout.content_swipe_remover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSwipeRemoverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // There is a single lookup, so any break means row_linear_remove was absent. A root that is
    // not a FrameLayout fails instead at the cast, with a ClassCastException.
    missingId: {
      id = br.com.center.microplan.R.id.row_linear_remove;
      LinearLayout rowLinearRemove = rootView.findViewById(id);
      if (rowLinearRemove == null) {
        break missingId;
      }

      return new ContentSwipeRemoverBinding((FrameLayout) rootView, rowLinearRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
