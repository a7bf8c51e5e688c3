/*
 * Frame layout that, once a height ratio is set from XML or code, makes its height its measured
 * width times that ratio instead of following the parent's height constraint. readAttributes feeds
 * setHeightRatio, and onMeasure reads the mode and ratio it stores.
 */
package com.privalio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.renrinex.R;

public class RatioFrameLayout extends FrameLayout {
    enum RatioMode {NONE, HEIGHT}
    /**
     * Stays NONE until setHeightRatio runs, and while NONE the height spec is passed through
     * unchanged.
     */
    private RatioMode ratioMode = RatioMode.NONE;
    private float heightRatio;

    public RatioFrameLayout(Context context) {
        super(context);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.RatioFrameLayout);
            // A missing attribute defaults to 1, so an XML-inflated instance is square unless a
            // non-positive value keeps it in NONE mode.
            float ratio = typedArray.getFloat(0, 1);
            if (ratio > 0) {
                setHeightRatio(ratio);
            }
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a width spec size of 333 with ratio 0.5 gives 166.5, which the cast truncates
        // to an exact height of 166.
        super.onMeasure(widthMeasureSpec, ratioMode == RatioMode.HEIGHT?
                MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * heightRatio), MeasureSpec.EXACTLY) :
                heightMeasureSpec);
    }

    public void setHeightRatio(float hWRatio) {
        this.heightRatio = hWRatio;
        ratioMode = RatioMode.HEIGHT;
    }
}
