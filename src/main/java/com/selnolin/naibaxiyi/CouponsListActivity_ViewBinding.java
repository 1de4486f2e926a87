/*
 * Binds and releases the two ButterKnife-annotated views of CouponsListActivity by id.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CouponsListActivity_ViewBinding<T extends CouponsListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CouponsListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if either view is missing from the layout or is of another
    // type.
    target.lvCoupons = Utils.findRequiredViewAsType(source, R.id.lv_coupons, "field 'lvCoupons'", RecyclerView.class);
    target.refreshCoupons = Utils.findRequiredViewAsType(source, R.id.refresh_coupons, "field 'refreshCoupons'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's view references.
    target.lvCoupons = null;
    target.refreshCoupons = null;

    this.target = null;
  }
}
