/*
 * Reads vertical gestures in two places. onInterceptTouchEvent takes the stream from the children
 * once a single finger passes the slop, and onTouchEvent then feeds deltas to the callback.
 * onTouchEvent repeats the slop test for presses no child took. downY, lastY and dragging are
 * shared by both and reset on each press.
 */
package com.privalio.presentation.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;

/**
 * A frame that lets its content be dragged up or down to dismiss the screen. Vertical drags past
 * the touch slop are taken from the children and reported to the callback as increments of the
 * vertical offset; lifting the finger reports onRelease.
 */
public class DraggableDismissFrameLayout extends FrameLayout {

    /** Told of the drag; the default onRelease closes the activity with its return transition. */
    public abstract static class DismissCallback {
        private final Activity activity;

        public DismissCallback(Activity activity) {
            this.activity = activity;
        }

        /**
         * Its argument is the movement since the press; onDrag's is the movement since the last
         * event, so the callback sums them to get the offset.
         */
        public void onDragStart(float translationY) {
        }

        public void onDrag(float translationY) {
        }

        public void onRelease() {
            // From API 21 this plays the activity's return transition; earlier versions just
            // finish it.
            ActivityCompat.finishAfterTransition(activity);
        }
    }

    private final int touchSlop;
    private DismissCallback callback;
    private float downY;
    private float lastY;
    private boolean dragging;

    public DraggableDismissFrameLayout(Context context) {
        this(context, null);
    }

    public DraggableDismissFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The scaled distance a finger may wander before the movement counts as a scroll.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCallback(DismissCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // lastY starts at downY, so the first delta is the whole movement since the press.
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // With slop 8px, a press at y=100 and a move to 112: the drag starts with delta
                // 12, and a later move to 120 gives onDrag(8).
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop && event.getPointerCount() == 1) {
                    dragging = true;
                    float delta = event.getY() - lastY;
                    lastY = event.getY();
                    if (callback != null) {
                        callback.onDragStart(delta);
                    }
                    // Returning true cancels the children's touch and sends the rest of the
                    // gesture to onTouchEvent.
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Reached without an intercept when no child took the press, so the drag has to
                // start here.
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop && event.getPointerCount() == 1) {
                    dragging = true;
                    float delta = event.getY() - lastY;
                    lastY = event.getY();
                    if (callback != null) {
                        callback.onDragStart(delta);
                    }
                } else if (dragging) {
                    float delta = event.getY() - lastY;
                    lastY = event.getY();
                    if (callback != null) {
                        callback.onDrag(delta);
                    }
                }
                // Every branch consumes the event, so the whole gesture keeps coming here after
                // the press.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release is reported only after a real drag; a tap does nothing, and UP and
                // CANCEL both end the drag.
                if (dragging && callback != null) {
                    callback.onRelease();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
