/*
 * Binds seven view fields of LoginActivity, among them three EditTexts, a CheckBox and a
 * CircleImageView logo, from the decor view or a given root. unbind clears each field in the same
 * order and then the target, so it may be called only once.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.views.CircleImageView;

/**
 * Hand-written ButterKnife binding for LoginActivity: looks up its @BindView fields in the given root
 * view; unbind() clears them again.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup asks for CircleImageView, a custom view, so iv_logo in the layout must be that
    // class or a subclass, or the lookup throws.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", CircleImageView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.tvLoginGetma = Utils.findRequiredViewAsType(source, R.id.tv_login_getma, "field 'tvLoginGetma'", TextView.class);
    target.etUserYzm = Utils.findRequiredViewAsType(source, R.id.et_user_yzm, "field 'etUserYzm'", EditText.class);
    target.etUserTjm = Utils.findRequiredViewAsType(source, R.id.et_user_tjm, "field 'etUserTjm'", EditText.class);
    target.ivErweima = Utils.findRequiredViewAsType(source, R.id.iv_erweima, "field 'ivErweima'", ImageView.class);
    // The lookup asks for CheckBox, so a view of another class at cb_user_protocol fails the type
    // check.
    target.cbUserProtocol = Utils.findRequiredViewAsType(source, R.id.cb_user_protocol, "field 'cbUserProtocol'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.etUserName = null;
    target.tvLoginGetma = null;
    target.etUserYzm = null;
    target.etUserTjm = null;
    target.ivErweima = null;
    target.cbUserProtocol = null;

    // Dropping the target last leaves the binding holding neither views nor activity.
    this.target = null;
  }
}
