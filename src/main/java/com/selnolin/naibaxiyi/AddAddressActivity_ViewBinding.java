/*
 * Binds eight views of the address form into AddAddressActivity's fields and clears them again in
 * unbind. Construction must come first, and a second unbind throws because target is already null.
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

public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddAddressActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is missing from
    // source or the view has another class.
    target.liAddAddress = Utils.findRequiredViewAsType(source, R.id.li_add_address, "field 'liAddAddress'", LinearLayout.class);
    target.edAddDetail = Utils.findRequiredViewAsType(source, R.id.ed_add_detail, "field 'edAddDetail'", EditText.class);
    target.ckGirl = Utils.findRequiredViewAsType(source, R.id.ck_girl, "field 'ckGirl'", CheckBox.class);
    target.ckBoy = Utils.findRequiredViewAsType(source, R.id.ck_boy, "field 'ckBoy'", CheckBox.class);
    target.edAddPhone = Utils.findRequiredViewAsType(source, R.id.ed_add_phone, "field 'edAddPhone'", EditText.class);
    target.tvAddSave = Utils.findRequiredViewAsType(source, R.id.tv_add_save, "field 'tvAddSave'", TextView.class);
    target.tvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    target.edAddName = Utils.findRequiredViewAsType(source, R.id.ed_add_name, "field 'edAddName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.liAddAddress = null;
    target.edAddDetail = null;
    target.ckGirl = null;
    target.ckBoy = null;
    target.edAddPhone = null;
    target.tvAddSave = null;
    target.tvAddAddress = null;
    target.edAddName = null;

    // Dropping target marks the binding as cleared, so the null check above rejects any later
    // call.
    this.target = null;
  }
}
