/*
 * Wires eighteen view fields of ZhuanYeQingXiDaiXiFragment to ids in a source view, and releases
 * them in unbind. It shares the tvGwc, reShowgwc, liGwc, tvCleanPrice and imvGwcBo ids with the
 * other fragments' bindings, adds its own tvDx, imvDx and viewDxBottom views, and binds no grid or
 * mRecyclerView. Typed lookups throw when a view is absent or of another class. unbind nulls all
 * eighteen fields and the target, so calling it twice throws IllegalStateException.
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

public class ZhuanYeQingXiDaiXiFragment_ViewBinding<T extends ZhuanYeQingXiDaiXiFragment> implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  protected T target;

  @UiThread
  public ZhuanYeQingXiDaiXiFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvGwcNum = Utils.findRequiredViewAsType(source, R.id.tv_gwc_num, "field 'tvGwcNum'", TextView.class);
    target.reShowgwc = Utils.findRequiredViewAsType(source, R.id.re_showgwc, "field 'reShowgwc'", RelativeLayout.class);
    target.tvGwcQj = Utils.findRequiredViewAsType(source, R.id.tv_gwc_qj, "field 'tvGwcQj'", TextView.class);
    // li_gwc_list has to be a RecyclerView here as well, whatever its prefix suggests.
    target.liGwcList = Utils.findRequiredViewAsType(source, R.id.li_gwc_list, "field 'liGwcList'", RecyclerView.class);
    target.liGwc = Utils.findRequiredViewAsType(source, R.id.li_gwc, "field 'liGwc'", LinearLayout.class);
    target.tvGwcClean = Utils.findRequiredViewAsType(source, R.id.tv_gwc_clean, "field 'tvGwcClean'", TextView.class);
    target.tvGwcClose = Utils.findRequiredViewAsType(source, R.id.tv_gwc_close, "field 'tvGwcClose'", TextView.class);
    target.tvDxNum = Utils.findRequiredViewAsType(source, R.id.tv_dx_num, "field 'tvDxNum'", TextView.class);
    target.tvCleanPrice = Utils.findRequiredViewAsType(source, R.id.tv_clean_price, "field 'tvCleanPrice'", TextView.class);
    // imvDxPic is looked up as a RelativeLayout, not an ImageView, so the layout's imv_dx_pic must
    // be a RelativeLayout.
    target.imvDxPic = Utils.findRequiredViewAsType(source, R.id.imv_dx_pic, "field 'imvDxPic'", RelativeLayout.class);
    target.imvDx = Utils.findRequiredViewAsType(source, R.id.imv_dx, "field 'imvDx'", ImageView.class);
    target.tvDxPrice = Utils.findRequiredViewAsType(source, R.id.tv_dx_price, "field 'tvDxPrice'", TextView.class);
    target.tvDxGg = Utils.findRequiredViewAsType(source, R.id.tv_dx_gg, "field 'tvDxGg'", TextView.class);
    target.tvDxAllow = Utils.findRequiredViewAsType(source, R.id.tv_dx_allow, "field 'tvDxAllow'", TextView.class);
    target.tvDxNo = Utils.findRequiredViewAsType(source, R.id.tv_dx_no, "field 'tvDxNo'", TextView.class);
    // Plain View lookup: any view class under view_dx_bottom is accepted.
    target.viewDxBottom = Utils.findRequiredView(source, R.id.view_dx_bottom, "field 'viewDxBottom'");
    target.imvGwcBo = Utils.findRequiredViewAsType(source, R.id.imv_gwc_bo, "field 'imvGwcBo'", ImageView.class);
    // The field shares the liFuwuBottom name used in the other bindings but reads id
    // li_dxfu_bottom, not li_fuwu_bottom.
    target.liFuwuBottom = Utils.findRequiredViewAsType(source, R.id.li_dxfu_bottom, "field 'liFuwuBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGwcNum = null;
    target.reShowgwc = null;
    target.tvGwcQj = null;
    target.liGwcList = null;
    target.liGwc = null;
    target.tvGwcClean = null;
    target.tvGwcClose = null;
    target.tvDxNum = null;
    target.tvCleanPrice = null;
    target.imvDxPic = null;
    target.imvDx = null;
    target.tvDxPrice = null;
    target.tvDxGg = null;
    target.tvDxAllow = null;
    target.tvDxNo = null;
    target.viewDxBottom = null;
    target.imvGwcBo = null;
    target.liFuwuBottom = null;

    // Clearing the target is what makes a later unbind hit the guard above.
    this.target = null;
  }
}
