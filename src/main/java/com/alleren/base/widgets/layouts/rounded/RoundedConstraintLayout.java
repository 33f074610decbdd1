/*
 * A ConstraintLayout that clips itself and its children to a rounded-rectangle path. The
 * constructor reads a corner radius and four square-corner flags from the RoundedLayout
 * attributes. onSizeChanged rebuilds the path for each new size. setCustomRadii stores an
 * eight-value radius array that takes precedence from then on. draw applies the path before the
 * superclass paints anything.
 */
package com.alleren.base.widgets.layouts.rounded;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import resources.Styleable;
import shapes.RoundedView;

public class RoundedConstraintLayout extends ConstraintLayout implements RoundedView {

    private Path clipPath = new Path();
    private float cornerRadius = 0;
    private float[] customRadii;
    private boolean squareTopLeft;
    private boolean squareTopRight;
    private boolean squareBottomLeft;
    private boolean squareBottomRight;

    public RoundedConstraintLayout(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        // ViewGroups start flagged will-not-draw, and a flagged view can have its children drawn
        // without draw() being called; clearing the flag makes the clipping override run.
        setWillNotDraw(false);

        final TypedArray a = ctx.obtainStyledAttributes(attrs, Styleable.RoundedLayout);
        try {
            cornerRadius = a.getDimension(2, 0);
            a.getBoolean(3, false);
            squareTopLeft = a.getBoolean(4, false);
            squareTopRight = a.getBoolean(5, false);
            squareBottomLeft = a.getBoolean(0, false);
            squareBottomRight = a.getBoolean(1, false);
        } finally {
            a.recycle();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The save/restore pair keeps the clip off later drawing on the shared canvas; a canvas
        // that rejects clipPath is logged and drawn unclipped.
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
            // With no positive radius, the corners take half the width and half the height, so a
            // 200x80 view is clipped to an oval.
            clipPath.addRoundRect(new RectF(0, 0, w, h), w * 0.5f, h * 0.5f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(new RectF(0, 0, w, h), cornerRadius, cornerRadius, Path.Direction.CW);

            // Radii go in x/y pairs clockwise from the top-left: top-left, top-right,
            // bottom-right, bottom-left. For example, radius 16 with squareTopRight gives
            // {16,16,0,0,16,16,16,16}.
            float[] radius = new float[8];
            radius[0] = radius[1] = cornerRadius;
            radius[2] = radius[3] = cornerRadius;
            radius[4] = radius[5] = cornerRadius;
            radius[6] = radius[7] = cornerRadius;
            if (squareTopLeft) {
                radius[0] = radius[1] = 0;
            }
            if (squareTopRight) {
                radius[2] = radius[3] = 0;
            }
            if (squareBottomRight) {
                radius[4] = radius[5] = 0;
            }
            if (squareBottomLeft) {
                radius[6] = radius[7] = 0;
            }

            clipPath.addRoundRect(new RectF(0, 0, w, h), radius, Path.Direction.CW);
        }
        clipPath.close();
    }

    @Override
    public void setCustomRadii(@NonNull float[] customRadii) {
        this.customRadii = customRadii;

        // Uses the current size, so a call before the first layout builds a zero-sized path;
        // onSizeChanged later rebuilds it with the stored radii. Path.addRoundRect needs at least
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
