/*
 * Connects a MorePjActivity to its review list and refresh layout. The constructor finds both
 * required views by id, with type checks, and stores them in the activity. unbind sets them and
 * the activity reference to null, and a second unbind fails with an exception.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MorePjActivity_ViewBinding<T extends MorePjActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MorePjActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lvPj = Utils.findRequiredViewAsType(source, R.id.lv_pj, "field 'lvPj'", RecyclerView.class);
    target.refreshPj = Utils.findRequiredViewAsType(source, R.id.refresh_pj, "field 'refreshPj'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvPj = null;
    target.refreshPj = null;

    this.target = null;
  }
}
