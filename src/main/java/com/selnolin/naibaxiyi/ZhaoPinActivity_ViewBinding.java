/*
 * Connects ZhaoPinActivity's WebView field to the view with id webview_zp so the activity can use
 * it, and nulls the field in unbind().
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Hand-written ButterKnife binding for ZhaoPinActivity: looks up its @BindView fields in the given root
 * view; unbind() clears them again.
 */
public class ZhaoPinActivity_ViewBinding<T extends ZhaoPinActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ZhaoPinActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhaoPinActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when the layout has no webview_zp or that view is not a WebView, so the activity
    // fails while binding rather than later.
    target.webviewZp = Utils.findRequiredViewAsType(source, R.id.webview_zp, "field 'webviewZp'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webviewZp = null;

    this.target = null;
  }
}
