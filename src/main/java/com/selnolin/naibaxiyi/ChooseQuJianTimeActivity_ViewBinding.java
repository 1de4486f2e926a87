/*
 * Connects ChooseQuJianTimeActivity's three view fields to the views with matching ids in source,
 * and clears them on unbind. The RecyclerView and grid must be bound before init sets their
 * adapters.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.views.CustomGridView;

public class ChooseQuJianTimeActivity_ViewBinding<T extends ChooseQuJianTimeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseQuJianTimeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type throws rather than
    // leaving a null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.li_choosetime_top, "field 'mRecyclerView'", RecyclerView.class);
    target.gvChoosetimeTime = Utils.findRequiredViewAsType(source, R.id.gv_choosetime_time, "field 'gvChoosetimeTime'", CustomGridView.class);
    target.tvChoosetimeToday = Utils.findRequiredViewAsType(source, R.id.tv_choosetime_today, "field 'tvChoosetimeToday'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.gvChoosetimeTime = null;
    target.tvChoosetimeToday = null;

    this.target = null;
  }
}
