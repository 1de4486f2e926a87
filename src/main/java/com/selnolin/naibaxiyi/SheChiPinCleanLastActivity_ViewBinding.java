/*
 * Binds the activity's single WebView from a root view and nulls it on unbind. When only the
 * activity is given, the decor view is the root, so binding must follow setContentView. A missing
 * id, or a view that is not a WebView, makes the constructor throw, and a second unbind throws
 * too.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Hand-written ButterKnife binding for SheChiPinCleanLastActivity: looks up its @BindView fields in the given root
 * view; unbind() clears them again.
 */
public class SheChiPinCleanLastActivity_ViewBinding<T extends SheChiPinCleanLastActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SheChiPinCleanLastActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SheChiPinCleanLastActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webServiceintroduce = Utils.findRequiredViewAsType(source, R.id.web_serviceintroduce, "field 'webServiceintroduce'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webServiceintroduce = null;

    this.target = null;
  }
}
