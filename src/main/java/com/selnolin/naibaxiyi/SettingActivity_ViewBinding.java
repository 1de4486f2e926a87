/*
 * Binds the activity's title view, cache-clearing text and version text from a root view, and
 * clears them on unbind. The activity-only constructor looks under the decor view, so the layout
 * must already be set. The lookups are required and throw when an id is missing.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Hand-written ButterKnife binding for SettingActivity: looks up its @BindView fields in the given root
 * view; unbind() clears them again.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SettingActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // pcTitle is bound as a plain View, so this lookup checks only that the id exists, not its
    // class.
    target.pcTitle = Utils.findRequiredView(source, R.id.pc_title, "field 'pcTitle'");
    target.tvQingchuHuancun = Utils.findRequiredViewAsType(source, R.id.tv_qingchu_huancun, "field 'tvQingchuHuancun'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pcTitle = null;
    target.tvQingchuHuancun = null;
    target.tvVersion = null;

    this.target = null;
  }
}
