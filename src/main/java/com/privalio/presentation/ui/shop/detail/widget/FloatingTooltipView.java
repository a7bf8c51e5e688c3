/*
 * A tooltip with an arrow image and a text body that appears below an anchor view, kept inside a
 * parent view, then pops in and hides itself. show() makes it visible, waits with post until its
 * size is measured, places it with positionTooltip and plays one animator that grows in and, after
 * a pause, fades out. hide() swaps any running animator for a short fade-out, and a tap while
 * showing calls it. A Status field shared with the animator listeners tracks the phase;
 * setAnchorView and setParentView must be called before show, or positioning throws.
 */
package com.privalio.presentation.ui.shop.detail.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daasuu.ei.Ease;
import com.daasuu.ei.EasingInterpolator;
import com.privalio.animation.SimpleAnimatorListener;
import com.privalio.util.StringUtils;
import com.privalio.presentation.util.DensityUtils;
import com.renrinex.R;

public class FloatingTooltipView extends FrameLayout {

    private static final int verticalOffset = DensityUtils.dpToPx(0.0f);
    /**
     * Smallest gaps in pixels kept between the tooltip and the parent's left and right edges.
     */
    private int minLeftSpace = 0;
    private int minRightSpace = 0;
    /**
     * Goes IDLE to SHOWING in show, SHOWING to HIDING in hide, and back to IDLE when an animator
     * ends; the CANCELLED states mark an animator cancelled mid-phase so its end still resets to
     * IDLE.
     */
    private Status status = Status.IDLE;

    private View anchorView;
    private View parentView;
    private Animator animator;

    @BindView(R.id.tooltip_head_imageview)
    ImageView headImageView;

    @BindView(R.id.tooltip_body_textview)
    TextView bodyTextView;

    public FloatingTooltipView(Context context) {
        this(context, null);
    }

    public FloatingTooltipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingTooltipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public FloatingTooltipView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_floating_tooltip, this, false);
        ButterKnife.bind(this, view);
        addView(view);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FloatingTooltipView);

            // Styleable positions: 0 text, 1 color, 2 gravity, 3 size.
            String tooltipText = typedArray.getString(0);
            if (!StringUtils.isEmpty(new String[]{tooltipText})) {
                setTooltipText(tooltipText);
            }

            // A size of -1 means unset, which keeps the layout's text size.
            float tooltipTextSize = typedArray.getFloat(3, -1);
            if (tooltipTextSize != -1) {
                setTooltipTextSize(tooltipTextSize);
            }

            setTooltipTextColor(typedArray.getColor(1, Color.BLACK));
            // A missing gravity attribute defaults to LEFT; unknown values map to NO.
            setTooltipTextGravity(Gravity.fromValue(typedArray.getInt(2, Gravity.LEFT.value)));

            typedArray.recycle();
        }

        // A tap only acts while showing, where it hides the tooltip early.
        setOnClickListener(v -> onTooltipClicked());
    }

    public void setTooltipText(final String tooltipText) {
        this.bodyTextView.setText(tooltipText);
    }

    public void setTooltipTextColor(final int tooltipTextColor) {
        this.bodyTextView.setTextColor(tooltipTextColor);
    }

    public void setTooltipTextSize(final float tooltipTextSize) {
        // The size is taken as dp, so unlike sp it does not follow the user's font scaling.
        this.bodyTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tooltipTextSize);
    }

    public void setTooltipTextGravity(final Gravity tooltipTextGravity) {
        int gravity = android.view.Gravity.NO_GRAVITY;

        switch (tooltipTextGravity) {
            case NO:                                                                break;
            case LEFT:          gravity = android.view.Gravity.LEFT;                break;
            case CENTER:        gravity = android.view.Gravity.CENTER_HORIZONTAL;   break;
            case RIGHT:         gravity = android.view.Gravity.RIGHT;               break;
        }

        this.bodyTextView.setGravity(gravity);
    }

    private void onTooltipClicked() {
        if (status == Status.SHOWING) {
            hide();
        }
    }

    public void show() {
        // Ignored while already showing; calling it while hiding cancels the hide and starts over.
        if (status != Status.SHOWING) {
            // Cancels the previous animator before the status changes, so any cancel and end
            // callbacks it fires still see the old status and reset to IDLE before SHOWING is set.
            clearAnimation();
            status = Status.SHOWING;

            // Visible but transparent so the layout pass measures it without it flashing on
            // screen.
            setAlpha(0.0f);
            setVisibility(View.VISIBLE);

            // Posted so positioning runs after layout, when the measured widths of the tooltip and
            // its arrow are known.
            post(() -> {
                positionTooltip();

                // The show animator animates from these current values, alpha 0 and scale 0.5, up
                // to 1.
                setAlpha(0.0f);
                setScaleX(0.5f);
                setScaleY(0.5f);

                animator = createShowAnimator();
                animator.setStartDelay(0L);
                animator.addListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Reached after the automatic fade-out finishes and also after a cancel;
                        // either way the tooltip returns to IDLE and leaves the layout.
                        if (status == Status.SHOWING || status == Status.SHOW_CANCELLED) {
                            status = Status.IDLE;
                            setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        if (status == Status.SHOWING) {
                            status = Status.SHOW_CANCELLED;
                        }
                    }
                });
                animator.start();
            });
        }
    }

    public void hide() {
        // Only a showing tooltip can be hidden; calls in any other state are ignored.
        if (status == Status.SHOWING) {
            // If the show animator is running, cancelling it here fires its listeners while status
            // is still SHOWING, so it goes SHOW_CANCELLED then IDLE and GONE; onAnimationStart
            // below makes it visible again.
            clearAnimation();
            status = Status.HIDING;
            animator = createHideAnimator();
            animator.setStartDelay(0L);

            animator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (status == Status.HIDING || status == Status.HIDE_CANCELLED) {
                        status = Status.IDLE;
                        setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (status == Status.HIDING) {
                        status = Status.HIDE_CANCELLED;
                    }
                }
            });
            animator.start();
        }
    }

    @Override
    public void clearAnimation() {
        // super.clearAnimation only stops view Animations, so the property animator is cancelled
        // separately.
        super.clearAnimation();
        if (animator != null) {
            this.animator.cancel();
        }
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    public void setAnchorMargin(int margin) {
        // Only the top padding changes, which widens the gap between the anchor's bottom and the
        // tooltip's content.
        this.setPadding(getPaddingLeft(), margin, getPaddingRight(), getPaddingBottom());
    }

    public void setMinLeftSpace(int minLeftSpace) {
        this.minLeftSpace = minLeftSpace;
    }

    public void setMinRightSpace(int minRightSpace) {
        this.minRightSpace = minRightSpace;
    }


    /**
     * With a parent 1000 px wide, a tooltip 300 px wide and both minimum spaces 20: an anchor
     * centered at 500 gives x 350 and arrow center 150; at 950 the right edge would pass the
     * limit, so x is 680 and arrow center 270; at 100, below 20 + 150, x is pinned to 20 and arrow
     * center is 80.
     */
    private void positionTooltip() {
        if (anchorView == null || parentView == null) {
            throw new IllegalStateException("anchorView : " + anchorView + ", parentView : " + parentView);
        }

        // Anchor bounds in the parent view's coordinates, so they compare directly with the
        // parent's measured width.
        Rect dr = getRelativeBounds(anchorView, parentView);

        final int hoverCenterX = (int) dr.centerX();
        final int hoverBottomY = (int) dr.bottom;

        int diff = getMeasuredWidth() / 2;

        if (hoverCenterX >= minLeftSpace + diff) {
            // Center over the anchor, but keep the right space inside the parent.
            int left = hoverCenterX - diff;

            if (getMeasuredWidth() + left + minRightSpace > parentView.getMeasuredWidth()) {
                setX(parentView.getMeasuredWidth() - getMeasuredWidth() - minRightSpace);
            } else {
                setX(left);
            }

            // Set the arrow to the anchor's center x, relative to the tooltip's left.
            setHeadCenterX(hoverCenterX - (int) getX());
        } else {
            // Pin to the left space.
            setX(minLeftSpace);
            // Set the arrow to the anchor's center x, minus the left space.
            setHeadCenterX(Math.max(0, hoverCenterX - minLeftSpace));
        }
        // Place the tooltip below the anchor.
        setY(hoverBottomY + verticalOffset);

        // Pivot at the arrow's center so the scale animations grow and shrink toward the arrow.
        setPivotX((float) (headImageView.getX() + headImageView.getMeasuredWidth() / 2.0));
    }

    private void setHeadCenterX(int centerX) {
        // Turns a center into a left edge: with a 40 px arrow, a center of 150 puts its left at
        // 130.
        centerX = centerX - headImageView.getMeasuredWidth() / 2;

        headImageView.setX(centerX);
    }

    private Rect getRelativeBounds(View view, View relativeTo) {
        Rect r = new Rect();

        final int[] relativeLocation = new int[2];
        // Subtracting the two screen positions gives the anchor's offset from the parent's
        // top-left, whatever views lie between them.
        relativeTo.getLocationOnScreen(relativeLocation);

        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);

        r.left = viewLocation[0] - relativeLocation[0];
        r.top = viewLocation[1] - relativeLocation[1];
        r.right = r.left + view.getWidth();
        r.bottom = r.top + view.getHeight();
        return r;
    }

    private Animator createShowAnimator() {
        // Show phase: 500 ms of fade-in and elastic scale up to full size, all three together.
        Animator alphaAnimator = ObjectAnimator.ofFloat(this, ALPHA, getAlpha(), 1.0f);

        Animator scaleAnimatorX = ObjectAnimator.ofFloat(this, SCALE_X, getScaleX(), 1.0f);
        scaleAnimatorX.setInterpolator(new EasingInterpolator(Ease.ELASTIC_OUT));

        Animator scaleAnimatorY = ObjectAnimator.ofFloat(this, SCALE_Y, getScaleY(), 1.0f);
        scaleAnimatorY.setInterpolator(new EasingInterpolator(Ease.ELASTIC_OUT));

        AnimatorSet showAnimatorSet = new AnimatorSet();
        showAnimatorSet.setDuration(500);
        showAnimatorSet.playTogether(alphaAnimator, scaleAnimatorX, scaleAnimatorY);

        Animator alphaAnimator2 = ObjectAnimator.ofFloat(this, ALPHA, 1.0f, 0.f);

        Animator scaleAnimatorX2 = ObjectAnimator.ofFloat(this, SCALE_X, 1.0f, 0.5f);
        scaleAnimatorX2.setInterpolator(new AccelerateDecelerateInterpolator());

        Animator scaleAnimatorY2 = ObjectAnimator.ofFloat(this, SCALE_Y, 1.0f, 0.5f);
        scaleAnimatorY2.setInterpolator(new AccelerateDecelerateInterpolator());

        // Auto-hide phase: after a 2000 ms delay, 100 ms back to transparent at half scale, so the
        // whole sequence lasts about 2.6 s.
        AnimatorSet hideAnimatorSet = new AnimatorSet();
        hideAnimatorSet.setStartDelay(2000);
        hideAnimatorSet.setDuration(100);
        hideAnimatorSet.playTogether(alphaAnimator2, scaleAnimatorX2, scaleAnimatorY2);

        // Do show animation first, then hide animation.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(showAnimatorSet).before(hideAnimatorSet);
        return animatorSet;
    }

    private Animator createHideAnimator() {

        // Starts from the current alpha and scale so an interrupted show does not jump before
        // fading out.
        Animator alphaAnimator = ObjectAnimator.ofFloat(this, ALPHA, getAlpha(), 0.0f);

        Animator scaleAnimatorX = ObjectAnimator.ofFloat(this, SCALE_X, getScaleX(), 0.5f);
        scaleAnimatorX.setInterpolator(new AccelerateDecelerateInterpolator());

        Animator scaleAnimatorY = ObjectAnimator.ofFloat(this, SCALE_Y, getScaleY(), 0.5f);
        scaleAnimatorY.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.setDuration(100);
        set.playTogether(alphaAnimator, scaleAnimatorX, scaleAnimatorY);

        return set;
    }

    public Status getStatus() {
        return status;
    }

    public enum Gravity {
        NO(0),
        LEFT(1),
        CENTER(2),
        RIGHT(3);

        private int value;

        Gravity(int value) {
            this.value = value;
        }

        public static Gravity fromValue(int value) {
            // Any value other than 1, 2 or 3 yields NO.
            return (value == LEFT.value) ? LEFT : (value == RIGHT.value) ? RIGHT : (value == CENTER.value) ? CENTER : NO;
        }
    }

    public enum Status {
        IDLE, SHOWING, HIDING, SHOW_CANCELLED, HIDE_CANCELLED
    }
}
