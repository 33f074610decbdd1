/*
 * Unlike PhotoView, which zooms the image matrix and also pans and double-tap zooms, this scales
 * the whole view with setScaleX and setScaleY and does neither.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for the PhotoView library (com.github.chrisbanes.photoview, not served on Maven Central):
 * an image view that pinch-zooms between 1x and 3x around the fingers and reports each relative
 * scale step to its listener.
 */
public class PhotoView extends AppCompatImageView {

    public interface OnScaleChangedListener {
        void onScaleChange(float scaleFactor, float focusX, float focusY);
    }

    private static final float MAX_SCALE = 3f;
    private OnScaleChangedListener onScaleChangedListener;
    private final ScaleGestureDetector scaleDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = getScaleX();
                float next = Math.max(1f, Math.min(MAX_SCALE, current * detector.getScaleFactor()));
                if (next == current) return true;
                setPivotX(detector.getFocusX());
                setPivotY(detector.getFocusY());
                setScaleX(next);
                setScaleY(next);
                if (onScaleChangedListener != null) {
                    onScaleChangedListener.onScaleChange(next / current, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        onScaleChangedListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        return scaleDetector.isInProgress() || super.onTouchEvent(event);
    }
}
