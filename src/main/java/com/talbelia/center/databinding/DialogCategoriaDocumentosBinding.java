/*
 * Wraps the dialog_categoria_documentos layout as a ViewBinding: a title, a back button, three
 * TextInputLayout and TextInputEditText pairs, and an included button bar held as an
 * IncludeCancelarSalvarBinding. Both inflate overloads inflate the layout and hand its root to
 * bind. bind looks up the nine children in a fixed order and binds the include through
 * IncludeCancelarSalvarBinding.bind. It returns a binding only when every lookup succeeded;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.talbelia.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talbelia.center.R;

public final class DialogCategoriaDocumentosBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout; another root type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each edit text and its TextInputLayout are looked up separately by their own ids, so both must
   * carry an id in the layout.
   */
  @NonNull
  public final TextInputEditText corCategoriaTextInputEditText;

  @NonNull
  public final TextInputLayout corCategoriaTextInputLayout;

  @NonNull
  public final TextInputEditText gruposCategoriaTextInputEditText;

  @NonNull
  public final TextInputLayout gruposCategoriaTextInputLayout;

  /**
   * Binding of the included layout, not a View; it is built from the view found under
   * includeDialogButtons.
   */
  @NonNull
  public final IncludeCancelarSalvarBinding includeDialogButtons;

  @NonNull
  public final TextInputEditText nomeCategoriaTextInputEditText;

  @NonNull
  public final TextInputLayout nomeCategoriaTextInputLayout;

  @NonNull
  public final TextView tituloTextView;

  @NonNull
  public final Button voltarDialogCategoriaButton;

  /**
   * Private so that only bind creates instances, with every argument already checked for null.
   */
  private DialogCategoriaDocumentosBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText corCategoriaTextInputEditText,
      @NonNull TextInputLayout corCategoriaTextInputLayout,
      @NonNull TextInputEditText gruposCategoriaTextInputEditText,
      @NonNull TextInputLayout gruposCategoriaTextInputLayout,
      @NonNull IncludeCancelarSalvarBinding includeDialogButtons,
      @NonNull TextInputEditText nomeCategoriaTextInputEditText,
      @NonNull TextInputLayout nomeCategoriaTextInputLayout, @NonNull TextView tituloTextView,
      @NonNull Button voltarDialogCategoriaButton) {
    this.rootView = rootView;
    this.corCategoriaTextInputEditText = corCategoriaTextInputEditText;
    this.corCategoriaTextInputLayout = corCategoriaTextInputLayout;
    this.gruposCategoriaTextInputEditText = gruposCategoriaTextInputEditText;
    this.gruposCategoriaTextInputLayout = gruposCategoriaTextInputLayout;
    this.includeDialogButtons = includeDialogButtons;
    this.nomeCategoriaTextInputEditText = nomeCategoriaTextInputEditText;
    this.nomeCategoriaTextInputLayout = nomeCategoriaTextInputLayout;
    this.tituloTextView = tituloTextView;
    this.voltarDialogCategoriaButton = voltarDialogCategoriaButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCategoriaDocumentosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_* attributes are not turned into layout params, and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCategoriaDocumentosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout params. When attachToParent is
    // true, addView is called on the parent, which needs it to be non-null.
    View root = inflater.inflate(R.layout.dialog_categoria_documentos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCategoriaDocumentosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If the grupos input layout is absent, the exception names gruposCategoriaTextInputLayout,
    // and the include is never bound.
    missingId: {
      id = R.id.corCategoriaTextInputEditText;
      TextInputEditText corCategoriaTextInputEditText = rootView.findViewById(id);
      if (corCategoriaTextInputEditText == null) {
        break missingId;
      }

      id = R.id.corCategoriaTextInputLayout;
      TextInputLayout corCategoriaTextInputLayout = rootView.findViewById(id);
      if (corCategoriaTextInputLayout == null) {
        break missingId;
      }

      id = R.id.gruposCategoriaTextInputEditText;
      TextInputEditText gruposCategoriaTextInputEditText = rootView.findViewById(id);
      if (gruposCategoriaTextInputEditText == null) {
        break missingId;
      }

      id = R.id.gruposCategoriaTextInputLayout;
      TextInputLayout gruposCategoriaTextInputLayout = rootView.findViewById(id);
      if (gruposCategoriaTextInputLayout == null) {
        break missingId;
      }

      id = R.id.includeDialogButtons;
      View includeDialogButtons = rootView.findViewById(id);
      if (includeDialogButtons == null) {
        break missingId;
      }
      // The include's root is passed to IncludeCancelarSalvarBinding.bind; an exception from there
      // propagates before nomeCategoriaTextInputEditText and later ids are checked.
      IncludeCancelarSalvarBinding binding_includeDialogButtons = IncludeCancelarSalvarBinding.bind(includeDialogButtons);

      id = R.id.nomeCategoriaTextInputEditText;
      TextInputEditText nomeCategoriaTextInputEditText = rootView.findViewById(id);
      if (nomeCategoriaTextInputEditText == null) {
        break missingId;
      }

      id = R.id.nomeCategoriaTextInputLayout;
      TextInputLayout nomeCategoriaTextInputLayout = rootView.findViewById(id);
      if (nomeCategoriaTextInputLayout == null) {
        break missingId;
      }

      // tituloTextView is resolved through a different R class than the other ids in this method.
      id = br.com.center.microplan.R.id.tituloTextView;
      TextView tituloTextView = rootView.findViewById(id);
      if (tituloTextView == null) {
        break missingId;
      }

      id = R.id.voltarDialogCategoriaButton;
      Button voltarDialogCategoriaButton = rootView.findViewById(id);
      if (voltarDialogCategoriaButton == null) {
        break missingId;
      }

      return new DialogCategoriaDocumentosBinding((ConstraintLayout) rootView,
          corCategoriaTextInputEditText, corCategoriaTextInputLayout,
          gruposCategoriaTextInputEditText, gruposCategoriaTextInputLayout,
          binding_includeDialogButtons, nomeCategoriaTextInputEditText, nomeCategoriaTextInputLayout,
          tituloTextView, voltarDialogCategoriaButton);
    }
    // Turns the failing id into its full resource name for the message. An id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
