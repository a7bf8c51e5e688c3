/*
 * Measures its height from its width when heightRatio is above zero; otherwise it measures as a
 * plain image view. The ratio comes from the first attribute of the RatioImageView styleable or
 * from setHeightRatio.
 */
package com.privalio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.renrinex.R;

/**
 * An image view whose height can follow its width by a ratio (heightRatio, as RatioFrameLayout's);
 * without a ratio it measures as a plain image view.
 */
public class RatioImageView extends AppCompatImageView {

    private float heightRatio;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
            heightRatio = typedArray.getFloat(0, 0);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (heightRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The height is forced exactly: width 300 with ratio 0.5 gives 150, and 301 × 0.5 =
            // 150.5 is truncated to 150.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (width * heightRatio), MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** Height = width x [ratio]; zero or less measures as a plain image view. */
    public void setHeightRatio(float ratio) {
        heightRatio = ratio;
        // requestLayout makes the new ratio take effect in the next measure pass.
        requestLayout();
    }

    public float getHeightRatio() {
        return heightRatio;
    }
}
