/*
 * Wraps the map fragment's view in a TouchInterceptLayout. While interceptEnabled is set, the
 * layout swallows every touch so the map never receives it, and it reports a completed tap (down,
 * then up, with no cancel in between) to mapTouchListener through touchForwarder. interceptEnabled
 * is copied into the layout only in onCreateView, so later changes must go to
 * touchInterceptLayout.interceptEnabled.
 */
package com.privalio.presentation.ui.location;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.naver.maps.map.MapFragment;

public class NaverMapFragment extends MapFragment {
    public TouchInterceptLayout touchInterceptLayout;
    public MapTouchListener mapTouchListener;
    public boolean interceptEnabled;

    /**
     * An indirection, so mapTouchListener can be set or replaced after the layout is built. It is
     * also the GestureDetector's listener, and its onTouch always returns false.
     */
    public MapTouchListener touchForwarder = new MapTouchListener() {
        @Override
        public boolean onTouch(MotionEvent event) {
            if (mapTouchListener != null) {
                mapTouchListener.onTouch(event);
            }
            return false;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mapView = super.onCreateView(inflater, container, savedInstanceState);
        // A new layout is built with each view, using the activity as context.
        touchInterceptLayout = new TouchInterceptLayout(getActivity(), touchForwarder);
        touchInterceptLayout.interceptEnabled = interceptEnabled;
        // The map view becomes the layout's only child, so dispatchTouchEvent sees every event
        // before the map does.
        touchInterceptLayout.addView(mapView);
        return touchInterceptLayout;
    }

    /**
     * Extends SimpleOnGestureListener so one object can serve both as the GestureDetector's
     * listener and as the tap callback.
     */
    public static class MapTouchListener extends GestureDetector.SimpleOnGestureListener {
        public boolean onTouch(MotionEvent event) {
            throw null;
        }
    }

    public static class TouchInterceptLayout extends FrameLayout {
        public GestureDetector gestureDetector;
        public MapTouchListener listener;
        /**
         * True between an ACTION_DOWN and the next ACTION_UP or ACTION_CANCEL. For example, down
         * then up calls onTouch with the up event, while down then cancel calls nothing.
         */
        public boolean touching;
        public boolean interceptEnabled;

        public TouchInterceptLayout(Context context, MapTouchListener listener) {
            super(context);
            this.listener = listener;
            this.gestureDetector = new GestureDetector(context, listener);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            if (interceptEnabled) {
                // The detector is fed every event, but its return value is ignored.
                gestureDetector.onTouchEvent(event);

                // consumes every touch; a down followed by an up without cancel is passed to the listener
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_CANCEL:
                        touching = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        if (touching) {
                            listener.onTouch(event);
                        }
                        touching = false;
                        break;
                    case MotionEvent.ACTION_DOWN:
                        touching = true;
                        break;
                    default:
                        break;
                }
                // Returning true without calling super keeps the event away from the map view.
                return true;
            }
            // With interception off, events are dispatched to the map as usual.
            return super.dispatchTouchEvent(event);
        }
    }
}
