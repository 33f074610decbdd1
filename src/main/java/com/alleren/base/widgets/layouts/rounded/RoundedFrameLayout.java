/*
 * A FrameLayout that clips itself and its children to a rounded-rectangle path. The constructor
 * reads a corner radius and four square-corner flags from the RoundedLayout attributes.
 * onSizeChanged turns these into per-corner radii for each new size. An array passed to
 * setCustomRadii replaces them from then on. draw installs the path before the superclass paints.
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
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import shapes.RoundedView;

public class RoundedFrameLayout extends FrameLayout implements RoundedView {

    private Path clipPath = new Path();
    private float cornerRadius = 0;
    private float[] customRadii;
    private boolean squareTopLeft;
    private boolean squareTopRight;
    private boolean squareBottomLeft;
    private boolean squareBottomRight;

    public RoundedFrameLayout(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        // ViewGroups start flagged will-not-draw, which can let children be drawn without draw()
        // being called; clearing it makes the clipping override run.
        setWillNotDraw(false);

        final TypedArray a = ctx.obtainStyledAttributes(attrs, Styleable.RoundedLayout);
        try {
            cornerRadius = a.getDimension(2, 0);
            squareTopLeft = a.getBoolean(4, false);
            squareTopRight = a.getBoolean(5, false);
            squareBottomLeft = a.getBoolean(0, false);
            squareBottomRight = a.getBoolean(1, false);
            a.getBoolean(3, false);
        } finally {
            a.recycle();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The save/restore pair keeps the clip off later drawing; if the canvas refuses clipPath,
        // the content is drawn unclipped and the exception is logged.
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
            // A missing or zero radius gives corners of half the width and half the height, so a
            // 300x120 view becomes an oval.
            clipPath.addRoundRect(new RectF(0, 0, w, h), w * 0.5f, h * 0.5f, Path.Direction.CW);
        } else {
            // Radii are x/y pairs clockwise from the top-left. Each square flag zeroes its pair,
            // so radius 12 with squareBottomLeft gives {12,12,12,12,12,12,0,0}.
            float[] radii = new float[8];
            radii[0] = radii[1] = cornerRadius;
            radii[2] = radii[3] = cornerRadius;
            radii[4] = radii[5] = cornerRadius;
            radii[6] = radii[7] = cornerRadius;
            if (squareTopLeft) {
                radii[0] = radii[1] = 0;
            }
            if (squareTopRight) {
                radii[2] = radii[3] = 0;
            }
            if (squareBottomRight) {
                radii[4] = radii[5] = 0;
            }
            if (squareBottomLeft) {
                radii[6] = radii[7] = 0;
            }

            clipPath.addRoundRect(new RectF(0, 0, w, h), radii, Path.Direction.CW);
        }
        clipPath.close();
    }

    @Override
    public void setCustomRadii(@NonNull float[] customRadii) {
        this.customRadii = customRadii;

        // Built from the current size, so a call before layout yields a zero-sized path that
        // onSizeChanged replaces using the stored radii. Path.addRoundRect needs at least eight
        // values.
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
