/*
 * Binds the six named views of the activity_categoria_documentos layout, rooted at a
 * ConstraintLayout, into final public fields. inflate turns the layout into views and hands the
 * root to bind. bind fetches each view by id in declaration order, stopping at the first absent
 * one and reporting it by resource name in a NullPointerException. A returned instance therefore
 * has every field filled.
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

public final class ActivityCategoriaDocumentosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addCategoriaButton;

  @NonNull
  public final Button avancarButton;

  @NonNull
  public final ListView categoriasListView;

  @NonNull
  public final TextView categoriasTextView;

  @NonNull
  public final TextView conteudoTextView;

  @NonNull
  public final TextView tituloTextView;

  private ActivityCategoriaDocumentosBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addCategoriaButton, @NonNull Button avancarButton,
      @NonNull ListView categoriasListView, @NonNull TextView categoriasTextView,
      @NonNull TextView conteudoTextView, @NonNull TextView tituloTextView) {
    this.rootView = rootView;
    this.addCategoriaButton = addCategoriaButton;
    this.avancarButton = avancarButton;
    this.categoriasListView = categoriasListView;
    this.categoriasTextView = categoriasTextView;
    this.conteudoTextView = conteudoTextView;
    this.tituloTextView = tituloTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoriaDocumentosBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoriaDocumentosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root and not the parent; when attaching
    // is asked for, it happens in the separate addView call.
    View root = inflater.inflate(R.layout.activity_categoria_documentos, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoriaDocumentosBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookup order decides the error: the first view missing in this sequence is the one
      // reported, even if later ones are missing too.
      id = R.id.addCategoriaButton;
      Button addCategoriaButton = rootView.findViewById(id);
      if (addCategoriaButton == null) {
        break missingId;
      }

      // avancarButton and tituloTextView read ids from br.com.center.microplan.R, while the other
      // ids here come from com.talbelia.center.R.
      id = br.com.center.microplan.R.id.avancarButton;
      Button avancarButton = rootView.findViewById(id);
      if (avancarButton == null) {
        break missingId;
      }

      id = R.id.categoriasListView;
      ListView categoriasListView = rootView.findViewById(id);
      if (categoriasListView == null) {
        break missingId;
      }

      id = R.id.categoriasTextView;
      TextView categoriasTextView = rootView.findViewById(id);
      if (categoriasTextView == null) {
        break missingId;
      }

      id = R.id.conteudoTextView;
      TextView conteudoTextView = rootView.findViewById(id);
      if (conteudoTextView == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.tituloTextView;
      TextView tituloTextView = rootView.findViewById(id);
      if (tituloTextView == null) {
        break missingId;
      }

      // The cast requires the given root view to be a ConstraintLayout.
      return new ActivityCategoriaDocumentosBinding((ConstraintLayout) rootView, addCategoriaButton,
          avancarButton, categoriasListView, categoriasTextView, conteudoTextView, tituloTextView);
    }
    // Converts the numeric id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
