/*
 * Binds the activity's account list and its pull-to-refresh wrapper from a root view, and releases
 * them on unbind. Passing only the activity roots the lookup at its decor view, which must already
 * hold the inflated layout. Each required lookup throws when its id is missing or the view has
 * another type.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Hand-written ButterKnife binding for MyZhangHuActivity: looks up its @BindView fields in the given root
 * view; unbind() clears them again.
 */
public class MyZhangHuActivity_ViewBinding<T extends MyZhangHuActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyZhangHuActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyZhangHuActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_myaccount, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_myaccount_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first, because this.target is the flag that marks the binding as already
    // released.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefresh = null;

    this.target = null;
  }
}
