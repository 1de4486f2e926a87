/*
 * Binds and releases PayBindAliPayActivity's four view fields. The constructor resolves each id
 * from the source view, and ButterKnife throws if one is missing or has the wrong type. unbind
 * nulls the fields and the target, and refuses a repeated call.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PayBindAliPayActivity_ViewBinding<T extends PayBindAliPayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PayBindAliPayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.edBind = Utils.findRequiredViewAsType(source, R.id.ed_bind, "field 'edBind'", EditText.class);
    target.liBindDel = Utils.findRequiredViewAsType(source, R.id.li_bind_del, "field 'liBindDel'", LinearLayout.class);
    target.edUsername = Utils.findRequiredViewAsType(source, R.id.ed_username, "field 'edUsername'", EditText.class);
    target.liNameDel = Utils.findRequiredViewAsType(source, R.id.li_name_del, "field 'liNameDel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edBind = null;
    target.liBindDel = null;
    target.edUsername = null;
    target.liNameDel = null;

    this.target = null;
  }
}
