/*
 * Copies an integer resource into the layout's animTime field; unbind has nothing to release
 * because only a primitive value is held.
 */
package com.alleren.base.widgets.layouts;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

public class AnimatableLinearLayout_ViewBinding implements Unbinder {

    @Deprecated
    public AnimatableLinearLayout_ViewBinding(AnimatableLinearLayout target, View source) {
        // Forwards to the context-based constructor using the source view's context.
        this(target, source.getContext());
    }

    public AnimatableLinearLayout_ViewBinding(final AnimatableLinearLayout target, Context context) {
        target.animTime = context.getResources().getInteger(2131427330);
    }

    @Override
    public void unbind() {
    }

}
