/*
 * Connects ZhuanYeQingXiActivity's tab bar and pager fields to the views with ids tablatyout_clean
 * and viewpager_clean, and clears both in unbind(). The field names differ from the ids, so an
 * error message names the field, not the id.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Hand-written ButterKnife binding for ZhuanYeQingXiActivity: looks up its @BindView fields in the given root
 * view; unbind() clears them again.
 */
public class ZhuanYeQingXiActivity_ViewBinding<T extends ZhuanYeQingXiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ZhuanYeQingXiActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuanYeQingXiActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups must succeed before the constructor returns; if this second one throws, the
    // first field is already set.
    target.tablatyout = Utils.findRequiredViewAsType(source, R.id.tablatyout_clean, "field 'tablatyout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_clean, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tablatyout = null;
    target.viewpager = null;

    this.target = null;
  }
}
