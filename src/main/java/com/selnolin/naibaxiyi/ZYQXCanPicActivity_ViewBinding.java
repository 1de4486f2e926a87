/*
 * Connects ZYQXCanPicActivity's single image field to the view with id imv_noimg. It searches the
 * activity's whole window unless a root view is given, and unbind() nulls the field.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Hand-written ButterKnife binding for ZYQXCanPicActivity: looks up its @BindView fields in the given root
 * view; unbind() clears them again.
 */
public class ZYQXCanPicActivity_ViewBinding<T extends ZYQXCanPicActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ZYQXCanPicActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYQXCanPicActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imvNoimg = Utils.findRequiredViewAsType(source, R.id.imv_noimg, "field 'imvNoimg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled last, so this check makes a second unbind fail instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imvNoimg = null;

    this.target = null;
  }
}
