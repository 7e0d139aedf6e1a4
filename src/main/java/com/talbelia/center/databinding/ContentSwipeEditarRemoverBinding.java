/*
 * Wraps the content_swipe_editar_remover layout, a FrameLayout holding an edit row, a remove row
 * and a text view, as a ViewBinding. The inflate overloads inflate the layout and delegate to
 * bind. bind resolves the three children in a fixed order and throws a NullPointerException naming
 * the first missing id.
 */
package com.talbelia.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talbelia.center.R;

public final class ContentSwipeEditarRemoverBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so a different root type fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout rowLinearEditarRemoverEdit;

  @NonNull
  public final LinearLayout rowLinearEditarRemoverRemove;

  @NonNull
  public final TextView swipeRemoverTextView;

  private ContentSwipeEditarRemoverBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout rowLinearEditarRemoverEdit,
      @NonNull LinearLayout rowLinearEditarRemoverRemove, @NonNull TextView swipeRemoverTextView) {
    this.rootView = rootView;
    this.rowLinearEditarRemoverEdit = rowLinearEditarRemoverEdit;
    this.rowLinearEditarRemoverRemove = rowLinearEditarRemoverRemove;
    this.swipeRemoverTextView = swipeRemoverTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSwipeEditarRemoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSwipeEditarRemoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a parent only supplies layout params. The manual addView
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_swipe_editar_remover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSwipeEditarRemoverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // All three ids come from a different R class than the one imported. If, for example, only
    // swipe_remover_textView is missing, the two rows are found first and its name ends up in the
    // exception message.
    missingId: {
      id = br.com.center.microplan.R.id.row_linear_editar_remover_edit;
      LinearLayout rowLinearEditarRemoverEdit = rootView.findViewById(id);
      if (rowLinearEditarRemoverEdit == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.row_linear_editar_remover_remove;
      LinearLayout rowLinearEditarRemoverRemove = rootView.findViewById(id);
      if (rowLinearEditarRemoverRemove == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.swipe_remover_textView;
      TextView swipeRemoverTextView = rootView.findViewById(id);
      if (swipeRemoverTextView == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null views.
      return new ContentSwipeEditarRemoverBinding((FrameLayout) rootView,
          rowLinearEditarRemoverEdit, rowLinearEditarRemoverRemove, swipeRemoverTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
