/*
 * RecyclerView that slows every fling to 70% and can drop its own touch events. The touch switch
 * is read from styled attributes at construction and can be changed later through setTouchEnabled.
 */
package com.privalio.widget.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.res.Styleable;

public class PrivalioRecyclerView extends RecyclerView {
    public boolean touchEnabled;

    public PrivalioRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, Styleable.PrivalioRecyclerView);
        // Index 0 defaults to true, so touch stays enabled when the attribute is absent.
        setTouchEnabled(typedArray.getBoolean(0, true));
        typedArray.recycle();
    }

    // Scales both velocities down to 70%
    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The int cast truncates, so 1000 becomes 700 and 3 becomes 2.
        return super.fling((int) (((float) velocityX) * 0.7f), (int) (((float) velocityY) * 0.7f));
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return touchEnabled && super.onTouchEvent(motionEvent);
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }
}
