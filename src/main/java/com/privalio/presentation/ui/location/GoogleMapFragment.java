/*
 * Wraps the map view in a FrameLayout that can swallow every touch before the map sees it. When
 * interception is on, events go to a GestureDetector instead, and a complete down-then-up press is
 * reported through TouchListener.onTouch to the listener set by setTouchListener. When it is off,
 * touches pass through to the map as usual. setInterceptEnabled may be called before the view
 * exists; the stored flag is applied in onCreateView.
 */
package com.privalio.presentation.ui.location;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class GoogleMapFragment extends com.google.android.gms.maps.SupportMapFragment {

    private InterceptLayout interceptLayout;
    private TouchListener touchListener;

    private boolean interceptEnabled;

    /**
     * Given to InterceptLayout. It forwards each reported touch to the optional external
     * touchListener, then returns the base result, which is false.
     */
    private TouchListener gestureListener = new TouchListener() {
        @Override
        public boolean onTouch(MotionEvent e) {
            if (touchListener != null) {
                touchListener.onTouch(e);
            }

            return super.onTouch(e);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The wrapper is what the fragment returns as its view, so all touches reach
        // InterceptLayout before the map.
        interceptLayout = new InterceptLayout(getActivity(), gestureListener);
        interceptLayout.setIntercepting(interceptEnabled);
        interceptLayout.addView(view);

        return interceptLayout;
    }

    public void setTouchListener(TouchListener listener) {
        touchListener = listener;
    }

    /**
     * Stores the flag for a view not yet created, and applies it at once to an existing layout.
     */
    public void setInterceptEnabled(boolean enable) {
        interceptEnabled = enable;
        if (interceptLayout != null) {
            interceptLayout.setIntercepting(interceptEnabled);
        }
    }

    public static class TouchListener extends GestureDetector.SimpleOnGestureListener {

        public boolean onTouch(MotionEvent e) {
            return false;
        }
    }

    static class InterceptLayout extends FrameLayout {
        private GestureDetector gestureDetector;
        private TouchListener listener;
        private boolean pressed;
        private boolean intercepting;

        public InterceptLayout(Context context, TouchListener l) {
            super(context);

            listener = l;
            gestureDetector = new GestureDetector(context, listener);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // Returning true marks the event consumed, so while intercepting the map below never
            // receives it.
            boolean intercept = true;

            if (intercepting) {
                // while intercepting, touches go to the gesture detector only and never reach the map
                gestureDetector.onTouchEvent(ev);

                int action = MotionEventCompat.getActionMasked(ev);
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        pressed = true;
                        break;

                    // An up is reported only after a down seen while intercepting, then falls
                    // through to reset pressed like a cancel. If interception starts mid-press,
                    // that press is not reported.
                    case MotionEvent.ACTION_UP:
                        if (pressed) {
                            listener.onTouch(ev);
                        }
                    case MotionEvent.ACTION_CANCEL:
                        pressed = false;
                        break;
                }
            } else {
                // Without interception the normal dispatch to the wrapped map view decides the
                // result.
                intercept = super.dispatchTouchEvent(ev);
            }

            return intercept;
        }

        public void setIntercepting(boolean intercepting) {
            this.intercepting = intercepting;
        }
    }
}
