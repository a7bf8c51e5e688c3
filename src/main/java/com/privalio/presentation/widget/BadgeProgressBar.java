/*
 * Indeterminate progress bar that plays the fifteen loading drawables as one looping animation,
 * 200 ms per frame, in an order shuffled once when the bar is constructed. onMeasure sizes the bar
 * to the current frame's intrinsic size whenever the parent gives only an upper bound (AT_MOST) in
 * a dimension.
 */
package com.privalio.presentation.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.appcompat.content.res.AppCompatResources;

import com.renrinex.R;

import java.util.ArrayList;
import java.util.Collections;

public class BadgeProgressBar extends ProgressBar {

    /**
     * Each instance shuffles its own list built from these ids, so two bars on screen can show
     * different sequences.
     */
    public static final int[] LOADING_FRAMES = new int[]{
            R.drawable.ic_loading_dark_1,
            R.drawable.ic_loading_dark_2,
            R.drawable.ic_loading_dark_3,
            R.drawable.ic_loading_dark_4,
            R.drawable.ic_loading_dark_5,
            R.drawable.ic_loading_dark_6,
            R.drawable.ic_loading_dark_7,
            R.drawable.ic_loading_dark_8,
            R.drawable.ic_loading_dark_9,
            R.drawable.ic_loading_dark_10,
            R.drawable.ic_loading_dark_11,
            R.drawable.ic_loading_dark_12,
            R.drawable.ic_loading_dark_13,
            R.drawable.ic_loading_dark_14,
            R.drawable.ic_loading_dark_15,
    };

    public BadgeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // init random progress bar
        setAnimationDrawable(LOADING_FRAMES);
    }

    /**
     * Frames whose drawable cannot be resolved are skipped. If none resolve, the indeterminate
     * drawable is left as it was and the empty AnimationDrawable is discarded.
     */
    private void setAnimationDrawable(int[] frameSet) {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.setOneShot(false); // 한번만 재생하려면 true

        ArrayList<Drawable> frames = new ArrayList<>();
        for (int frame : frameSet) {
            Drawable frameDrawable = AppCompatResources.getDrawable(getContext(), frame);
            if (frameDrawable != null) {
                frames.add(frameDrawable);
            }
        }

        // The list of resolved drawables is shuffled, not the id array, so LOADING_FRAMES keeps
        // its declared order.
        Collections.shuffle(frames);
        if (frames.isEmpty() == false) {
            final int frameDelay = 200; //in milliseconds
            for (Drawable frame : frames) {
                animationDrawable.addFrame(frame, frameDelay);
            }

            setIndeterminate(true);
            setIndeterminateDrawable(animationDrawable);
        }

        requestLayout();
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST일 때 indeterminate drawable의 intrinsicWidth, Height 사용.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            // Example: under AT_MOST 500 with a current frame 48 px tall, the height spec becomes
            // EXACTLY 48. The intrinsic size replaces the bound even if it is larger than the
            // bound.
            Drawable d = getIndeterminateDrawable();
            if (d != null) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(d.getIntrinsicHeight(), MeasureSpec.EXACTLY);
            }
        }

        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            Drawable d = getIndeterminateDrawable();
            if (d != null) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(d.getIntrinsicWidth(), MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
