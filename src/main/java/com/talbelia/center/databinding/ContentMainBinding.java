/*
 * Wraps the content_main layout as a ViewBinding, exposing its frame container, bottom navigation
 * bar, the RelativeLayout around it and a floating action button. Both inflate overloads inflate
 * the layout and then go through bind. bind resolves the four children in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.talbelia.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talbelia.center.R;

public final class ContentMainBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout must have one at its top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout framelayout;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final RelativeLayout navigationRelative;

  @NonNull
  public final FloatingActionButton qrcodeMenuFab;

  private ContentMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout framelayout,
      @NonNull BottomNavigationView navigation, @NonNull RelativeLayout navigationRelative,
      @NonNull FloatingActionButton qrcodeMenuFab) {
    this.rootView = rootView;
    this.framelayout = framelayout;
    this.navigation = navigation;
    this.navigationRelative = navigationRelative;
    this.qrcodeMenuFab = qrcodeMenuFab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. attachToParent true requires a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With framelayout present and navigation absent, the block is left holding the navigation id,
    // and navigationRelative and qrcodeMenuFab are never searched.
    missingId: {
      id = R.id.framelayout;
      FrameLayout framelayout = rootView.findViewById(id);
      if (framelayout == null) {
        break missingId;
      }

      // navigation and qrcodeMenuFab take their ids from a different R class than framelayout and
      // navigationRelative.
      id = br.com.center.microplan.R.id.navigation;
      BottomNavigationView navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.navigationRelative;
      RelativeLayout navigationRelative = rootView.findViewById(id);
      if (navigationRelative == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.qrcodeMenuFab;
      FloatingActionButton qrcodeMenuFab = rootView.findViewById(id);
      if (qrcodeMenuFab == null) {
        break missingId;
      }

      return new ContentMainBinding((ConstraintLayout) rootView, framelayout, navigation,
          navigationRelative, qrcodeMenuFab);
    }
    // getResourceName gives the full resource name of the failing id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
