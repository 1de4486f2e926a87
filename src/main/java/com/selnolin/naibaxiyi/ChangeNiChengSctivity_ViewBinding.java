/*
 * Wires ChangeNiChengSctivity's three annotated view fields to views found by id under the source
 * view, and clears them again on unbind.
 */
package com.selnolin.naibaxiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChangeNiChengSctivity_ViewBinding<T extends ChangeNiChengSctivity> implements Unbinder {
    protected T target;

    @UiThread
    public ChangeNiChengSctivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view is of another type,
        // naming the field in the message.
        target.etNicheng = Utils.findRequiredViewAsType(source, R.id.et_nicheng, "field 'etNicheng'", EditText.class);
        target.liChangencDelete = Utils.findRequiredViewAsType(source, R.id.li_changenc_delete, "field 'liChangencDelete'", LinearLayout.class);
        target.btnNcOk = Utils.findRequiredViewAsType(source, R.id.btn_nc_ok, "field 'btnNcOk'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind nulls target at its end, so a second call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etNicheng = null;
        target.liChangencDelete = null;
        target.btnNcOk = null;

        this.target = null;
    }
}
