/*
 * Binds PayActivity's annotated view fields. The constructor looks up each id in the source view
 * and assigns the view to the matching package-visible field; ButterKnife's findRequiredViewAsType
 * throws if an id is absent or has the wrong type. unbind nulls every field and then the target,
 * so any later unbind is rejected.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public PayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ckPayYe = Utils.findRequiredViewAsType(source, R.id.ck_pay_ye, "field 'ckPayYe'", CheckBox.class);
    target.ckPayAlipay = Utils.findRequiredViewAsType(source, R.id.ck_pay_alipay, "field 'ckPayAlipay'", CheckBox.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.tvPayBalance = Utils.findRequiredViewAsType(source, R.id.tv_pay_balance, "field 'tvPayBalance'", TextView.class);
    target.tvPayOk = Utils.findRequiredViewAsType(source, R.id.tv_pay_ok, "field 'tvPayOk'", TextView.class);
    target.ckPayWx = Utils.findRequiredViewAsType(source, R.id.ck_pay_wx, "field 'ckPayWx'", CheckBox.class);
    target.cbDk = Utils.findRequiredViewAsType(source, R.id.cb_dk, "field 'cbDk'", CheckBox.class);
    target.liPayjf = Utils.findRequiredViewAsType(source, R.id.li_payjf, "field 'liPayjf'", LinearLayout.class);
    target.tvYyqjDk = Utils.findRequiredViewAsType(source, R.id.tv_yyqj_dk, "field 'tvYyqjDk'", TextView.class);
    target.tvPayJian = Utils.findRequiredViewAsType(source, R.id.tv_pay_jian, "field 'tvPayJian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ckPayYe = null;
    target.ckPayAlipay = null;
    target.tvPayPrice = null;
    target.tvPayBalance = null;
    target.tvPayOk = null;
    target.ckPayWx = null;
    target.cbDk = null;
    target.liPayjf = null;
    target.tvYyqjDk = null;
    target.tvPayJian = null;

    // Dropping the target lets the activity be collected and arms the check above.
    this.target = null;
  }
}
