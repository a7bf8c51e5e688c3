/*
 * Image view that keeps the width its parent measures and sets its height to that width times
 * ratio, rounded.
 */
package com.privalio.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class RectangleImageView extends AppCompatImageView {
    /**
     * Defaults to 0, so the measured height is 0 until setRatio is called. Example: width 300 and
     * ratio 0.75 give height 225.
     */
    private float ratio;

    public RectangleImageView(Context context) {
        super(context);
    }

    public RectangleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectangleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredWidth() * ratio));
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
