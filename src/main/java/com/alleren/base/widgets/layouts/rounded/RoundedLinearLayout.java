/*
 * A LinearLayout that clips itself and its children to a rounded-rectangle path built from the XML
 * corner radius or from radii passed to setCustomRadii. onSizeChanged rebuilds the path for every
 * size and prefers stored custom radii. draw clips before the superclass paints.
 */
package com.alleren.base.widgets.layouts.rounded;

import resources.Styleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import shapes.RoundedView;

public class RoundedLinearLayout extends LinearLayout implements RoundedView {

    private Path clipPath = new Path();
    private float cornerRadius = 0;
    private float[] customRadii;

    public RoundedLinearLayout(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        // ViewGroups start flagged will-not-draw and can then have their children drawn without
        // draw() being called; clearing the flag makes the override run.
        setWillNotDraw(false);

        TypedArray a = ctx.obtainStyledAttributes(attrs, Styleable.RoundedLayout);
        try {
            cornerRadius = a.getDimension(2, 0);
            a.getBoolean(3, false);
        } finally {
            a.recycle();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The save/restore pair keeps the clip from leaking into later drawing on the shared
        // canvas.
        canvas.save();
        try {
            canvas.clipPath(clipPath);
        } catch (UnsupportedOperationException e) {
            // drawn unclipped where the canvas cannot clip to the path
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
        } else {
            // Without custom radii, the XML radius applies to every corner; at its default of 0,
            // the clip is a plain rectangle.
            clipPath.addRoundRect(new RectF(0, 0, w, h), cornerRadius, cornerRadius, Path.Direction.CW);
        }
        clipPath.close();
    }

    @Override
    public void setCustomRadii(@NonNull float[] customRadii) {
        this.customRadii = customRadii;

        // Builds from the current size, so a call before the first layout yields a zero-sized
        // path. onSizeChanged replaces that path, still using these radii.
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
