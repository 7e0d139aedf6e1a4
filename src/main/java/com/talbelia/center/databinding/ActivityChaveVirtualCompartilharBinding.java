/*
 * Binds the activity_chave_virtual_compartilhar layout: a LinearLayout root holding two
 * LinearLayouts and a TextView. inflate builds the views and calls bind, which resolves each view
 * by an id from com.talbelia.center.R. It returns a binding only when all three views exist, and
 * otherwise throws a NullPointerException naming the missing one.
 */
package com.talbelia.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talbelia.center.R;

public final class ActivityChaveVirtualCompartilharBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chaveVirtualCompartilhar;

  @NonNull
  public final LinearLayout chaveVirtualCopiar;

  @NonNull
  public final TextView chaveVirtualTextView;

  private ActivityChaveVirtualCompartilharBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chaveVirtualCompartilhar, @NonNull LinearLayout chaveVirtualCopiar,
      @NonNull TextView chaveVirtualTextView) {
    this.rootView = rootView;
    this.chaveVirtualCompartilhar = chaveVirtualCompartilhar;
    this.chaveVirtualCopiar = chaveVirtualCopiar;
    this.chaveVirtualTextView = chaveVirtualTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChaveVirtualCompartilharBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChaveVirtualCompartilharBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent afterwards when requested, so the returned
    // binding always wraps the inflated view.
    View root = inflater.inflate(R.layout.activity_chave_virtual_compartilhar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChaveVirtualCompartilharBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Checked in field order; the first id not found ends the block and is the one reported.
      id = R.id.chaveVirtualCompartilhar;
      LinearLayout chaveVirtualCompartilhar = rootView.findViewById(id);
      if (chaveVirtualCompartilhar == null) {
        break missingId;
      }

      id = R.id.chaveVirtualCopiar;
      LinearLayout chaveVirtualCopiar = rootView.findViewById(id);
      if (chaveVirtualCopiar == null) {
        break missingId;
      }

      id = R.id.chaveVirtualTextView;
      TextView chaveVirtualTextView = rootView.findViewById(id);
      if (chaveVirtualTextView == null) {
        break missingId;
      }

      // The cast requires the given root view to be a LinearLayout.
      return new ActivityChaveVirtualCompartilharBinding((LinearLayout) rootView,
          chaveVirtualCompartilhar, chaveVirtualCopiar, chaveVirtualTextView);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
