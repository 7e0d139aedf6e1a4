/*
 * Binds a LinearLayout root and three views from the activity_chamado_categoria layout: a button,
 * a progress bar and a RecyclerView. inflate creates the view tree and passes its root to bind.
 * bind looks the views up in order and either builds the binding or throws, naming the first
 * absent id. The fields are final, so an instance keeps the same views for its whole life.
 */
package com.talbelia.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talbelia.center.R;

public final class ActivityChamadoCategoriaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button chamadoCategoriaButton;

  @NonNull
  public final ProgressBar chamadoSelecionaItensProgressBar;

  @NonNull
  public final RecyclerView chamadoSelecionaItensRecyclerView;

  private ActivityChamadoCategoriaBinding(@NonNull LinearLayout rootView,
      @NonNull Button chamadoCategoriaButton,
      @NonNull ProgressBar chamadoSelecionaItensProgressBar,
      @NonNull RecyclerView chamadoSelecionaItensRecyclerView) {
    this.rootView = rootView;
    this.chamadoCategoriaButton = chamadoCategoriaButton;
    this.chamadoSelecionaItensProgressBar = chamadoSelecionaItensProgressBar;
    this.chamadoSelecionaItensRecyclerView = chamadoSelecionaItensRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChamadoCategoriaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChamadoCategoriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root; attaching, when requested, is
    // done by the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chamado_categoria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChamadoCategoriaBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // This id comes from br.com.center.microplan.R, while the next two come from
      // com.talbelia.center.R.
      id = br.com.center.microplan.R.id.chamadoCategoriaButton;
      Button chamadoCategoriaButton = rootView.findViewById(id);
      if (chamadoCategoriaButton == null) {
        break missingId;
      }

      id = R.id.chamadoSelecionaItensProgressBar;
      ProgressBar chamadoSelecionaItensProgressBar = rootView.findViewById(id);
      if (chamadoSelecionaItensProgressBar == null) {
        break missingId;
      }

      id = R.id.chamadoSelecionaItensRecyclerView;
      RecyclerView chamadoSelecionaItensRecyclerView = rootView.findViewById(id);
      if (chamadoSelecionaItensRecyclerView == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; the cast requires the layout's outer
      // view to be a LinearLayout.
      return new ActivityChamadoCategoriaBinding((LinearLayout) rootView, chamadoCategoriaButton,
          chamadoSelecionaItensProgressBar, chamadoSelecionaItensRecyclerView);
    }
    // id still holds the last value assigned, which is the id whose lookup failed: for example
    // chamadoSelecionaItensProgressBar if only the button was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
