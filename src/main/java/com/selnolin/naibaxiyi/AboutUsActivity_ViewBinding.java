/*
 * Fills five view fields of AboutUsActivity, two of them NoScroolWebview, either from the
 * activity's own window or from a root view the caller passes in. unbind sets all five back to
 * null and then drops the activity, after which the binding cannot be used again.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.views.NoScroolWebview;

/**
 * Hand-written ButterKnife binding for AboutUsActivity: looks up its @BindView fields in the given root
 * view; unbind() clears them again.
 */
public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutUsActivity_ViewBinding(T target) {
    // The decor view is the top of the window's view tree, so ids anywhere in the activity's
    // content can be found. The layout must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutUsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvWh = Utils.findRequiredViewAsType(source, R.id.tv_wh, "field 'tvWh'", TextView.class);
    target.imvAboutPic = Utils.findRequiredViewAsType(source, R.id.imv_about_pic, "field 'imvAboutPic'", ImageView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", NoScroolWebview.class);
    target.webviewWh = Utils.findRequiredViewAsType(source, R.id.webview_wh, "field 'webviewWh'", NoScroolWebview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvWh = null;
    target.imvAboutPic = null;
    target.webview = null;
    target.webviewWh = null;

    this.target = null;
  }
}
