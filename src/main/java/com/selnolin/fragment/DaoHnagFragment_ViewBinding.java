package com.selnolin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.naibaxiyi.R;

/**
 * Hand-written ButterKnife binding for DaoHnagFragment: looks up its @BindView fields in the given root
 * view; unbind() clears them again.
 */
public class DaoHnagFragment_ViewBinding<T extends DaoHnagFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DaoHnagFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_daohang, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
