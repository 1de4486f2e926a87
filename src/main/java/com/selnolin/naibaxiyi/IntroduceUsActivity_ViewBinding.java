/*
 * Assigns, and later clears, the WebView and ImageView fields of IntroduceUsActivity for
 * ButterKnife.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IntroduceUsActivity_ViewBinding<T extends IntroduceUsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IntroduceUsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if its view id is missing from the layout or the view has the wrong type.
    target.webviewIntroduce = Utils.findRequiredViewAsType(source, R.id.webview_introduce, "field 'webviewIntroduce'", WebView.class);
    target.imvIntroducePic = Utils.findRequiredViewAsType(source, R.id.imv_introduce_pic, "field 'imvIntroducePic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; it throws when target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webviewIntroduce = null;
    target.imvIntroducePic = null;

    this.target = null;
  }
}
