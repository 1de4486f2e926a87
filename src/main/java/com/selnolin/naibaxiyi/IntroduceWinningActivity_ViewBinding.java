/*
 * Fills IntroduceWinningActivity's three view fields from the given root by id, each lookup
 * required and cast to its type, and clears them again on unbind.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IntroduceWinningActivity_ViewBinding<T extends IntroduceWinningActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IntroduceWinningActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup fails with the quoted field name when the id is missing from the layout.
    target.imvIntroducePic = Utils.findRequiredViewAsType(source, R.id.imv_introduce_pic, "field 'imvIntroducePic'", ImageView.class);
    target.btuIntroduce = Utils.findRequiredViewAsType(source, R.id.btu_introduce, "field 'btuIntroduce'", Button.class);
    target.liTjk = Utils.findRequiredView(source, R.id.li_tjk, "field 'liTjk'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imvIntroducePic = null;
    target.btuIntroduce = null;
    target.liTjk = null;

    this.target = null;
  }
}
