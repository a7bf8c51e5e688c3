package com.app.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Holds a view for a listener or an animator: ObjectAnimator can animate its "height" and
 * "width", which a plain view does not expose as properties.
 */
public class ViewWrapper {

    public final View view;

    public ViewWrapper(View view) {
        this.view = view;
    }

    public View getWrappedView() {
        return view;
    }

    public int getHeight() {
        return view.getLayoutParams() != null ? view.getLayoutParams().height : view.getHeight();
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = height;
            view.requestLayout();
        }
    }

    public int getWidth() {
        return view.getLayoutParams() != null ? view.getLayoutParams().width : view.getWidth();
    }

    public void setWidth(int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = width;
            view.requestLayout();
        }
    }
}
