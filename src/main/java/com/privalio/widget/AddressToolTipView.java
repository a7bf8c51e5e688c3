/*
 * Builds a floating address tooltip from an inflated layout holding a body text, an image and a
 * close button, and wires the close button to a listener that receives this view. show() uses
 * state to ignore calls while already SHOWING. Otherwise it makes the view fully opaque and
 * untranslated, collapses its scale to zero, and posts a runnable that receives both this view and
 * the caller's runnable. createDismissAnimator only builds and returns a fade-and-slide set; it
 * neither starts it nor changes state.
 */
package com.privalio.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinex.R;

import app.core.presentation.ui.common.view.util.ViewUtils;
import app.ui.widget.AddressToolTipCloseClickListener;
import app.ui.widget.AddressToolTipShowRunnable;

public class AddressToolTipView extends FrameLayout {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Scale sequence starting at 0, overshooting to 1.07, dipping below 1 to 0.941 and ending
     * exactly at 1.0.
     */
    public final float[] scaleKeyframes = {0.0f, 0.26f, 0.52f, 0.78f, 1.07f, 1.027f, 0.984f, 0.941f, 0.971f, 1.0f, 1.03f, 1.02f, 1.01f,
            1.0f};
    public AnimatorSet hideAnimator;
    public TextView bodyTextView;
    public ImageView findImageView;

    /**
     * show() reads this to skip repeated calls and sets it to SHOWING.
     */
    public ToolTipState state = ToolTipState.IDLE;

    public AddressToolTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_floating_address_tooltip, this);

        bodyTextView = findViewById(R.id.tooltip_body_textview);
        findImageView = findViewById(R.id.baedalFindIamgeView);
        findViewById(R.id.tooltipCloseButton).setOnClickListener(new AddressToolTipCloseClickListener(this));
    }

    public final AnimatorSet createDismissAnimator() {
        final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, ALPHA, 1.0F, 0.0F);
        // Moves the view down by 3dp (positive Y), converted to pixels, while it fades from 1 to 0
        // over the same 200 ms.
        final ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(this, TRANSLATION_Y, 0.0F, ViewUtils.dpToPx(3.0F));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnimator, translateYAnimator);
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new com.daasuu.ei.EasingInterpolator(com.daasuu.ei.Ease.SINE_OUT));

        return animatorSet;
    }

    public void show(Runnable showRunnable) {
        // A second call while SHOWING returns here, so an open tooltip is not collapsed back to
        // zero scale.
        if (state == ToolTipState.SHOWING) {
            return;
        }

        clearAnimation();
        state = ToolTipState.SHOWING;

        // Start fully opaque but collapsed to zero scale.
        setAlpha(1.0F);
        setTranslationY(0.0F);
        setScaleX(0.0F);
        setScaleY(0.0F);

        // Posting defers the runnable to a later pass of the message queue, after the zero-scale
        // reset above.
        post(new AddressToolTipShowRunnable(this, showRunnable));
    }

    public void setTooltipText(final String tooltip) {
        bodyTextView.setText(tooltip);
    }

    public enum ToolTipState {
        IDLE,
        SHOWING,
    }
}
