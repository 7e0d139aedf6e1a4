/*
 * Abstract binding that exposes the layout's ImageView and WebView as public final fields, which
 * the subclass fills; inflate creates a fresh copy of the layout from the given inflater.
 */
package com.talbelia.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbelia.center.R;

public abstract class ActivityWebViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fecharImageView;

  @NonNull
  public final WebView webView;

  protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView fecharImageView, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fecharImageView = fecharImageView;
    this.webView = webView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach set to false, the root comes back detached, and the caller
    // must add it to a view tree.
    return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, null,
        false, DataBindingUtil.getDefaultComponent());
  }
}
