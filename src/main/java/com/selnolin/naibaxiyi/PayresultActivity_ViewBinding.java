/*
 * Binds the activity's two result texts and its result image from a root view, and clears all
 * three on unbind. The activity-only constructor looks them up under the decor view, so the layout
 * must be set before binding. The lookups are required and throw on an absent id or a view of the
 * wrong class.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Hand-written ButterKnife binding for PayresultActivity: looks up its @BindView fields in the given root
 * view; unbind() clears them again.
 */
public class PayresultActivity_ViewBinding<T extends PayresultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PayresultActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayresultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvResultSee = Utils.findRequiredViewAsType(source, R.id.tv_result_see, "field 'tvResultSee'", TextView.class);
    target.imvResult = Utils.findRequiredViewAsType(source, R.id.imv_result, "field 'imvResult'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvResultSee = null;
    target.imvResult = null;
    target.tvResult = null;

    // Dropping the reference makes any later unbind hit the null check and throw.
    this.target = null;
  }
}
