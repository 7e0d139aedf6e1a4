/*
 * Binds one category item row. bind looks up the image and the expanded item text by id under the
 * given root, and inflate first builds a detached row from row_item_categoria_documentos. The root
 * must be a LinearLayout, and it also serves as the linear field.
 */
package com.talbelia.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talbelia.center.R;

public final class RowItemCategoriaDocumentosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView categoriaDocumentosImageView;

  @NonNull
  public final TextView expandedListItem;

  @NonNull
  public final LinearLayout linear;

  private RowItemCategoriaDocumentosBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView categoriaDocumentosImageView, @NonNull TextView expandedListItem,
      @NonNull LinearLayout linear) {
    this.rootView = rootView;
    this.categoriaDocumentosImageView = categoriaDocumentosImageView;
    this.expandedListItem = expandedListItem;
    this.linear = linear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemCategoriaDocumentosBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.row_item_categoria_documentos, null, false));
  }

  @NonNull
  public static RowItemCategoriaDocumentosBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails breaks out with id set to that view's id, which the code after the
    // block turns into the resource name in the exception message.
    missingId: {
      id = R.id.categoriaDocumentosImageView;
      ImageView categoriaDocumentosImageView = rootView.findViewById(id);
      if (categoriaDocumentosImageView == null) {
        break missingId;
      }

      id = R.id.expandedListItem;
      TextView expandedListItem = rootView.findViewById(id);
      if (expandedListItem == null) {
        break missingId;
      }

      // linear needs no lookup: it is the root cast to LinearLayout, so it and getRoot return the
      // same view.
      LinearLayout linear = (LinearLayout) rootView;

      return new RowItemCategoriaDocumentosBinding((LinearLayout) rootView,
          categoriaDocumentosImageView, expandedListItem, linear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
