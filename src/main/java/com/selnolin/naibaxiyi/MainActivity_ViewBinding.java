/*
 * Connects a MainActivity to its inflated views. The constructor looks up each required view by id
 * in the source view, checks its type, and stores it in the matching activity field. unbind later
 * sets those fields to null and drops the activity reference. Both are meant for the UI thread.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.views.NestRadioGroup;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rbMainCheck = Utils.findRequiredViewAsType(source, R.id.rg_main_check, "field 'rbMainCheck'", NestRadioGroup.class);
    target.rbSy = Utils.findRequiredViewAsType(source, R.id.rb_sy, "field 'rbSy'", RadioButton.class);
    target.rbBuyed = Utils.findRequiredViewAsType(source, R.id.rb_buyed, "field 'rbBuyed'", RadioButton.class);
    target.rbWode = Utils.findRequiredViewAsType(source, R.id.rb_wode, "field 'rbWode'", RadioButton.class);
    target.viewLi = Utils.findRequiredView(source, R.id.view_li, "field 'viewLi'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbMainCheck = null;
    target.rbSy = null;
    target.rbBuyed = null;
    target.rbWode = null;
    target.viewLi = null;

    this.target = null;
  }
}
