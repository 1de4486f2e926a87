/*
 * Binds the area list, its side bar, a text view and the search field of AreaActivity, and clears
 * the same four fields on unbind, which may be called only once.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cityselector.sort.SideBar;

public class AreaActivity_ViewBinding<T extends AreaActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AreaActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_area_list, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_dialog = Utils.findRequiredViewAsType(source, R.id.tv_area_dialog, "field 'tv_dialog'", TextView.class);
    // SideBar comes from the cityselector.sort package, and the lookup checks that the view is of
    // that class.
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sb_area_sidebar, "field 'mSideBar'", SideBar.class);
    target.edSearcharea = Utils.findRequiredViewAsType(source, R.id.ed_searcharea, "field 'edSearcharea'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.tv_dialog = null;
    target.mSideBar = null;
    target.edSearcharea = null;

    this.target = null;
  }
}
