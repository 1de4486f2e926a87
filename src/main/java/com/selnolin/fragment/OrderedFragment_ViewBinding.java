/*
 * Assigns OrderedFragment's five bound view fields from the inflated root by resource id and
 * clears them on unbind. The ButterKnife.bind call in onCreateView creates this binding.
 */
package com.selnolin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.naibaxiyi.R;

public class OrderedFragment_ViewBinding<T extends OrderedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderedFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source, so the layout must
    // contain all five views.
    target.rvOrderlist = Utils.findRequiredViewAsType(source, R.id.rv_orderlist, "field 'rvOrderlist'", RecyclerView.class);
    target.rlOrderlistRefresh = Utils.findRequiredViewAsType(source, R.id.rl_orderlist_refresh, "field 'rlOrderlistRefresh'", SwipeRefreshLayout.class);
    target.rbIson = Utils.findRequiredViewAsType(source, R.id.rb_Ison, "field 'rbIson'", RadioButton.class);
    target.rbIsFinish = Utils.findRequiredViewAsType(source, R.id.rb_IsFinish, "field 'rbIsFinish'", RadioButton.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvOrderlist = null;
    target.rlOrderlistRefresh = null;
    target.rbIson = null;
    target.rbIsFinish = null;
    target.viewLine = null;

    this.target = null;
  }
}
