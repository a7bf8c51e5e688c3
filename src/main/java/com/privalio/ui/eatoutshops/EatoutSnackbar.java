/*
 * A bottom bar that slides up into view, can shrink its coloured background strip to a short fixed
 * height while swapping the title and icon for a close button, and slides back down when closed.
 * The shown and expanded flags turn show and expand into no-ops while they already hold. show
 * resets expanded, and only the end of the slide-out clears shown and then notifies the
 * CloseListener.
 */
package com.privalio.ui.eatoutshops;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privalio.util.TextViewUtils;
import com.privalio.presentation.util.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renrinex.R;

public class EatoutSnackbar extends FrameLayout implements View.OnClickListener {

    @BindView(R.id.background_view)
    View backgroundView;
    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.content_textview)
    TextView contentTextView;
    @BindView(R.id.icon_imageview)
    ImageView iconImageView;
    @BindView(R.id.close_button)
    ImageButton closeButton;

    /**
     * True from show until the slide-out animation ends.
     */
    private boolean shown;
    /**
     * Set by expand and cleared only by show, so the strip shrinks at most once per showing.
     */
    private boolean expanded;

    private CloseListener closeListener;

    public interface CloseListener {
        void onClose();
    }

    public void setOnCloseButtonClickListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public EatoutSnackbar(Context context) {
        super(context);
        initViews();
    }

    public EatoutSnackbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    private void initViews() {
        // Attaching to root puts the layout inside this FrameLayout. Binding then fills the
        // annotated fields and wires the close button to hide.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_eatout_snackbar, this, true);
        ButterKnife.bind(this, view);

        // hide by default
        setVisibility(View.GONE);
        // Registering a listener makes the bar clickable, so taps on it stop here instead of
        // reaching views underneath.
        setOnClickListener(this);
    }

    public void show() {
        if (shown) {
            return;
        }

        shown = true;
        expanded = false;
        slideIn();
    }

    private void slideIn() {
        setVisibility(View.VISIBLE);
        // Before layout, getHeight returns 0, so the block is posted to run afterwards. The bar
        // starts shifted down by its own height and animates to 0 over 400 ms; for a 120 px bar,
        // 120 to 0.
        post(() -> {
            // posted so that we have the real height

            setTranslationY(getHeight());
            ValueAnimator valueAnimator = ValueAnimator.ofInt(getHeight(), 0);
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.setDuration(400);
            valueAnimator.addUpdateListener(va -> {
                setTranslationY((int) va.getAnimatedValue());
            });
            valueAnimator.start();
        });
    }

    public void expand() {
        if (expanded) {
            return;
        }

        expanded = true;
        expandBackground();
    }

    private void expandBackground() {
        // Animates the strip's layout height from its current value to 37 dp in pixels over 300
        // ms, with a layout request each frame. The title and icon hide when it starts, and the
        // close button appears only when it ends.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(backgroundView.getHeight(), DensityUtils.dpToPx(37.0F));
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(300);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                titleTextView.setVisibility(GONE);
                iconImageView.setVisibility(GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                closeButton.setVisibility(VISIBLE);
            }
        });

        valueAnimator.addUpdateListener(va -> {
            backgroundView.getLayoutParams().height = (int) va.getAnimatedValue();
            backgroundView.requestLayout();
        });

        valueAnimator.start();
    }

    @OnClick(R.id.close_button)
    public void hide() {
        slideOut();
    }

    private void slideOut() {
        // Runs from the current translation to the full height over 200 ms; for a 120 px bar at
        // rest, 0 to 120.
        ValueAnimator valueAnimator = ValueAnimator.ofInt((int) getTranslationY(), getHeight());
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(va -> {
            setTranslationY((int) va.getAnimatedValue());
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing shown here lets show run again once the bar is off screen. The listener
                // fires after the view is already gone.
                setVisibility(GONE);
                shown = false;

                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });

        valueAnimator.start();
    }

    @Override
    public void onClick(View view) {
    }

    public void setBackgroundViewColor(String color) {
        // Color.parseColor rejects unknown formats and null, and the catch keeps the current
        // colour in either case.
        try {
            int colorInt = Color.parseColor(color);
            backgroundView.setBackgroundColor(colorInt);
        } catch (Exception ignored) {

        }
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    public void setContent(String content) {
        TextViewUtils.setText(contentTextView, content);
    }

    public void setIconUrl(String iconUrl) {
        if (getContext() == null) {
            return;
        }

        // If the load fails, the error drawable is shown instead.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.baedal_01_3_x);
        Glide.with(getContext())
                .load(iconUrl)
                .apply(options)
                .into(iconImageView);
    }
}
