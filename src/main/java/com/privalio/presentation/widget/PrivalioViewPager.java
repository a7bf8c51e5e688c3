/*
 * ViewPager whose touch interception and touch handling catch IllegalArgumentException from the
 * superclass, then log it, report it through CrashReporter and return false. The event then counts
 * as neither intercepted nor consumed, instead of ending the app.
 */
package com.privalio.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import app.core.presentation.ui.common.view.util.ViewUtils;
import app.core.util.CrashReporter;

public class PrivalioViewPager extends ViewPager {
    public PrivalioViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // androidx.viewpager.widget.ViewPager
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            ViewUtils.log(0, "PrivalioViewPager :" + e.getMessage());
            CrashReporter.getInstance().report(e);
            // False here leaves the event to the child views.
            return false;
        }
    }

    @Override // androidx.viewpager.widget.ViewPager
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            ViewUtils.log(0, "PrivalioViewPager :" + e.getMessage());
            CrashReporter.getInstance().report(e);
            // False here tells the parent the event was not consumed.
            return false;
        }
    }

    @Override // androidx.viewpager.widget.ViewPager
    public void setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer pageTransformer) {
        // Passes straight through to ViewPager.
        super.setPageTransformer(reverseDrawingOrder, pageTransformer);
    }
}
