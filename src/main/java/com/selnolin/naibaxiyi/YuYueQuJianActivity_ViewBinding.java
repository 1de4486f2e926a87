/*
 * Binds the nineteen views of YuYueQuJianActivity with ButterKnife. The constructor looks up each
 * id in source and casts it to the declared type, failing on the first view that is missing or of
 * the wrong type. unbind nulls the same nineteen fields. unbind may run only once: a second call
 * throws IllegalStateException because target has already been cleared.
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

import com.selnolin.views.CustomGridView;

public class YuYueQuJianActivity_ViewBinding<T extends YuYueQuJianActivity> implements Unbinder {
  protected T target;

  @UiThread
  public YuYueQuJianActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each description string names the field it fills, so the error raised for a missing view
    // says which field failed.
    target.gvYyqjChoosed = Utils.findRequiredViewAsType(source, R.id.gv_yyqj_choosed, "field 'gvYyqjChoosed'", CustomGridView.class);
    target.tvYyqjAname = Utils.findRequiredViewAsType(source, R.id.tv_yyqj_aname, "field 'tvYyqjAname'", TextView.class);
    target.tvYyqjAphone = Utils.findRequiredViewAsType(source, R.id.tv_yyqj_aphone, "field 'tvYyqjAphone'", TextView.class);
    target.tvYyqjAddress = Utils.findRequiredViewAsType(source, R.id.tv_yyqj_address, "field 'tvYyqjAddress'", TextView.class);
    target.tvYyqjTime = Utils.findRequiredViewAsType(source, R.id.tv_yyqj_time, "field 'tvYyqjTime'", TextView.class);
    target.edYyqjMark = Utils.findRequiredViewAsType(source, R.id.ed_yyqj_mark, "field 'edYyqjMark'", EditText.class);
    target.tvYyqjDk = Utils.findRequiredViewAsType(source, R.id.tv_yyqj_dk, "field 'tvYyqjDk'", TextView.class);
    target.liYyqjNulladdress = Utils.findRequiredViewAsType(source, R.id.li_yyqj_nulladdress, "field 'liYyqjNulladdress'", LinearLayout.class);
    target.liYyqjNonulladdress = Utils.findRequiredViewAsType(source, R.id.li_yyqj_nonulladdress, "field 'liYyqjNonulladdress'", LinearLayout.class);
    target.liYyDk = Utils.findRequiredViewAsType(source, R.id.li_yy_dk, "field 'liYyDk'", LinearLayout.class);
    target.cbDk = Utils.findRequiredViewAsType(source, R.id.cb_dk, "field 'cbDk'", CheckBox.class);
    target.tvYyqjMoney = Utils.findRequiredViewAsType(source, R.id.tv_yyqj_money, "field 'tvYyqjMoney'", TextView.class);
    target.tvYyqjPrice = Utils.findRequiredViewAsType(source, R.id.tv_yyqj_price, "field 'tvYyqjPrice'", TextView.class);
    target.tvLayAddaddress = Utils.findRequiredViewAsType(source, R.id.tv_lay_addaddress, "field 'tvLayAddaddress'", TextView.class);
    target.tvPayMark = Utils.findRequiredViewAsType(source, R.id.tv_pay_mark, "field 'tvPayMark'", TextView.class);
    target.tvPayJian = Utils.findRequiredViewAsType(source, R.id.tv_pay_jian, "field 'tvPayJian'", TextView.class);
    target.liPayCoupons = Utils.findRequiredViewAsType(source, R.id.li_coupons, "field 'liPayCoupons'", LinearLayout.class);
    target.tvYyqjZk = Utils.findRequiredViewAsType(source, R.id.tv_yyqj_zk, "field 'tvYyqjZk'", TextView.class);
    target.liYyqjZk = Utils.findRequiredViewAsType(source, R.id.li_yyqj_zk, "field 'liYyqjZk'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy lets this.target be nulled before the fields are cleared, so any later
    // call reaches the null check instead.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views after unbinding.
    target.gvYyqjChoosed = null;
    target.tvYyqjAname = null;
    target.tvYyqjAphone = null;
    target.tvYyqjAddress = null;
    target.tvYyqjTime = null;
    target.edYyqjMark = null;
    target.tvYyqjDk = null;
    target.liYyqjNulladdress = null;
    target.liYyqjNonulladdress = null;
    target.liYyDk = null;
    target.cbDk = null;
    target.tvYyqjMoney = null;
    target.tvYyqjPrice = null;
    target.tvLayAddaddress = null;
    target.tvPayMark = null;
    target.tvPayJian = null;
    target.liPayCoupons = null;
    target.tvYyqjZk = null;
    target.liYyqjZk = null;
  }
}
