package com.privalio.presentation.ui.shoplist.baera;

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

import com.renrinex.R;

import app.core.presentation.ui.shoplist.baera.CollapseListener;
import app.core.presentation.ui.shoplist.baera.CollapseUpdateListener;
import app.core.presentation.ui.shoplist.baera.DismissRunnable;
import app.core.presentation.ui.shoplist.baera.HideListener;
import app.core.presentation.ui.shoplist.baera.HideUpdateListener;
import app.core.presentation.ui.common.view.util.ViewUtils;
import app.main.util.HtmlUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * A bar for delivery operating status. After dismiss, getBackgroundViewHeight reports a height of
 * either 60 dp (expanded) or 37 dp (collapsed); before dismiss it reports 0.
 */
public class DeliveryOperationSnackbar extends FrameLayout implements View.OnClickListener {
    public final int expandedHeight;
    public final int collapsedHeight;
    public boolean dismissed;
    public boolean hiding;
    public boolean collapsed;

    @BindView(com.renrinex.R.id.title_textview)
    public TextView titleTextView;
    @BindView(com.renrinex.R.id.icon_imageview)
    public ImageView iconImageView;
    @BindView(com.renrinex.R.id.content_textview)
    public TextView contentTextView;
    @BindView(com.renrinex.R.id.close_button)
    public ImageButton closeButton;
    @BindView(com.renrinex.R.id.background_view)
    public View backgroundView;

    public DismissListener dismissListener;

    public DeliveryOperationSnackbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        expandedHeight = ViewUtils.dpToPx(60.0F);
        collapsedHeight = ViewUtils.dpToPx(37.0F);
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.widget_delivery_operation_snackbar, this, true));
        // Starts hidden until the host shows it.
        setVisibility(View.GONE);
        setOnClickListener(this);
    }

    public void collapse() {
        // Guard: starting a second animator while one runs would fight over the height.
        if (collapsed) {
            return;
        }

        collapsed = true;
        // Animates from the measured height down to 37 dp over 300 ms; the listeners apply each
        // value as it changes.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(backgroundView.getMeasuredHeight(), collapsedHeight);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(300);
        valueAnimator.addListener(new CollapseListener(this));
        valueAnimator.addUpdateListener(new CollapseUpdateListener(this));
        valueAnimator.start();
    }

    public void reset() {
        setVisibility(View.GONE);
        titleTextView.setVisibility(View.VISIBLE);
        iconImageView.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.GONE);
        // Layout sizes are restored only when a collapse changed them, avoiding a needless layout
        // pass.
        if (collapsed) {
            backgroundView.getLayoutParams().height = expandedHeight;
            getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            requestLayout();
        }
        // All state flags are cleared, so a later dismiss, hide or collapse can run again.
        dismissed = false;
        hiding = false;
        collapsed = false;
    }

    public void setTitle(String msg) {
        titleTextView.setText(msg);
    }

    public void setContent(String msg) {
        HtmlUtil.setHtmlText(contentTextView, msg);
    }

    public void setIconUrl(String iconUrl) {
        if (getContext() == null) {
            return;
        }

        // The drawable is used as a placeholder while the icon loads.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.baedal_01_3_x);
        Glide.with(getContext()).load(iconUrl).apply(options).into(iconImageView);
    }

    public void setBackgroundViewColor(String color) {
        // A bad or null color string leaves the previous background in place instead of crashing.
        try {
            int bgColor = Color.parseColor(color);
            backgroundView.setBackgroundColor(bgColor);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClick(View v) {

    }

    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        collapsed = false;
        // INVISIBLE rather than GONE, so the view keeps its measured size for the follow-up run
        // 300 ms later.
        setVisibility(View.INVISIBLE);
        postDelayed(new DismissRunnable(this), 300);
    }

    @OnClick(com.renrinex.R.id.close_button)
    public void hide() {
        // Hiding applies only after dismiss, and only once until reset.
        if (!dismissed || hiding) {
            return;
        }
        hiding = true;
        // Slides down from the current offset by the full view height; for example, from 0 to 60
        // px for a 60 px bar.
        ValueAnimator animator = ValueAnimator.ofInt((int) getTranslationY(), getHeight());
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(200);
        animator.addUpdateListener(new HideUpdateListener(this));
        animator.addListener(new HideListener(this));
        animator.start();
    }

    public int getBackgroundViewHeight() {
        // Before dismiss the bar adds no offline height, so callers get 0.
        if (!dismissed) {
            return 0;
        }
        return collapsed ? collapsedHeight : expandedHeight;
    }

    public interface DismissListener {
        void onDismiss();
    }
}
