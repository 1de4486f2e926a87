/*
 * Binds CityActivity's title TextView and list RecyclerView, by default searching the activity's
 * decor view. unbind clears both fields and the target, and may run only once.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Hand-written ButterKnife binding for CityActivity: looks up its @BindView fields in the given root
 * view; unbind() clears them again.
 */
public class CityActivity_ViewBinding<T extends CityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CityActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids must exist in the inflated layout with the classes given, or findRequiredViewAsType
    // throws and the constructor stops there.
    target.tvAreaSheng = Utils.findRequiredViewAsType(source, R.id.tv_area_sheng, "field 'tvAreaSheng'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_city_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAreaSheng = null;
    target.mRecyclerView = null;

    // With target null, any later unbind throws.
    this.target = null;
  }
}
