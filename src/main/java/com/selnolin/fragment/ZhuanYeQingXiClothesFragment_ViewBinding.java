/*
 * Wires sixteen view fields of ZhuanYeQingXiClothesFragment to ids in a source view, and releases
 * them in unbind. Most lookups go through findRequiredViewAsType with the expected class;
 * viewBottom and viewGwc use findRequiredView, which checks only that the view exists. Several
 * field names differ from their ids, so the layout must hold the right class under each id. unbind
 * nulls the same sixteen fields and then the target, making the binding one-shot.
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

public class ZhuanYeQingXiClothesFragment_ViewBinding<T extends ZhuanYeQingXiClothesFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  protected T target;

  @UiThread
  public ZhuanYeQingXiClothesFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.gvClean = Utils.findRequiredViewAsType(source, R.id.gv_clean, "field 'gvClean'", CustomGridView.class);
    // mRecyclerView comes from id li_clean_stype, and that id must hold a RecyclerView or the
    // lookup throws.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.li_clean_stype, "field 'mRecyclerView'", RecyclerView.class);
    target.tvGwcNum = Utils.findRequiredViewAsType(source, R.id.tv_gwc_num, "field 'tvGwcNum'", TextView.class);
    target.tvCleanPrice = Utils.findRequiredViewAsType(source, R.id.tv_clean_price, "field 'tvCleanPrice'", TextView.class);
    target.reShowgwc = Utils.findRequiredViewAsType(source, R.id.re_showgwc, "field 'reShowgwc'", RelativeLayout.class);
    target.tvGwcQj = Utils.findRequiredViewAsType(source, R.id.tv_gwc_qj, "field 'tvGwcQj'", TextView.class);
    // Despite the li prefix, li_gwc_list must be a RecyclerView, not a LinearLayout.
    target.liGwcList = Utils.findRequiredViewAsType(source, R.id.li_gwc_list, "field 'liGwcList'", RecyclerView.class);
    target.liGwc = Utils.findRequiredViewAsType(source, R.id.li_gwc, "field 'liGwc'", LinearLayout.class);
    target.tvGwcClean = Utils.findRequiredViewAsType(source, R.id.tv_gwc_clean, "field 'tvGwcClean'", TextView.class);
    target.tvGwcClose = Utils.findRequiredViewAsType(source, R.id.tv_gwc_close, "field 'tvGwcClose'", TextView.class);
    target.liWc = Utils.findRequiredViewAsType(source, R.id.li_wc, "field 'liWc'", RelativeLayout.class);
    target.imvGwcBo = Utils.findRequiredViewAsType(source, R.id.imv_gwc_bo, "field 'imvGwcBo'", ImageView.class);
    // Held as a plain View, so any view class under view_bottom is accepted.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.liFuwuBottom = Utils.findRequiredViewAsType(source, R.id.li_fuwu_bottom, "field 'liFuwuBottom'", LinearLayout.class);
    target.viewGwc = Utils.findRequiredView(source, R.id.view_gwc, "field 'viewGwc'");
    target.liCleanSuit = Utils.findRequiredViewAsType(source, R.id.li_clean_suit, "field 'liCleanSuit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of silently re-nulling fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
    target.liWc = null;
    target.imvGwcBo = null;
    target.viewBottom = null;
    target.liFuwuBottom = null;
    target.viewGwc = null;
    target.liCleanSuit = null;

    // Dropping the target reference lets the fragment be collected and arms the guard above.
    this.target = null;
  }
}
