/*
 * Connects seven view fields of MineFragment to views found under a root view that the caller must
 * always pass, since there is no one-argument constructor. The fragment keeps this object as its
 * Unbinder and calls unbind once its views are gone.
 */
package com.selnolin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.naibaxiyi.R;
import com.selnolin.views.CircleImageView;

/**
 * Hand-written ButterKnife binding for MineFragment: looks up its @BindView fields in the given root
 * view; unbind() clears them again.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup goes through findRequiredViewAsType, which throws when the id is missing or the
    // view has another class. The quoted field name goes into that error message.
    target.rlMimeRefresh = Utils.findRequiredViewAsType(source, R.id.rl_mime_refresh, "field 'rlMimeRefresh'", SwipeRefreshLayout.class);
    target.imvMineTouxiang = Utils.findRequiredViewAsType(source, R.id.imv_mine_touxiang, "field 'imvMineTouxiang'", CircleImageView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.tvMineMymoney = Utils.findRequiredViewAsType(source, R.id.tv_mine_mymoney, "field 'tvMineMymoney'", TextView.class);
    target.llMyLianxi = Utils.findRequiredViewAsType(source, R.id.ll_my_lianxi, "field 'llMyLianxi'", LinearLayout.class);
    target.tvMimePhone = Utils.findRequiredViewAsType(source, R.id.tv_mime_phone, "field 'tvMimePhone'", TextView.class);
    target.liMineVip = Utils.findRequiredViewAsType(source, R.id.li_mine_vip, "field 'liMineVip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlMimeRefresh = null;
    target.imvMineTouxiang = null;
    target.tvMineName = null;
    target.tvMineMymoney = null;
    target.llMyLianxi = null;
    target.tvMimePhone = null;
    target.liMineVip = null;

    // Cleared after the fields, so the binding no longer holds the fragment.
    this.target = null;
  }
}
