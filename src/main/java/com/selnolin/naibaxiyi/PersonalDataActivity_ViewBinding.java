/*
 * Pairs with ButterKnife.bind in PersonalDataActivity.onCreate. The constructor looks up each id
 * named in the activity's @BindView fields in the inflated layout and stores the view in that
 * field, and unbind clears the same fields again.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.views.CircleImageView;

public class PersonalDataActivity_ViewBinding<T extends PersonalDataActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalDataActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the layout or
    // the view has another type, so a layout change shows up at bind time.
    target.ivTouxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'ivTouxiang'", CircleImageView.class);
    target.llMyTouxiang = Utils.findRequiredViewAsType(source, R.id.ll_my_touxiang, "field 'llMyTouxiang'", LinearLayout.class);
    target.tvNicheng = Utils.findRequiredViewAsType(source, R.id.tv_nicheng, "field 'tvNicheng'", TextView.class);
    target.llMyNicheng = Utils.findRequiredViewAsType(source, R.id.ll_my_nicheng, "field 'llMyNicheng'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.llMyPhone = Utils.findRequiredViewAsType(source, R.id.ll_my_phone, "field 'llMyPhone'", LinearLayout.class);
    target.tvQcodenum = Utils.findRequiredViewAsType(source, R.id.tv_qcodenum, "field 'tvQcodenum'", TextView.class);
    target.viewTitle = Utils.findRequiredView(source, R.id.view_title, "field 'viewTitle'");
    target.tvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTouxiang = null;
    target.llMyTouxiang = null;
    target.tvNicheng = null;
    target.llMyNicheng = null;
    target.tvPhone = null;
    target.llMyPhone = null;
    target.tvQcodenum = null;
    target.viewTitle = null;
    target.tvAlipay = null;

    this.target = null;
  }
}
