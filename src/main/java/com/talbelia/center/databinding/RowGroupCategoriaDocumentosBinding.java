/*
 * Binds one category group row. bind finds each required child by id inside the given root and
 * wraps them, with the root itself, in an immutable holder. inflate first builds a detached row
 * from the row_group_categoria_documentos layout and then binds it. A missing child stops the
 * binding with an exception that names its resource, so a renamed id in the layout fails at the
 * first bind rather than later at use.
 */
package com.talbelia.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talbelia.center.R;

public final class RowGroupCategoriaDocumentosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView categoriaDocumentosImageView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView icSelectImageView;

  @NonNull
  public final LinearLayout icSelectLinearLayout;

  @NonNull
  public final TextView listTitle;

  private RowGroupCategoriaDocumentosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categoriaDocumentosImageView, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView icSelectImageView, @NonNull LinearLayout icSelectLinearLayout,
      @NonNull TextView listTitle) {
    this.rootView = rootView;
    this.categoriaDocumentosImageView = categoriaDocumentosImageView;
    this.constraintLayout = constraintLayout;
    this.icSelectImageView = icSelectImageView;
    this.icSelectLinearLayout = icSelectLinearLayout;
    this.listTitle = listTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGroupCategoriaDocumentosBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is inflated with no parent and not attached, so the root's layout_ attributes from
    // the XML are not applied here; the list that hosts the row attaches it.
    return bind(inflater.inflate(R.layout.row_group_categoria_documentos, null, false));
  }

  @NonNull
  public static RowGroupCategoriaDocumentosBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out with id still holding the id that was
    // not found; only a full chain of successful lookups reaches the return.
    missingId: {
      id = R.id.categoriaDocumentosImageView;
      ImageView categoriaDocumentosImageView = rootView.findViewById(id);
      if (categoriaDocumentosImageView == null) {
        break missingId;
      }

      // The constraintLayout field is the root itself, cast rather than looked up, so a root of
      // any other type fails here with a ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.icSelectImageView;
      ImageView icSelectImageView = rootView.findViewById(id);
      if (icSelectImageView == null) {
        break missingId;
      }

      id = R.id.icSelectLinearLayout;
      LinearLayout icSelectLinearLayout = rootView.findViewById(id);
      if (icSelectLinearLayout == null) {
        break missingId;
      }

      id = R.id.listTitle;
      TextView listTitle = rootView.findViewById(id);
      if (listTitle == null) {
        break missingId;
      }

      return new RowGroupCategoriaDocumentosBinding((ConstraintLayout) rootView,
          categoriaDocumentosImageView, constraintLayout, icSelectImageView, icSelectLinearLayout,
          listTitle);
    }
    // For example, a layout without listTitle ends here with id set to R.id.listTitle, and the
    // message names that resource in its package:id/listTitle form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
