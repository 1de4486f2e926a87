/*
 * Assigns the activity's SwipeRefreshLayout and RecyclerView fields from a root view, then nulls
 * them again. The one-argument constructor takes the window's decor view as the root, so the
 * content view must be set first. A missing id or a view of the wrong type throws at lookup.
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
 * Hand-written ButterKnife binding for MyJiFenActivity: looks up its @BindView fields in the given root
 * view; unbind() clears them again.
 */
public class MyJiFenActivity_ViewBinding<T extends MyJiFenActivity> implements Unbinder {
  /**
   * The bound activity. unbind clears it, so a second unbind throws instead of running again.
   */
  protected T target;

  @UiThread
  public MyJiFenActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyJiFenActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_myjf_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_myjf, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefresh = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
