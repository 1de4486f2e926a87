/*
 * Binds the four views of the care-type screen from a root view: its picture, service text, item
 * list and price total. unbind nulls all four. The activity-only constructor looks under the decor
 * view, so setContentView must come first. Each lookup throws when its id is missing or the view
 * has another class.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.views.MyListView;

/**
 * Hand-written ButterKnife binding for SheChiPinCleanXQActivity: looks up its @BindView fields in
 * the given root view; unbind() clears them again.
 */
public class SheChiPinCleanXQActivity_ViewBinding<T extends SheChiPinCleanXQActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SheChiPinCleanXQActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SheChiPinCleanXQActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imvScpxqPic = Utils.findRequiredViewAsType(source, R.id.imv_scpxq_pic, "field 'imvScpxqPic'", ImageView.class);
    target.tvScpxqService = Utils.findRequiredViewAsType(source, R.id.tv_scpxq_service, "field 'tvScpxqService'", TextView.class);
    // The list is requested as MyListView, so the layout must use that class at this id and not a
    // plain ListView.
    target.lvScpxqGoods = Utils.findRequiredViewAsType(source, R.id.lv_scpxq_goods, "field 'lvScpxqGoods'", MyListView.class);
    target.tvScpxqPrice = Utils.findRequiredViewAsType(source, R.id.tv_scpxq_price, "field 'tvScpxqPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imvScpxqPic = null;
    target.tvScpxqService = null;
    target.lvScpxqGoods = null;
    target.tvScpxqPrice = null;

    this.target = null;
  }
}
