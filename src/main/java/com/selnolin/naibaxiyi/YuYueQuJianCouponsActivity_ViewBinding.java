/*
 * Sets the two @BindView fields of YuYueQuJianCouponsActivity from a root view and clears them
 * again on unbind.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class YuYueQuJianCouponsActivity_ViewBinding<T extends YuYueQuJianCouponsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public YuYueQuJianCouponsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.lvCoupons = Utils.findRequiredViewAsType(source, R.id.lv_coupons, "field 'lvCoupons'", RecyclerView.class);
    target.refreshCoupons = Utils.findRequiredViewAsType(source, R.id.refresh_coupons, "field 'refreshCoupons'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once only; target is nulled at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvCoupons = null;
    target.refreshCoupons = null;

    this.target = null;
  }
}
