package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the daimajia AndroidSwipeLayout library's SwipeLayout (not served on Maven Central).
 * The last child is the surface; a horizontal drag on it reveals the view registered for that edge
 * (with addDrag, or else a child's layout_gravity start/end). Released past half the view's width it
 * opens, otherwise it closes. PullOut moves the revealed view with the surface, LayDown leaves it.
 */
public class SwipeLayout extends FrameLayout {

    public enum DragEdge { Left, Right, Top, Bottom }

    public enum ShowMode { LayDown, PullOut }

    /** Returning true keeps the touch from starting a swipe. */
    public interface SwipeDenier {
        boolean shouldDenySwipe(MotionEvent ev);
    }

    /** Told when the surface has settled open or closed. */
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final Map<DragEdge, View> dragEdges = new EnumMap<>(DragEdge.class);
    private final List<SwipeDenier> swipeDeniers = new ArrayList<>();
    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final int touchSlop;
    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    private boolean open;
    private float downX;
    private float startOffset;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        applyOffset(currentOffset());
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void addDrag(DragEdge edge, View child) {
        dragEdges.put(edge, child);
    }

    public void addSwipeDenier(SwipeDenier denier) {
        swipeDeniers.add(denier);
    }

    public void removeAllSwipeDeniers() {
        swipeDeniers.clear();
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public boolean isOpen() {
        return open;
    }

    /** Closes with the surface sliding back. */
    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        settle(0f, smooth);
    }

    /** Opens towards the first edge that has a view, right before left. */
    public void open(boolean smooth) {
        View right = edgeView(DragEdge.Right);
        View left = edgeView(DragEdge.Left);
        if (right != null) settle(-right.getWidth(), smooth);
        else if (left != null) settle(left.getWidth(), smooth);
    }

    private View surface() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View edgeView(DragEdge edge) {
        View view = dragEdges.get(edge);
        if (view != null || !dragEdges.isEmpty()) return view;
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            int gravity = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity, getLayoutDirection())
                    & Gravity.HORIZONTAL_GRAVITY_MASK;
            if ((edge == DragEdge.Left) == (gravity == Gravity.LEFT)) return child;
        }
        return null;
    }

    private float currentOffset() {
        View surface = surface();
        return surface == null ? 0f : surface.getTranslationX();
    }

    private float clamp(float offset) {
        View left = edgeView(DragEdge.Left);
        View right = edgeView(DragEdge.Right);
        float max = left == null ? 0 : left.getWidth();
        float min = right == null ? 0 : -right.getWidth();
        return Math.max(min, Math.min(max, offset));
    }

    private void applyOffset(float offset) {
        View surface = surface();
        if (surface == null) return;
        surface.setTranslationX(offset);
        View left = edgeView(DragEdge.Left);
        View right = edgeView(DragEdge.Right);
        if (left != null) left.setTranslationX(showMode == ShowMode.PullOut ? offset - left.getWidth() : 0);
        if (right != null) right.setTranslationX(showMode == ShowMode.PullOut ? offset + right.getWidth() : 0);
    }

    private void settle(float target, boolean smooth) {
        View surface = surface();
        boolean nowOpen = target != 0f;
        if (surface != null) {
            surface.animate().cancel();
            if (smooth) {
                surface.animate().translationX(target).setUpdateListener(a -> applyOffset(surface.getTranslationX())).start();
            } else {
                applyOffset(target);
            }
        }
        if (nowOpen != open) {
            open = nowOpen;
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                if (open) listener.onOpen(this);
                else listener.onClose(this);
            }
        }
    }

    private boolean denied(MotionEvent ev) {
        if (!swipeEnabled) return true;
        for (SwipeDenier denier : swipeDeniers) {
            if (denier.shouldDenySwipe(ev)) return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            startOffset = currentOffset();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging
                && Math.abs(ev.getX() - downX) > touchSlop && !denied(ev)) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startOffset = currentOffset();
                return !denied(ev);
            case MotionEvent.ACTION_MOVE:
                if (denied(ev)) return false;
                dragging = true;
                applyOffset(clamp(startOffset + ev.getX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                float offset = currentOffset();
                View edge = edgeView(offset > 0 ? DragEdge.Left : DragEdge.Right);
                boolean pastHalf = edge != null && Math.abs(offset) > edge.getWidth() / 2f;
                settle(pastHalf ? (offset > 0 ? edge.getWidth() : -edge.getWidth()) : 0f, true);
                return true;
            default:
                return dragging;
        }
    }
}
