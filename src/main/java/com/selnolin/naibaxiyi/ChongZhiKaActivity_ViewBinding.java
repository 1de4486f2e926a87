/*
 * Wires ChongZhiKaActivity's four annotated view fields to views found by id under the source
 * view, and clears them on unbind.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChongZhiKaActivity_ViewBinding<T extends ChongZhiKaActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ChongZhiKaActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing from the layout or is of another type,
        // naming the field in the message.
        target.tvCzkYue = Utils.findRequiredViewAsType(source, R.id.tv_czk_yue, "field 'tvCzkYue'", TextView.class);
        target.edCzk = Utils.findRequiredViewAsType(source, R.id.ed_czk, "field 'edCzk'", EditText.class);
        target.tvCzkOk = Utils.findRequiredViewAsType(source, R.id.tv_czk_ok, "field 'tvCzkOk'", TextView.class);
        target.edCzknum = Utils.findRequiredViewAsType(source, R.id.ed_czknum, "field 'edCzknum'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind nulls target at its end, so a second call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvCzkYue = null;
        target.edCzk = null;
        target.tvCzkOk = null;
        target.edCzknum = null;

        this.target = null;
    }
}
