/*
 * Finds thirteen booking-screen views by id in the root view and stores them in the target
 * activity's fields: address labels, time label, remark field, address blocks, money and price
 * labels, points row, checkbox and its layout. unbind sets each field back to null and can succeed
 * only once.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class YuYueGuanJiaActivity_ViewBinding<T extends YuYueGuanJiaActivity> implements Unbinder {
  protected T target;

  /**
   * Every one of the thirteen ids must exist in the inflated layout with the stated type, or
   * construction fails.
   */
  @UiThread
  public YuYueGuanJiaActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvYygjAname = Utils.findRequiredViewAsType(source, R.id.tv_yygj_aname, "field 'tvYygjAname'", TextView.class);
    target.tvYygjAphone = Utils.findRequiredViewAsType(source, R.id.tv_yygj_aphone, "field 'tvYygjAphone'", TextView.class);
    target.tvYygjAddress = Utils.findRequiredViewAsType(source, R.id.tv_yygj_address, "field 'tvYygjAddress'", TextView.class);
    target.tvYygjTime = Utils.findRequiredViewAsType(source, R.id.tv_yygj_time, "field 'tvYygjTime'", TextView.class);
    target.edYygjMark = Utils.findRequiredViewAsType(source, R.id.ed_yygj_mark, "field 'edYygjMark'", EditText.class);
    target.liYygjNulladdress = Utils.findRequiredViewAsType(source, R.id.li_yygj_nulladdress, "field 'liYygjNulladdress'", LinearLayout.class);
    target.liYygjAddress = Utils.findRequiredViewAsType(source, R.id.li_yygj_address, "field 'liYygjAddress'", LinearLayout.class);
    target.tvYygjMoney = Utils.findRequiredViewAsType(source, R.id.tv_yygj_money, "field 'tvYygjMoney'", TextView.class);
    // Uses findRequiredView without a type check because the field is a plain View.
    target.viewYyDk = Utils.findRequiredView(source, R.id.view_yy_dk, "field 'viewYyDk'");
    target.cbGj = Utils.findRequiredViewAsType(source, R.id.cb_gj, "field 'cbGj'", CheckBox.class);
    target.tvYygjDk = Utils.findRequiredViewAsType(source, R.id.tv_yygj_dk, "field 'tvYygjDk'", TextView.class);
    target.liGjDk = Utils.findRequiredViewAsType(source, R.id.li_gj_dk, "field 'liGjDk'", LinearLayout.class);
    target.tvYygjPrice = Utils.findRequiredViewAsType(source, R.id.tv_yygj_price, "field 'tvYygjPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null lets the views be freed after unbind, and any later use of them
    // in the activity fails with a null reference.
    target.tvYygjAname = null;
    target.tvYygjAphone = null;
    target.tvYygjAddress = null;
    target.tvYygjTime = null;
    target.edYygjMark = null;
    target.liYygjNulladdress = null;
    target.liYygjAddress = null;
    target.tvYygjMoney = null;
    target.viewYyDk = null;
    target.cbGj = null;
    target.tvYygjDk = null;
    target.liGjDk = null;
    target.tvYygjPrice = null;

    // Clearing target also makes later unbind calls fail.
    this.target = null;
  }
}
