/*
 * Finds four views by id in the given root view and stores them in the target activity's fields,
 * then sets those fields back to null on unbind. The constructor must run first, and unbind
 * succeeds only once per binding.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TiXianActivity_ViewBinding<T extends TiXianActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TiXianActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the layout has no view with this id or the view is
    // not the requested type, so each id must exist in the inflated layout.
    target.edTxMoney = Utils.findRequiredViewAsType(source, R.id.ed_tx_money, "field 'edTxMoney'", EditText.class);
    target.tvTxYe = Utils.findRequiredViewAsType(source, R.id.tv_tx_ye, "field 'tvTxYe'", TextView.class);
    target.viewTopline = Utils.findRequiredView(source, R.id.view_topline, "field 'viewTopline'");
    target.tvTxZfbnum = Utils.findRequiredViewAsType(source, R.id.tv_tx_zfbnum, "field 'tvTxZfbnum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edTxMoney = null;
    target.tvTxYe = null;
    target.viewTopline = null;
    target.tvTxZfbnum = null;

    this.target = null;
  }
}
