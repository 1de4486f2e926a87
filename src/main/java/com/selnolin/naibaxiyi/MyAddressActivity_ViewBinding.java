/*
 * Connects a MyAddressActivity to its six views. The constructor finds each required view by id in
 * the source view, checks its type where one is given, and stores it in the activity field;
 * viewAddress is kept as a plain View. unbind sets every field and the activity reference to null,
 * and it throws if called a second time. Both are meant for the UI thread.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyAddressActivity_ViewBinding<T extends MyAddressActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyAddressActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lvMyaddress = Utils.findRequiredViewAsType(source, R.id.lv_myaddress, "field 'lvMyaddress'", RecyclerView.class);
    target.refreshMyaddress = Utils.findRequiredViewAsType(source, R.id.refresh_myaddress, "field 'refreshMyaddress'", SwipeRefreshLayout.class);
    target.ivAddressNo = Utils.findRequiredViewAsType(source, R.id.iv_address_no, "field 'ivAddressNo'", ImageView.class);
    target.llAddressNo = Utils.findRequiredViewAsType(source, R.id.ll_address_no, "field 'llAddressNo'", LinearLayout.class);
    target.liLine = Utils.findRequiredViewAsType(source, R.id.li_line, "field 'liLine'", LinearLayout.class);
    target.viewAddress = Utils.findRequiredView(source, R.id.view_address, "field 'viewAddress'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvMyaddress = null;
    target.refreshMyaddress = null;
    target.ivAddressNo = null;
    target.llAddressNo = null;
    target.liLine = null;
    target.viewAddress = null;

    this.target = null;
  }
}
