/*
 * Binds views of a layout into the fields of a ZhuanYeQingXiXieFragment and later clears them. The
 * constructor looks up each id in the given root view and writes the result into the matching
 * field of target. unbind undoes this once, so the constructor must run first, and a second unbind
 * throws.
 */
package com.selnolin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.naibaxiyi.R;
import com.selnolin.views.CustomGridView;

public class ZhuanYeQingXiXieFragment_ViewBinding<T extends ZhuanYeQingXiXieFragment> implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public ZhuanYeQingXiXieFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent from
    // source or the view is not of the given class, so a layout missing any of these ids fails
    // when binding rather than later.
    target.gvClean = Utils.findRequiredViewAsType(source, R.id.gv_clean, "field 'gvClean'", CustomGridView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.li_clean_stype, "field 'mRecyclerView'", RecyclerView.class);
    target.tvGwcNum = Utils.findRequiredViewAsType(source, R.id.tv_gwc_num, "field 'tvGwcNum'", TextView.class);
    target.tvCleanPrice = Utils.findRequiredViewAsType(source, R.id.tv_clean_price, "field 'tvCleanPrice'", TextView.class);
    target.reShowgwc = Utils.findRequiredViewAsType(source, R.id.re_showgwc, "field 'reShowgwc'", RelativeLayout.class);
    target.tvGwcQj = Utils.findRequiredViewAsType(source, R.id.tv_gwc_qj, "field 'tvGwcQj'", TextView.class);
    target.liGwcList = Utils.findRequiredViewAsType(source, R.id.li_gwc_list, "field 'liGwcList'", RecyclerView.class);
    target.liGwc = Utils.findRequiredViewAsType(source, R.id.li_gwc, "field 'liGwc'", LinearLayout.class);
    target.tvGwcClean = Utils.findRequiredViewAsType(source, R.id.tv_gwc_clean, "field 'tvGwcClean'", TextView.class);
    target.tvGwcClose = Utils.findRequiredViewAsType(source, R.id.tv_gwc_close, "field 'tvGwcClose'", TextView.class);
    target.imvGwcBo = Utils.findRequiredViewAsType(source, R.id.imv_gwc_bo, "field 'imvGwcBo'", ImageView.class);
    target.liFuwuBottom = Utils.findRequiredViewAsType(source, R.id.li_fuwu_bottom, "field 'liFuwuBottom'", LinearLayout.class);
    // viewBottom is typed as a plain View, so it is looked up without a class check.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the fragment's references to these views once they are unbound.
    target.gvClean = null;
    target.mRecyclerView = null;
    target.tvGwcNum = null;
    target.tvCleanPrice = null;
    target.reShowgwc = null;
    target.tvGwcQj = null;
    target.liGwcList = null;
    target.liGwc = null;
    target.tvGwcClean = null;
    target.tvGwcClose = null;
    target.imvGwcBo = null;
    target.liFuwuBottom = null;
    target.viewBottom = null;

    this.target = null;
  }
}
