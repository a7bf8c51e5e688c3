/*
 * Serves as a pull-to-refresh header for SmoothRefreshLayout that rolls badge images vertically as
 * the user drags. For status 2 each position change moves rollingImageView by the drag delta,
 * wraps it to the opposite edge with the next badge from a shuffled queue, fades it near the edges
 * and shows the "let me go" image once the pull is far enough. The prepare, begin, complete and
 * reset callbacks show the header, post a start runnable, queue target images for an animator-end
 * listener, and reshuffle and hide it again. badgeQueue and imageIndex are shared between wrapping
 * and completion.
 */
package com.privalio.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;

import app.core.presentation.ui.common.view.util.ViewUtils;
import app.ui.widget.BadgeRollingAnimatorEndListener;
import app.ui.widget.BadgeRollingRefreshBeginRunnable;
import com.lantatia.design.RefreshHeaderView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.indicator.IIndicator;

public class BadgeRollingHeaderView extends RefreshHeaderView {

    /**
     * Twelve drawable ids, copied into badgeQueue and shuffled; nextImageResource serves them in
     * that order.
     */
    public static final Integer[] BADGE_IMAGES = {
            R.drawable.badge_01,
            R.drawable.badge_02,
            R.drawable.badge_03,
            R.drawable.badge_04,
            R.drawable.badge_05,
            R.drawable.badge_06,
            R.drawable.badge_07,
            R.drawable.badge_08,
            R.drawable.badge_09,
            R.drawable.badge_10,
            R.drawable.badge_11,
            R.drawable.badge_12
    };
    /**
     * Only menuQueue.get(0) is read, so after each shuffle one random menu image ends a completed
     * refresh.
     */
    public static final Integer[] MENU_IMAGES = {
            R.drawable.menu_01,
            R.drawable.menu_02,
            R.drawable.menu_03,
            R.drawable.menu_04,
            R.drawable.menu_05,
            R.drawable.menu_06,
            R.drawable.menu_07,
            R.drawable.menu_08,
            R.drawable.menu_09,
            R.drawable.menu_10,
            R.drawable.menu_11,
            R.drawable.menu_12,
            R.drawable.menu_13,
            R.drawable.menu_14,
            R.drawable.menu_15,
            R.drawable.menu_16,
            R.drawable.menu_17,
            R.drawable.menu_18,
            R.drawable.menu_19,
            R.drawable.menu_20,
            R.drawable.menu_21,
            R.drawable.menu_22,
            R.drawable.menu_23,
            R.drawable.menu_24,
            R.drawable.menu_25,
            R.drawable.menu_26,
            R.drawable.menu_27,
            R.drawable.menu_28,
            R.drawable.menu_29,
            R.drawable.menu_30
    };
    @BindView(R.id.rolling_imageview) public RollingImageView rollingImageView;
    @BindView(R.id.let_me_go_text_imageview) public ImageView letMeGoTextImageView;

    /**
     * Cursor into badgeQueue; nextImageResource resets it to 0 when it runs past the end.
     */
    public int imageIndex = 0;
    public List<Integer> badgeQueue;
    public List<Integer> menuQueue;
    /**
     * May be null; onRefreshPrepare checks before calling it.
     */
    public RefreshPrepareListener refreshPrepareListener;

    public BadgeRollingHeaderView(Context context) {
        super(context, null, 0);
        LayoutInflater.from(context).inflate(R.layout.custom_badge_rolling_header_view, this);
        ButterKnife.bind(this, this);
        // Stays hidden until onRefreshPrepare, and onReset hides it again.
        setVisibility(GONE);

        badgeQueue = new ArrayList<>();
        badgeQueue.addAll(Arrays.asList(BADGE_IMAGES));
        Collections.shuffle(badgeQueue);

        menuQueue = new ArrayList<>();
        menuQueue.addAll(Arrays.asList(MENU_IMAGES));
        Collections.shuffle(menuQueue);
    }

    /**
     * Alpha comes from translation as a fraction of measured height. Example with fadeOffset 0.2
     * and height 100: inside ±30px alpha is 1; at -40 it is (0.5 - 0.4) / 0.2 = 0.5; at 35 it is
     * (0.5 - 0.35) / 0.2 = 0.75; at ±50 it reaches 0.
     */
    private void setAlphaByTranslationYOfRollingView(final float fadeOffset) {
        final float currentHeight = rollingImageView.getTranslationY() / rollingImageView.getMeasuredHeight();

        // Fade out as the image nears the upper or lower edge of its rolling range.
        final float alpha;
        if (rollingImageView.getTranslationY() < -(0.5F - fadeOffset) * rollingImageView.getMeasuredHeight()) {
            alpha = (0.5F + currentHeight) / fadeOffset;
        } else if (rollingImageView.getTranslationY() > (0.5F - fadeOffset) * rollingImageView.getMeasuredHeight()) {
            alpha = (0.5F - currentHeight) / fadeOffset;
        } else {
            alpha = 1.0f;
        }

        rollingImageView.setAlpha(alpha);
    }

    private void setAlphaOfLetMeGoTextImageView(IIndicator refreshState) {
        // Fades in over 10 ms once the indicator reports 3.0 or more of the refresh offset; below
        // that it is hidden at once.
        if (refreshState.getCurrentPercentOfRefreshOffset() >= 3.0f) {
            letMeGoTextImageView.animate().alpha(1.0F).setDuration(10).start();
        } else {
            letMeGoTextImageView.setAlpha(0.0F);
        }
    }

    /**
     * The edge test runs before this step's delta is added, so the view can pass the edge by up to
     * one delta before jumping. Example with height 100: at 48 with dy 5 it moves to 53; the next
     * dy 5 swaps the image, sets -50 and then adds 5 to reach -45. Both directions take the next
     * badge forward in the queue.
     */
    private void setTranslationYOfRollingView(final int streamDy) {
        // Wrap around to the opposite side with the next image once half the height is passed.
        if (streamDy > 0.0F && rollingImageView.getTranslationY() >= (0.5F * rollingImageView.getMeasuredHeight())) {
            rollingImageView.setImageResource(nextImageResource());
            rollingImageView.setTranslationY(-(0.5F * rollingImageView.getMeasuredHeight()));
        } else if (streamDy < 0.0F && rollingImageView.getTranslationY() <= -(0.5F * rollingImageView.getMeasuredHeight())) {
            rollingImageView.setImageResource(nextImageResource());
            rollingImageView.setTranslationY(0.5F * rollingImageView.getMeasuredHeight());
        }

        rollingImageView.setTranslationY(rollingImageView.getTranslationY() + streamDy);
    }

    @Override public int getCustomHeight() {
        return ViewUtils.dpToPx(70);
    }

    @Override public void onRefreshPositionChanged(SmoothRefreshLayout ptrFrameLayout, byte status, IIndicator refreshState) {
        ViewUtils.log(1, "BadgeHeaderView::onRefreshPositionChanged - onRefreshPositionChanged, " + status);

        // Only status 2 moves or fades anything; every other status is just logged.
        if (status == 2) {
            // Pixels moved since the previous callback; positive when the current position grew.
            final int streamDy = refreshState.getCurrentPos() - refreshState.getLastPos();

            setTranslationYOfRollingView(streamDy);
            setAlphaByTranslationYOfRollingView(0.2F);
            setAlphaOfLetMeGoTextImageView(refreshState);

            // Resistance alternates by direction, 1.67 for a positive delta and 1.63 otherwise
            // (zero included); onReset restores 1.65.
            if (streamDy > 0) {
                ptrFrameLayout.setResistanceOfHeader(1.67F);
            } else {
                ptrFrameLayout.setResistanceOfHeader(1.63F);
            }
        }
    }

    @Override public void onRefreshBegin(SmoothRefreshLayout ptrFrameLayout, IIndicator refreshState) {
        ViewUtils.log(1, "__ BadgeHeaderView_FollowCenterStyle : onRefreshBegin");
        post(new BadgeRollingRefreshBeginRunnable(this));
    }

    @Override public void onReset(SmoothRefreshLayout ptrFrameLayout) {
        ViewUtils.log(1, "__ BadgeHeaderView_FollowCenterStyle : onReset");
        // imageIndex is not reset, so the next pull continues from the same position in the new
        // order.
        Collections.shuffle(badgeQueue);
        Collections.shuffle(menuQueue);

        ptrFrameLayout.setResistanceOfHeader(1.65F);
        rollingImageView.reset();
        setVisibility(GONE);
    }

    @Override public void onFingerUp(SmoothRefreshLayout ptrFrameLayout, IIndicator refreshState) {
        ViewUtils.log(1, "__ BadgeHeaderView_FollowCenterStyle : onFingerUp");
    }

    @Override public void onRefreshPrepare(SmoothRefreshLayout ptrFrameLayout) {
        ViewUtils.log(1, "__ BadgeHeaderView_FollowCenterStyle : onRefreshPrepare");

        if (refreshPrepareListener != null) {
            refreshPrepareListener.onPrepare();
        }

        setVisibility(VISIBLE);
    }

    @Override public void onRefreshComplete(SmoothRefreshLayout ptrFrameLayout, boolean isWaitingAnimcationDone) {
        // Runs only when the flag is true; the two nextImageResource calls advance imageIndex by
        // two before the menu image is added.
        if (isWaitingAnimcationDone) {
            List<Integer> targetImages = new ArrayList<>();
            targetImages.add(nextImageResource());
            targetImages.add(nextImageResource());
            targetImages.add(menuQueue.get(0));

            rollingImageView.setOnAnimatorEndListener(new BadgeRollingAnimatorEndListener(this, targetImages));
        }
    }

    @Override public void onPureScrollPositionChanged(SmoothRefreshLayout ptrFrameLayout, byte status, IIndicator refreshState) {
    }

    @Override public int getStyle() {
        return 3;
    }

    @Override public int getType() {
        return 0;
    }

    @Override public View getView() {
        return this;
    }

    public final Integer nextImageResource() {
        // Also catches a negative index. Example with 12 badges: index 12 becomes 0, get(0) is
        // returned and the index is left at 1.
        if (imageIndex < 0 || imageIndex > badgeQueue.size() - 1) {
            imageIndex = 0;
        }
        return badgeQueue.get(imageIndex++);
    }

    @Override public void setRefreshPrepareListener(RefreshPrepareListener listener) {
        refreshPrepareListener = listener;
    }

    public interface RefreshPrepareListener {
        void onPrepare();
    }

}
