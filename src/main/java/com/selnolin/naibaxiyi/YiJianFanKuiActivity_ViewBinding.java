/*
 * Finds the feedback text field and the submit label by id in the root view and stores them in the
 * target activity's fields. unbind sets both fields back to null and can succeed only once.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class YiJianFanKuiActivity_ViewBinding<T extends YiJianFanKuiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public YiJianFanKuiActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.edFk = Utils.findRequiredViewAsType(source, R.id.ed_fk, "field 'edFk'", EditText.class);
    target.tvFkOk = Utils.findRequiredViewAsType(source, R.id.tv_fk_ok, "field 'tvFkOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edFk = null;
    target.tvFkOk = null;

    this.target = null;
  }
}
