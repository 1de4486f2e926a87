/*
 * Connects ChongzhiActivity's four view fields to the views with matching ids in source, and
 * clears them again on unbind. The constructor must run before the activity touches those fields.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChongzhiActivity_ViewBinding<T extends ChongzhiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChongzhiActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes Butter Knife throw
    // instead of leaving the field null.
    target.edCzMoney = Utils.findRequiredViewAsType(source, R.id.ed_cz_money, "field 'edCzMoney'", EditText.class);
    target.ckCzAlipay = Utils.findRequiredViewAsType(source, R.id.ck_cz_alipay, "field 'ckCzAlipay'", CheckBox.class);
    target.ckCzWx = Utils.findRequiredViewAsType(source, R.id.ck_cz_wx, "field 'ckCzWx'", CheckBox.class);
    target.tvCzYe = Utils.findRequiredViewAsType(source, R.id.tv_cz_ye, "field 'tvCzYe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edCzMoney = null;
    target.ckCzAlipay = null;
    target.ckCzWx = null;
    target.tvCzYe = null;

    this.target = null;
  }
}
