/*
 * A RelativeLayout that clips itself and its children to a rounded-rectangle path. The constructor
 * reads a corner radius from the RoundedLayout attributes. onSizeChanged rebuilds the path for
 * each size. setCustomRadii stores an eight-value array that takes precedence from then on. draw
 * clips before the superclass paints.
 */
package com.alleren.base.widgets.layouts.rounded;

import resources.Styleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import shapes.RoundedView;

public class RoundedRelativeLayout extends RelativeLayout implements RoundedView {

    private Path clipPath = new Path();
    private float cornerRadius = 0;
    private float[] customRadii;

    public RoundedRelativeLayout(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        // ViewGroups start flagged will-not-draw, which can let children be drawn without draw()
        // being called; clearing it makes the clipping override run.
        setWillNotDraw(false);

        final TypedArray a = ctx.obtainStyledAttributes(attrs, Styleable.RoundedLayout);
        try {
            cornerRadius = a.getDimension(2, 0);
            a.getBoolean(3, false);
        } finally {
            a.recycle();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The save/restore pair limits the clip to this view's drawing; a canvas that rejects
        // clipPath is logged and drawn unclipped.
        canvas.save();
        try {
            canvas.clipPath(clipPath);
        } catch (UnsupportedOperationException e) {
            Log.d("RoundedRelativeLayout", e.toString());
        }

        super.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        clipPath = new Path();
        if (customRadii != null) {
            clipPath.addRoundRect(new RectF(0, 0, w, h), customRadii, Path.Direction.CW);
        } else if (cornerRadius <= 0) {
            // With no positive radius, rx and ry are half the width and height, so a 300x100 view
            // is clipped to an oval.
            clipPath.addRoundRect(new RectF(0, 0, w, h), w * 0.5f, h * 0.5f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(new RectF(0, 0, w, h), cornerRadius, cornerRadius, Path.Direction.CW);
        }
        clipPath.close();
    }

    @Override
    public void setCustomRadii(@NonNull float[] customRadii) {
        this.customRadii = customRadii;

        // Uses the current size, so a call before the first layout builds a zero-sized path that
        // onSizeChanged later rebuilds with the stored radii. Path.addRoundRect needs at least
        // eight values.
        int w = this.getWidth();
        int h = this.getHeight();

        clipPath = new Path();
        if (customRadii != null) {
            clipPath.addRoundRect(new RectF(0, 0, w, h), customRadii, Path.Direction.CW);
        } else if (cornerRadius <= 0) {
            clipPath.addRoundRect(new RectF(0, 0, w, h), w * 0.5f, h * 0.5f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(new RectF(0, 0, w, h), cornerRadius, cornerRadius, Path.Direction.CW);
        }
        clipPath.close();
        requestLayout();
    }
}
