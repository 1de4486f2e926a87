/*
 * Wires ShouYeFragment's five bound view fields to their ids in a source view, and clears them
 * again in unbind. Each lookup uses Utils.findRequiredViewAsType, which throws when the id is
 * absent or the view has another class, naming the field in the message. unbind nulls every field
 * and then the target, so a second call throws IllegalStateException.
 */
package com.selnolin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.naibaxiyi.R;
import com.selnolin.views.CustomGridView;
import com.selnolin.views.ImageCycleView;
import com.selnolin.views.MyListView;

public class ShouYeFragment_ViewBinding<T extends ShouYeFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public ShouYeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.LunBo = Utils.findRequiredViewAsType(source, R.id.ic_fragment_home_lunbo, "field 'LunBo'", ImageCycleView.class);
    target.syGv = Utils.findRequiredViewAsType(source, R.id.sy_gv, "field 'syGv'", CustomGridView.class);
    target.syPj = Utils.findRequiredViewAsType(source, R.id.sy_pj, "field 'syPj'", MyListView.class);
    target.liCenter = Utils.findRequiredViewAsType(source, R.id.li_center, "field 'liCenter'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_sy_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise write into a target that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.LunBo = null;
    target.syGv = null;
    target.syPj = null;
    target.liCenter = null;
    target.mRefresh = null;

    this.target = null;
  }
}
