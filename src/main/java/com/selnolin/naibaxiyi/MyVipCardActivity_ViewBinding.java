/*
 * Connects MyVipCardActivity's view fields to the views of a layout and later releases them. The
 * constructor looks up each field's view by id in source, and unbind sets the same six fields back
 * to null. The two lists must stay in step when a field is added or removed.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.views.CircleImageView;

public class MyVipCardActivity_ViewBinding<T extends MyVipCardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyVipCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class, and the quoted field name appears in that error.
    target.liVipcardAdd = Utils.findRequiredViewAsType(source, R.id.li_vipcard_add, "field 'liVipcardAdd'", LinearLayout.class);
    target.liVipcardMess = Utils.findRequiredViewAsType(source, R.id.li_vipcard_mess, "field 'liVipcardMess'", LinearLayout.class);
    target.imvVipcardTouxiang = Utils.findRequiredViewAsType(source, R.id.imv_vipcard_touxiang, "field 'imvVipcardTouxiang'", CircleImageView.class);
    target.tvVipcardCardnum = Utils.findRequiredViewAsType(source, R.id.tv_vipcard_cardnum, "field 'tvVipcardCardnum'", TextView.class);
    target.tvVipcardIntro = Utils.findRequiredViewAsType(source, R.id.tv_vipcard_intro, "field 'tvVipcardIntro'", TextView.class);
    target.edVipcardnum = Utils.findRequiredViewAsType(source, R.id.ed_vipcardnum, "field 'edVipcardnum'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target was cleared, fails here rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.liVipcardAdd = null;
    target.liVipcardMess = null;
    target.imvVipcardTouxiang = null;
    target.tvVipcardCardnum = null;
    target.tvVipcardIntro = null;
    target.edVipcardnum = null;

    this.target = null;
  }
}
