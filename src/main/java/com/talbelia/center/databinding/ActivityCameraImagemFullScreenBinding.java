/*
 * Holds direct references to the seven views of the full-screen camera layout, plus its
 * FrameLayout root. Callers get an instance from inflate, which inflates the layout and forwards
 * to bind, or from bind alone on a view tree they already have. bind looks up each view in a fixed
 * order and either returns a fully filled binding or throws. Every public field of a returned
 * instance is therefore non-null.
 */
package com.talbelia.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talbelia.center.R;

/**
 * Instances do not change after construction: every field is final and is set once in the private
 * constructor.
 */
public final class ActivityCameraImagemFullScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cameraImageView;

  @NonNull
  public final LinearLayout cameraPrincipalFullLayout;

  @NonNull
  public final WebView cameraPrincipalFullWebView;

  @NonNull
  public final ImageView fullExitImageView;

  @NonNull
  public final TextView nomeCameraTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeImagem;

  private ActivityCameraImagemFullScreenBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView cameraImageView, @NonNull LinearLayout cameraPrincipalFullLayout,
      @NonNull WebView cameraPrincipalFullWebView, @NonNull ImageView fullExitImageView,
      @NonNull TextView nomeCameraTextView, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relativeImagem) {
    this.rootView = rootView;
    this.cameraImageView = cameraImageView;
    this.cameraPrincipalFullLayout = cameraPrincipalFullLayout;
    this.cameraPrincipalFullWebView = cameraPrincipalFullWebView;
    this.fullExitImageView = fullExitImageView;
    this.nomeCameraTextView = nomeCameraTextView;
    this.progressBar = progressBar;
    this.relativeImagem = relativeImagem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraImagemFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to resolve against, and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraImagemFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so the inflated root
    // itself comes back rather than the parent; adding it to parent is done by hand below, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_camera_imagem_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraImagemFullScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The ids come from br.com.center.microplan.R while the layout comes from
      // com.talbelia.center.R. Each lookup only succeeds if the id exists in the inflated layout.
      id = br.com.center.microplan.R.id.cameraImageView;
      ImageView cameraImageView = rootView.findViewById(id);
      if (cameraImageView == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.cameraPrincipalFullLayout;
      LinearLayout cameraPrincipalFullLayout = rootView.findViewById(id);
      if (cameraPrincipalFullLayout == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.cameraPrincipalFullWebView;
      WebView cameraPrincipalFullWebView = rootView.findViewById(id);
      if (cameraPrincipalFullWebView == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.fullExitImageView;
      ImageView fullExitImageView = rootView.findViewById(id);
      if (fullExitImageView == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.nomeCameraTextView;
      TextView nomeCameraTextView = rootView.findViewById(id);
      if (nomeCameraTextView == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.relative_imagem;
      RelativeLayout relativeImagem = rootView.findViewById(id);
      if (relativeImagem == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the layout's top view to be
      // a FrameLayout and throws ClassCastException otherwise.
      return new ActivityCameraImagemFullScreenBinding((FrameLayout) rootView, cameraImageView,
          cameraPrincipalFullLayout, cameraPrincipalFullWebView, fullExitImageView, nomeCameraTextView,
          progressBar, relativeImagem);
    }
    // Runs only after a break, so id holds the first missing id: if cameraImageView is found but
    // cameraPrincipalFullLayout is not, the message names cameraPrincipalFullLayout.
    // getResourceName turns that number into a readable resource name and throws if the id has no
    // resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
