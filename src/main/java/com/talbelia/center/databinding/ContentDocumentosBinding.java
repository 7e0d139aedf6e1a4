/*
 * Wraps the content_documentos layout as a ViewBinding, giving typed access to its buttons, text
 * fields, two RecyclerViews, the swipe-refresh container and the included fab layout. Both inflate
 * overloads inflate the layout and hand its root to bind, which is also the entry point for an
 * already inflated view. bind looks up every required child by id in a fixed order and builds the
 * object only when all of them are found; otherwise it throws a NullPointerException naming the
 * missing resource.
 */
package com.talbelia.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.talbelia.center.R;

public final class ContentDocumentosBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to ConstraintLayout, so any other root
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelarButton;

  @NonNull
  public final RecyclerView categoriasRecyclerView;

  @NonNull
  public final TextView categoriasTextView;

  @NonNull
  public final LinearLayout contentLinearLayout;

  @NonNull
  public final TextView documentosTextView;

  /**
   * Binding of the included layout rather than a View; it is built from the view found under the
   * fabDoc id.
   */
  @NonNull
  public final FabBinding fabDoc;

  @NonNull
  public final ImageView icMenuImageView;

  @NonNull
  public final EditText procurarEditText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private so instances come only from bind, which passes a non-null reference for every field.
   */
  private ContentDocumentosBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelarButton, @NonNull RecyclerView categoriasRecyclerView,
      @NonNull TextView categoriasTextView, @NonNull LinearLayout contentLinearLayout,
      @NonNull TextView documentosTextView, @NonNull FabBinding fabDoc,
      @NonNull ImageView icMenuImageView, @NonNull EditText procurarEditText,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.cancelarButton = cancelarButton;
    this.categoriasRecyclerView = categoriasRecyclerView;
    this.categoriasTextView = categoriasTextView;
    this.contentLinearLayout = contentLinearLayout;
    this.documentosTextView = documentosTextView;
    this.fabDoc = fabDoc;
    this.icMenuImageView = icMenuImageView;
    this.procurarEditText = procurarEditText;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDocumentosBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params from the root's layout_* attributes,
    // and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDocumentosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a non-null parent only supplies layout params and attaching
    // is done by hand below. Passing attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.content_documentos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDocumentosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If the first two views exist but categoriasTextView does not, id holds
    // R.id.categoriasTextView when the block is left, and no later id is searched.
    missingId: {
      id = R.id.cancelarButton;
      Button cancelarButton = rootView.findViewById(id);
      if (cancelarButton == null) {
        break missingId;
      }

      id = R.id.categoriasRecyclerView;
      RecyclerView categoriasRecyclerView = rootView.findViewById(id);
      if (categoriasRecyclerView == null) {
        break missingId;
      }

      id = R.id.categoriasTextView;
      TextView categoriasTextView = rootView.findViewById(id);
      if (categoriasTextView == null) {
        break missingId;
      }

      id = R.id.contentLinearLayout;
      LinearLayout contentLinearLayout = rootView.findViewById(id);
      if (contentLinearLayout == null) {
        break missingId;
      }

      id = R.id.documentosTextView;
      TextView documentosTextView = rootView.findViewById(id);
      if (documentosTextView == null) {
        break missingId;
      }

      id = R.id.fabDoc;
      View fabDoc = rootView.findViewById(id);
      if (fabDoc == null) {
        break missingId;
      }
      // The include's root is handed to FabBinding.bind; an exception thrown there propagates
      // before the remaining ids are checked.
      FabBinding binding_fabDoc = FabBinding.bind(fabDoc);

      id = R.id.icMenuImageView;
      ImageView icMenuImageView = rootView.findViewById(id);
      if (icMenuImageView == null) {
        break missingId;
      }

      id = R.id.procurarEditText;
      EditText procurarEditText = rootView.findViewById(id);
      if (procurarEditText == null) {
        break missingId;
      }

      // This id is read from a different R class than most lookups here; the lookup and null check
      // work the same way.
      id = br.com.center.microplan.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new ContentDocumentosBinding((ConstraintLayout) rootView, cancelarButton,
          categoriasRecyclerView, categoriasTextView, contentLinearLayout, documentosTextView,
          binding_fabDoc, icMenuImageView, procurarEditText, recyclerView, swipeRefresh);
    }
    // getResourceName turns the numeric id into its full resource name for the message. If the id
    // is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
