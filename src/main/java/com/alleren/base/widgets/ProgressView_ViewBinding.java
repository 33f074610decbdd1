/*
 * Fills ProgressView's two text fields from the inflated layout and clears them again on unbind,
 * holding the target only between the two calls.
 */
package com.alleren.base.widgets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class ProgressView_ViewBinding implements Unbinder {
    private ProgressView target;

    @UiThread
    public ProgressView_ViewBinding(ProgressView target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type.
        target.progressDialogSubtitleView = Utils.findRequiredViewAsType(source, R.id.progressDialogSubtitleView, "field 'progressDialogSubtitleView'", CustomFontTextView.class);
        target.progressDialogTitleView = Utils.findRequiredViewAsType(source, R.id.progressDialogTitleView, "field 'progressDialogTitleView'", CustomFontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProgressView target = this.target;
        // A second unbind is rejected, because target is already null after the first.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressDialogSubtitleView = null;
        target.progressDialogTitleView = null;
    }
}
