/*
 * Binds the activity's WebView from the web_xy id under a root view, and sets it back to null on
 * unbind. When only the activity is given, the root is the decor view, so the layout has to be set
 * before binding. The required lookup throws on an absent id or another type, and unbinding twice
 * also throws.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Hand-written ButterKnife binding for YinsiZhengCeActivity: looks up its @BindView fields in the given root
 * view; unbind() clears them again.
 */
public class YinsiZhengCeActivity_ViewBinding<T extends YinsiZhengCeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public YinsiZhengCeActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YinsiZhengCeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webXy = Utils.findRequiredViewAsType(source, R.id.web_xy, "field 'webXy'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webXy = null;

    this.target = null;
  }
}
