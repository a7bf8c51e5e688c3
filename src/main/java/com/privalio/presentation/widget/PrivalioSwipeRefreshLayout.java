/*
 * SmoothRefreshLayout set up for pull-to-refresh only, with a header picked by an XML attribute:
 * RefreshHeaderView for the common type and BadgeRollingHeaderView otherwise. Its
 * dispatchTouchEvent sends horizontal moves to dispatchTouchEventSuper instead of the normal
 * dispatch.
 */
package com.privalio.presentation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.privalio.widget.BadgeRollingHeaderView;

import shared.app.base.animation.Interpolators;
import com.lantatia.design.RefreshHeaderView;
import com.dalberio.library.design.Styleables;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class PrivalioSwipeRefreshLayout extends SmoothRefreshLayout {
    public static final int DEFAULT_TYPE = 0;
    public float downX;
    public float downY;
    public RefreshHeaderView headerView;
    /**
     * Holds one of the HeaderType values, or any other int the attribute gives.
     */
    public int headerType;

    public PrivalioSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.headerType = HeaderType.getType(HeaderType.badge);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, Styleables.SWIPE_REFRESH_LAYOUT);
            // Attribute index 0 overrides the badge default only when attrs is non-null.
            this.headerType = array.getInt(0, HeaderType.getType(HeaderType.badge));
            array.recycle();
        }
        // Only the common value gets the plain header; badge and any unknown value get
        // BadgeRollingHeaderView.
        if (this.headerType == HeaderType.getType(HeaderType.common)) {
            this.headerView = new RefreshHeaderView(getContext());
        } else {
            this.headerView = new BadgeRollingHeaderView(getContext());
        }
        setHeaderView(this.headerView);
        // Short close and return durations, refresh and keep triggered at ratio 1.0 of the header,
        // no over-scroll and no load-more footer.
        setDurationToCloseHeader(100);
        setDurationOfBackToKeepHeader(100);
        setRatioToKeepHeader(1.0f);
        setRatioToRefresh(1.0f);
        setEnableOverScroll(false);
        setSpringInterpolator(Interpolators.SPRING);
        setEnableKeepRefreshView(true);
        setDisableLoadMore(true);
    }

    public View getDefaultHeader() {
        return this.headerView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The down point is the origin for every later move.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = ev.getX();
                this.downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                // A move that is at least as horizontal as it is vertical goes to
                // dispatchTouchEventSuper instead of the normal dispatch. A tie, including no
                // movement at all, counts as horizontal.
                if (Math.abs(x - this.downX) >= Math.abs(y - this.downY)) {
                    return dispatchTouchEventSuper(ev);
                }
                break;
        }
        // DOWN, vertical moves and all other actions use the normal dispatch.
        return super.dispatchTouchEvent(ev);
    }

    public void setRefreshPrepareListener(BadgeRollingHeaderView.RefreshPrepareListener refreshPrepareListener) {
        // Forwards to the header, whichever of the two header types was built.
        this.headerView.setRefreshPrepareListener(refreshPrepareListener);
    }

    /**
     * The int values are what the XML attribute is compared against: badge is 0 and common is 4.
     */
    public enum HeaderType {
        badge(0),
        common(4);
        
        private int type;

        private HeaderType(int type) {
            this.type = type;
        }

        public static int getType(HeaderType headerType) {
            return headerType.type;
        }
    }
}
