/*
 * FrameLayout that inflates the common_progressbar layout into itself when it is built, so the
 * loading view can be placed as one element.
 */
package com.privalio.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.renrinex.R;

public class CommonLoadingView extends FrameLayout {
    public CommonLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_progressbar, this);
    }
}
