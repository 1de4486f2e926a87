/*
 * Binds YuYueIntroActivity's single view with ButterKnife: the constructor finds webview_intro in
 * source and stores it in webviewWh, failing if it is missing or not a NoScroolWebview; unbind
 * clears that field and throws IllegalStateException on a second call.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.views.NoScroolWebview;

public class YuYueIntroActivity_ViewBinding<T extends YuYueIntroActivity> implements Unbinder {
  protected T target;

  @UiThread
  public YuYueIntroActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webviewWh = Utils.findRequiredViewAsType(source, R.id.webview_intro, "field 'webviewWh'", NoScroolWebview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewWh = null;
  }
}
