/*
 * Header container for the shop detail screen that measures its content at full height, reports
 * height changes and watches touches without consuming them. Each event passes through a
 * GestureDetectorCompat first. The inner GestureListener turns drags into step deltas and flings
 * into a start-to-end distance with an adjusted velocity, and forwards both to an optional
 * OnGestureListener. Its scrolled and flung flags decide whether the finger lift is taken from the
 * children. The status bar, toolbar and tab heights set by callers define the scroll range.
 */
package com.privalio.presentation.ui.shop.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.core.view.GestureDetectorCompat;

public class ShopDetailHeaderLayout extends LinearLayout {

    public int statusBarHeight;

    public int toolbarHeight;
    public int tabHeight;

    public GestureListener gestureHandler = new GestureListener();
    /**
     * Built in a field initializer, which runs after the superclass constructor, so getContext()
     * already returns the view's context here.
     */
    public GestureDetectorCompat gestureDetector = new GestureDetectorCompat(getContext(), gestureHandler);
    public OnGestureListener gestureListener;

    public OnSizeChangeListener sizeChangeListener;

    public ShopDetailHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every event reaches the detector before normal dispatch, even ones a child later
        // consumes, so drags that start on buttons are still tracked.
        gestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_CANCEL:
                gestureHandler.resetFlags();
                break;
            case MotionEvent.ACTION_UP:
                // Taking the lift after a scroll or fling makes the touched child receive
                // ACTION_CANCEL instead, so a drag never ends as a click.
                if (gestureHandler.isScrolled() || gestureHandler.isFlung()) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the size but switches the mode to UNSPECIFIED, so the header measures to its full
        // content height instead of the parent's limit.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.UNSPECIFIED);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if(sizeChangeListener != null) {
            sizeChangeListener.onSizeChanged(h, oldh);
        }
    }

    public interface OnSizeChangeListener {
        void onSizeChanged(int h, int oh);
    }

    public void setOnSizeChangeListener(OnSizeChangeListener onSizeChangeListener) {
        this.sizeChangeListener = onSizeChangeListener;
    }

    public int getFixedViewHeight() {
        return toolbarHeight + tabHeight + statusBarHeight;
    }

    public int getScrollRange() {
        // Example: a height of 600 with status bar 24, toolbar 56 and tab 48 gives 472. The result
        // goes negative when the header is shorter than the fixed bars.
        return getHeight() - toolbarHeight - tabHeight - statusBarHeight;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public void setToolbarHeight(int toolbarHeight) {
        this.toolbarHeight = toolbarHeight;
    }

    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        public boolean scrolled = false;
        public boolean flung = false;
        public float lastRawX;
        public float lastRawY;

        @Override
        public boolean onDown(MotionEvent e) {
            resetFlags();

            // Raw screen coordinates keep the deltas unaffected if the header itself moves during
            // the drag.
            lastRawX = e.getRawX();
            lastRawY = e.getRawY();

            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            scrolled = true;

            float x = e2.getRawX();
            float y = e2.getRawY();

            float diffX = x - lastRawX;
            // Inverted so an upward move is positive: going from y 800 to 780 gives diffY 20.
            float diffY = lastRawY - y;

            if (gestureListener != null) {
                gestureListener.onScrolled(diffX, diffY);
            }

            lastRawX = e2.getRawX();
            lastRawY = e2.getRawY();

            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            flung = true;

            float x1 = e1.getRawX();
            float y1 = e1.getRawY();

            float x2 = e2.getRawX();
            float y2 = e2.getRawY();

            float diffX = x1 - x2;
            float diffY = y1 - y2;

            if (gestureListener != null) {
                // Example: an upward fling from y 800 to 500 gives diffY 300, and a velocityY of
                // 1000 scales to 1430 and is flipped to -1430. Equal values, such as both zero,
                // are flipped too.
                float cvtVelocityY = velocityY * 1.43f;
                // Keep the velocity's sign opposite to the drag distance
                if ((diffY > 0 && cvtVelocityY > 0) || (diffY < 0 && cvtVelocityY < 0) || (diffY == cvtVelocityY)) {
                    cvtVelocityY *= -1;
                }

                // Enforce a minimum fling speed
                if (Math.abs(cvtVelocityY) < 500) {
                    // A zero velocity takes the else branch, so a motionless fling becomes -500.
                    int margin = 500;
                    if (cvtVelocityY > 0) {
                        cvtVelocityY = margin;
                    } else {
                        cvtVelocityY = -1 * margin;
                    }
                }
                gestureListener.onFling(diffX, diffY, cvtVelocityY);
            }

            return true;
        }

        public void resetFlags() {
            scrolled = false;
            flung = false;
        }

        public boolean isScrolled() {
            return scrolled;
        }

        public boolean isFlung() {
            return flung;
        }
    }


    public void setOnGestureListener(OnGestureListener listener) {
        this.gestureListener = listener;
    }

    public interface OnGestureListener {
        void onScrolled(float diffX, float diffY);
        void onFling(float diffX, float diffY, float velocityY);
    }
}
