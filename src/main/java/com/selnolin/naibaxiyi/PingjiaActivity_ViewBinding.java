/*
 * Binds the activity's rating bar and comment EditText from a root view, and nulls them on unbind.
 * When only the activity is given, the decor view is the root, so binding must come after
 * setContentView. A missing or mistyped view makes the constructor throw.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Hand-written ButterKnife binding for PingjiaActivity: looks up its @BindView fields in the given root
 * view; unbind() clears them again.
 */
public class PingjiaActivity_ViewBinding<T extends PingjiaActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PingjiaActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PingjiaActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ratingBar2 = Utils.findRequiredViewAsType(source, R.id.ratingBar2, "field 'ratingBar2'", RatingBar.class);
    target.edPj = Utils.findRequiredViewAsType(source, R.id.ed_pj, "field 'edPj'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since the first unbind leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ratingBar2 = null;
    target.edPj = null;

    this.target = null;
  }
}
