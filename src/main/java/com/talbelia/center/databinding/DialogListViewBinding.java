/*
 * Wraps the views of the dialog_list_view layout so callers reach its list, title and button
 * through fields instead of repeated lookups. Either inflate overload builds the tree and hands it
 * to bind, which resolves each required child once and stops at the first one missing. bind can
 * also be called directly on an already inflated view. The object keeps the root and the three
 * children, and getRoot returns the view to show.
 */
package com.talbelia.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talbelia.center.R;

public final class DialogListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView dialogListView;

  @NonNull
  public final TextView tituloTextView;

  @NonNull
  public final Button voltarDialogButton;

  private DialogListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView dialogListView, @NonNull TextView tituloTextView,
      @NonNull Button voltarDialogButton) {
    this.rootView = rootView;
    this.dialogListView = dialogListView;
    this.tituloTextView = tituloTextView;
    this.voltarDialogButton = voltarDialogButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets parent supply layout params for the new root
    // without adding it, so the inflater returns the layout's own root, which bind needs;
    // attaching is done by hand below. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dialogListView;
      ListView dialogListView = rootView.findViewById(id);
      if (dialogListView == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.tituloTextView;
      TextView tituloTextView = rootView.findViewById(id);
      if (tituloTextView == null) {
        break missingId;
      }

      id = R.id.voltarDialogButton;
      Button voltarDialogButton = rootView.findViewById(id);
      if (voltarDialogButton == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after all three lookups have succeeded.
      return new DialogListViewBinding((ConstraintLayout) rootView, dialogListView, tituloTextView,
          voltarDialogButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
