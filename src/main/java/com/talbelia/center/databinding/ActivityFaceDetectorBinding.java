/*
 * Binds the activity_face_detector layout as a root LinearLayout, a nested camera-preview binding
 * and a RelativeLayout. The inflate overloads build a root view and hand it to bind. bind resolves
 * the camera include first and the RelativeLayout second, stops at the first id not found and
 * reports it by resource name.
 */
package com.talbelia.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talbelia.center.R;

/**
 * A view binding implementation for the R.layout.activity_face_detector layout resource file.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivityFaceDetectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  // Holds the binding object that IncludeCameraPreviewBinding.bind builds from the view found
  // under R.id.camera, not the raw included view.
  @NonNull
  public final IncludeCameraPreviewBinding camera;

  @NonNull
  public final RelativeLayout qrcodeRelativeLayout;

  private ActivityFaceDetectorBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeCameraPreviewBinding camera,
      @NonNull RelativeLayout qrcodeRelativeLayout) {
    this.rootView = rootView;
    this.camera = camera;
    this.qrcodeRelativeLayout = qrcodeRelativeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceDetectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceDetectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_face_detector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceDetectorBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.camera;
      View camera = rootView.findViewById(id);
      if (camera == null) {
        break missingId;
      }
      // The include is bound before the second lookup, so any exception raised inside the nested
      // bind propagates out before qrcodeRelativeLayout is ever searched.
      IncludeCameraPreviewBinding binding_camera = IncludeCameraPreviewBinding.bind(camera);

      id = br.com.center.microplan.R.id.qrcodeRelativeLayout;
      RelativeLayout qrcodeRelativeLayout = rootView.findViewById(id);
      if (qrcodeRelativeLayout == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root that is not a LinearLayout throws
      // ClassCastException here even after every lookup succeeded.
      return new ActivityFaceDetectorBinding((LinearLayout) rootView, binding_camera,
          qrcodeRelativeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
