/*
 * Binds six views of the activity from a root view: a search EditText, three TextViews, a SideBar
 * and a RecyclerView, and nulls all six on unbind. When only the activity is passed, the root is
 * the decor view, so the layout must be inflated first. Any of the six lookups throws on an absent
 * id or a wrong type, and the fields after it are then left unset.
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

/**
 * Hand-written ButterKnife binding for QuActivity: looks up its @BindView fields in the given root
 * view; unbind() clears them again.
 */
public class QuActivity_ViewBinding<T extends QuActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QuActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.edSearchqu = Utils.findRequiredViewAsType(source, R.id.ed_searchqu, "field 'edSearchqu'", EditText.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    target.tvAreaShi = Utils.findRequiredViewAsType(source, R.id.tv_area_shi, "field 'tvAreaShi'", TextView.class);
    target.tvAreaDialog = Utils.findRequiredViewAsType(source, R.id.tv_area_dialo, "field 'tvAreaDialog'", TextView.class);
    // SideBar is a custom view class, so the layout must declare exactly that class at this id or
    // the type check throws.
    target.sbQuSidebar = Utils.findRequiredViewAsType(source, R.id.sb_qu_sidebar, "field 'sbQuSidebar'", SideBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_qu_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edSearchqu = null;
    target.tvNull = null;
    target.tvAreaShi = null;
    target.tvAreaDialog = null;
    target.sbQuSidebar = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
