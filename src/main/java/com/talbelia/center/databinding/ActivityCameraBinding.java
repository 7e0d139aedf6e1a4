/*
 * Abstract binding for a camera screen. It exposes eight layout views as final fields: two image
 * views, a web view, a text view, a progress bar, a recycler view and two containers. It also
 * holds one bindable CameraViewModel variable. A subclass supplies the views through the
 * constructor and must implement setCameraViewModel. The getter simply returns whatever
 * mCameraViewModel currently holds.
 */
package com.talbelia.center.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talbelia.center.viewModel.CameraViewModel;

public abstract class ActivityCameraBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cameraImagemPrincipal;

  @NonNull
  public final LinearLayout cameraPrincipalLayout;

  @NonNull
  public final WebView cameraPrincipalWebView;

  @NonNull
  public final ImageView fullScreenCameraImageView;

  @NonNull
  public final TextView nomeCameraTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeImagem;

  @Bindable
  protected CameraViewModel mCameraViewModel;

  protected ActivityCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cameraImagemPrincipal, LinearLayout cameraPrincipalLayout,
      WebView cameraPrincipalWebView, ImageView fullScreenCameraImageView,
      TextView nomeCameraTextView, ProgressBar progressBar, RecyclerView recyclerView,
      RelativeLayout relativeImagem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraImagemPrincipal = cameraImagemPrincipal;
    this.cameraPrincipalLayout = cameraPrincipalLayout;
    this.cameraPrincipalWebView = cameraPrincipalWebView;
    this.fullScreenCameraImageView = fullScreenCameraImageView;
    this.nomeCameraTextView = nomeCameraTextView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.relativeImagem = relativeImagem;
  }

  /**
   * Abstract, so storing the model and marking the binding dirty is left to the subclass.
   */
  public abstract void setCameraViewModel(@Nullable CameraViewModel cameraViewModel);

  @Nullable
  public CameraViewModel getCameraViewModel() {
    // Returns null when no view model has been set.
    return mCameraViewModel;
  }
}
