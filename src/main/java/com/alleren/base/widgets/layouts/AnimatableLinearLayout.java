/*
 * A LinearLayout whose children can be added or removed with animation, both timed by animTime,
 * which ButterKnife.bind fills from an integer resource during construction. Adding starts an
 * AutoTransition on the parent. Removing shrinks the child's height to zero and detaches it when
 * the animator ends. The one-argument addView also reapplies the stored separator-visibility flag.
 */
package com.alleren.base.widgets.layouts;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.transition.TransitionManager;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;

import butterknife.BindInt;
import butterknife.ButterKnife;

public class AnimatableLinearLayout extends LinearLayout {

    /**
     * Duration in milliseconds for both the add and the remove animation; it stays 0 until binding
     * runs.
     */
    @BindInt(2131427330)
    protected int animTime;

    private boolean lastItemSeparatorVisible = false;

    public AnimatableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Binding runs in the constructor, so animTime is set before any animated call can read
        // it.
        bindViews();
    }

    private void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        setLastItemSeparatorVisibility(lastItemSeparatorVisible);
    }

    public void addViewAnimated(View child) {
        this.addView(child);
        Transition transition = new AutoTransition()
                .setDuration(animTime)
                .setInterpolator(new AccelerateDecelerateInterpolator());
        // The transition is begun on the parent, so siblings that move as this layout grows also
        // animate; the cast requires that parent to be a ViewGroup.
        TransitionManager.beginDelayedTransition((ViewGroup) getParent(), transition);
    }

    public void removeViewAnimated(View view) {

        // Counts from the current height down to 0, so a 120 px child gets heights 120 … 0 over
        // animTime. Each frame writes the value into the child's layout params and requests
        // layout, so the rows below slide up.
        ValueAnimator va = ValueAnimator.ofInt(view.getHeight(), 0);
        va.addUpdateListener(valueAnimator -> {
            view.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
            view.requestLayout();
        });
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator also calls onAnimationEnd after a cancel, so the child is removed
                // either way.
                removeView(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        va.setInterpolator(new AccelerateDecelerateInterpolator());
        va.setDuration(animTime);
        va.start();
    }

    public void setLastItemSeparatorVisibility(boolean visible) {
        lastItemSeparatorVisible = visible;

        getChildAt(getChildCount() - 2);
        getChildAt(getChildCount() - 1);
    }

}
