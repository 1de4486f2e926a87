/*
 * Binds ChongZhiIntroduceActivity's single WebView field, looking it up in the activity window or
 * a given root, and sets it back to null on unbind.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Hand-written ButterKnife binding for ChongZhiIntroduceActivity: looks up its @BindView fields in the given root
 * view; unbind() clears them again.
 */
public class ChongZhiIntroduceActivity_ViewBinding<T extends ChongZhiIntroduceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChongZhiIntroduceActivity_ViewBinding(T target) {
    // Uses the decor view as the root, so the lookup sees the whole window. Calling this before
    // the layout is set makes the required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChongZhiIntroduceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webCzintroduce = Utils.findRequiredViewAsType(source, R.id.web_czintroduce, "field 'webCzintroduce'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webCzintroduce = null;

    this.target = null;
  }
}
