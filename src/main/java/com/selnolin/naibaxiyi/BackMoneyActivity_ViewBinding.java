/*
 * Binds the four annotated view fields of BackMoneyActivity to views found under a source view,
 * and clears them again on unbind.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BackMoneyActivity_ViewBinding<T extends BackMoneyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BackMoneyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the requested type,
    // so the layout must contain all four ids.
    target.recyclePic = Utils.findRequiredViewAsType(source, R.id.recycle_pic, "field 'recyclePic'", RecyclerView.class);
    target.edBackmoneyMark = Utils.findRequiredViewAsType(source, R.id.ed_backmoney_mark, "field 'edBackmoneyMark'", EditText.class);
    target.tvLayAddaddress = Utils.findRequiredViewAsType(source, R.id.tv_lay_addaddress, "field 'tvLayAddaddress'", TextView.class);
    target.tvLayMain = Utils.findRequiredViewAsType(source, R.id.tv_lay_main, "field 'tvLayMain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclePic = null;
    target.edBackmoneyMark = null;
    target.tvLayAddaddress = null;
    target.tvLayMain = null;

    this.target = null;
  }
}
