/*
 * Connects OrderDetailsActivity's view fields to the views of a layout and releases them again.
 * The constructor assigns each field from a lookup by id in source, and unbind sets every one of
 * those fields back to null before dropping the target, so a field added to one list must be added
 * to the other. Lookups run in the order written. The first missing or mistyped view stops the
 * constructor with an exception and leaves the later fields unset.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.views.MyListView;

public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> implements Unbinder {
  /**
   * The activity whose fields are set; null once unbind has run.
   */
  protected T target;

  /**
   * Must run on the UI thread, and source has to hold every id listed below.
   */
  @UiThread
  public OrderDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // liOrderdetail is typed RecyclerView here, so the view at R.id.li_orderdetail must be one.
    target.liOrderdetail = Utils.findRequiredViewAsType(source, R.id.li_orderdetail, "field 'liOrderdetail'", RecyclerView.class);
    target.tvMyaddressName = Utils.findRequiredViewAsType(source, R.id.tv_myaddress_name, "field 'tvMyaddressName'", TextView.class);
    target.tvMyaddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_myaddress_phone, "field 'tvMyaddressPhone'", TextView.class);
    target.tvMyaddressXqaddress = Utils.findRequiredViewAsType(source, R.id.tv_myaddress_xqaddress, "field 'tvMyaddressXqaddress'", TextView.class);
    target.imvOrderlistPic = Utils.findRequiredViewAsType(source, R.id.imv_orderlist_pic, "field 'imvOrderlistPic'", ImageView.class);
    target.tvOrderdetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_price, "field 'tvOrderdetailPrice'", TextView.class);
    target.tvOrderdetailCarriage = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_carriage, "field 'tvOrderdetailCarriage'", TextView.class);
    target.tvOrderfetailNum = Utils.findRequiredViewAsType(source, R.id.tv_orderfetail_num, "field 'tvOrderfetailNum'", TextView.class);
    target.tvOrderfetailCleantype = Utils.findRequiredViewAsType(source, R.id.tv_orderfetail_cleantype, "field 'tvOrderfetailCleantype'", TextView.class);
    target.tvOrderfetailGettime = Utils.findRequiredViewAsType(source, R.id.tv_orderfetail_gettime, "field 'tvOrderfetailGettime'", TextView.class);
    // rvWl is looked up as the project's MyListView class, not as a RecyclerView.
    target.rvWl = Utils.findRequiredViewAsType(source, R.id.rv_wl, "field 'rvWl'", MyListView.class);
    target.tvOrderdetailCancel = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_cancel, "field 'tvOrderdetailCancel'", TextView.class);
    target.tvOrderdetailPay = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_pay, "field 'tvOrderdetailPay'", TextView.class);
    target.tvDetailCopy = Utils.findRequiredViewAsType(source, R.id.tv_detail_copy, "field 'tvDetailCopy'", TextView.class);
    target.liOrdersPic = Utils.findRequiredViewAsType(source, R.id.li_orders_pic, "field 'liOrdersPic'", LinearLayout.class);
    target.tvOrderlistName = Utils.findRequiredViewAsType(source, R.id.tv_orderlist_name, "field 'tvOrderlistName'", TextView.class);
    target.tvOrderlistNum = Utils.findRequiredViewAsType(source, R.id.tv_orderlist_num, "field 'tvOrderlistNum'", TextView.class);
    target.liOrderxqBotto = Utils.findRequiredViewAsType(source, R.id.li_orderxq_botto, "field 'liOrderxqBotto'", LinearLayout.class);
    // viewDetailLine is fetched with findRequiredView, which checks only that the id exists and
    // returns it as a plain View.
    target.viewDetailLine = Utils.findRequiredView(source, R.id.view_detail_line, "field 'viewDetailLine'");
    target.liDetailJf = Utils.findRequiredViewAsType(source, R.id.li_detail_jf, "field 'liDetailJf'", LinearLayout.class);
    target.liXqdikou = Utils.findRequiredViewAsType(source, R.id.li_xqdikou, "field 'liXqdikou'", LinearLayout.class);
    target.liXqyhq = Utils.findRequiredViewAsType(source, R.id.li_xqyhq, "field 'liXqyhq'", LinearLayout.class);
    // tvYhq is the one field here whose id, tv_yhqxq, does not match its name.
    target.tvYhq = Utils.findRequiredViewAsType(source, R.id.tv_yhqxq, "field 'tvYhq'", TextView.class);
    target.tvDkprice = Utils.findRequiredViewAsType(source, R.id.tv_dkprice, "field 'tvDkprice'", TextView.class);
    target.liOrderdetailList = Utils.findRequiredViewAsType(source, R.id.li_orderdetail_list, "field 'liOrderdetailList'", LinearLayout.class);
    target.tvDz = Utils.findRequiredViewAsType(source, R.id.tv_dz, "field 'tvDz'", TextView.class);
    target.liDz = Utils.findRequiredViewAsType(source, R.id.li_dz, "field 'liDz'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, so a release done from two places fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the activity drop its view references; the order of these
    // assignments does not matter.
    target.liOrderdetail = null;
    target.tvMyaddressName = null;
    target.tvMyaddressPhone = null;
    target.tvMyaddressXqaddress = null;
    target.imvOrderlistPic = null;
    target.tvOrderdetailPrice = null;
    target.tvOrderdetailCarriage = null;
    target.tvOrderfetailNum = null;
    target.tvOrderfetailCleantype = null;
    target.tvOrderfetailGettime = null;
    target.rvWl = null;
    target.tvOrderdetailCancel = null;
    target.tvOrderdetailPay = null;
    target.tvDetailCopy = null;
    target.liOrdersPic = null;
    target.tvOrderlistName = null;
    target.tvOrderlistNum = null;
    target.liOrderxqBotto = null;
    target.viewDetailLine = null;
    target.liDetailJf = null;
    target.liXqdikou = null;
    target.liXqyhq = null;
    target.tvYhq = null;
    target.tvDkprice = null;
    target.liOrderdetailList = null;
    target.tvDz = null;
    target.liDz = null;

    // The target itself is dropped last, after its fields, which is what makes the check above
    // fail on a repeat call.
    this.target = null;
  }
}
