/*
 * Adds and removes global layout listeners through the view's current ViewTreeObserver, fetched
 * anew on every call. A kept observer can stop being alive once the view attaches to a window, and
 * Android throws when a dead observer is used.
 */
package com.privalio.widget;

import android.view.View;
import android.view.ViewTreeObserver;

/** Adds and removes global layout listeners of one view's tree (the view's current tree observer each time). */
public class LayoutListenerHelper {

    private final View view;

    public LayoutListenerHelper(View view) {
        this.view = view;
    }

    public void addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    public void removeOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }
}
