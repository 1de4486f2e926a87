/*
 * Binds the two view fields of MyMessActivity. The constructor finds rv_mess and rl_mess_refresh
 * in source and stores them on target. unbind clears both fields and the target, so a second call
 * throws IllegalStateException.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyMessActivity_ViewBinding<T extends MyMessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyMessActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvMess = Utils.findRequiredViewAsType(source, R.id.rv_mess, "field 'rvMess'", RecyclerView.class);
    target.rlMessRefresh = Utils.findRequiredViewAsType(source, R.id.rl_mess_refresh, "field 'rlMessRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvMess = null;
    target.rlMessRefresh = null;

    this.target = null;
  }
}
