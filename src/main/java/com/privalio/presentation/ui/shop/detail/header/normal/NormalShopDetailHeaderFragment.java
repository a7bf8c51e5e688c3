/*
 * Renders the non-sticky header of a shop detail screen: shop title, award and best badges with
 * their tooltips, review rating, latest review and reply counts, and a divider. A presenter set
 * through setPresenter pushes data in through the view callbacks. It is started from onViewCreated
 * when it is already set, and again from onMenuLoaded. A badge click shows one tooltip at a time,
 * anchored to the tapped badge, and any scroll reported to the header hides both. The header never
 * sticks, so the scroll-state callbacks from ShopHeaderView are accepted but ignored.
 */
package com.privalio.presentation.ui.shop.detail.header.normal;

import android.os.Bundle;
import androidx.core.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privalio.presentation.base.BaseFragment;
import com.privalio.api.model.menu.MenuResponse;
import com.privalio.domain.model.shop.info.Shop;
import com.privalio.util.PriceFormatter;
import com.privalio.util.StringUtils;
import com.privalio.presentation.util.DensityUtils;
import com.privalio.presentation.ui.shop.detail.contents.review.ReviewContents;
import com.privalio.presentation.ui.shop.detail.header.ShopHeaderView;
import com.privalio.presentation.ui.shop.detail.widget.FloatingTooltipView;
import com.renrinex.R;

public class NormalShopDetailHeaderFragment extends BaseFragment implements ReviewContents.ReviewListener, ShopHeaderView,
        PresenterContract.ShopDetailHeaderView {

    /**
     * Stays null until setPresenter is called; onMenuLoaded dereferences it without a check, so it
     * must be set before the menu arrives.
     */
    private PresenterContract.Presenter presenter;

    @BindView(R.id.shop_detail_header_badges_layout) View badgesLayout;
    @BindView(R.id.shop_detail_header_award_badge) View awardBadgeView;
    @BindView(R.id.shop_detail_award_floating_tooltip_view) FloatingTooltipView awardTooltip;
    @BindView(R.id.shop_detail_header_best_badge) View bestBadgeView;
    @BindView(R.id.shop_detail_best_floating_tooltip_view) FloatingTooltipView bestTooltip;
    @BindView(R.id.header_top_pointer) View headerTopPointer;
    @BindView(R.id.shop_detail_header_title_textview) TextView titleTextView;
    @BindView(R.id.shop_detail_header_review_rating_bar) RatingBar reviewRatingBar;
    @BindView(R.id.shop_detail_header_review_rating_textview) TextView reviewRatingTextView;
    @BindView(R.id.shop_detail_header_review_rating_group) View reviewRatingGroup;
    @BindView(R.id.shop_detail_header_latest_review_count_textview) TextView latestReviewCountTextView;
    @BindView(R.id.shop_detail_header_latest_ceo_reply_count_textview) TextView latestCeoReplyCountTextView;
    @BindView(R.id.shop_detail_header_divider) View shopInfoDivider;

    public static NormalShopDetailHeaderFragment newInstance() {
        return new NormalShopDetailHeaderFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_normal_shop_detail_header, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Binding has to come first so the tooltip fields are filled before they are touched; each
        // tooltip gets a 5dp anchor margin converted to pixels for the current density.
        awardTooltip.setAnchorMargin(DensityUtils.dpToPx(5f));
        bestTooltip.setAnchorMargin(DensityUtils.dpToPx(5f));

        // Starts only if the presenter was injected before the view existed; otherwise the first
        // start comes from onMenuLoaded.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override public void setPresenter(PresenterContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The whole badge row is hidden only when neither badge applies; otherwise each badge is
     * toggled on its own, e.g. award true and best false shows only the award badge.
     */
    @Override public void onShopInfoChanged(Shop shop) {
        boolean showAward = shop.hasAwardBadge();
        boolean showBest = shop.hasBestBadge();
        boolean showBadge = showAward || showBest;
        if (showBadge) {
            awardBadgeView.setVisibility(showAward ? View.VISIBLE : View.GONE);
            bestBadgeView.setVisibility(showBest ? View.VISIBLE : View.GONE);
        } else {
            badgesLayout.setVisibility(View.GONE);
        }
    }

    @Override public void showShopTitle(Shop shop) {
        titleTextView.setText(shop.getName());
    }

    @Override
    public void showReviewRating(float rating) {
        reviewRatingBar.setRating(rating);
        // The bar and the text show the same value, with the text formatted through PriceFormatter
        // rather than printed as a raw float.
        reviewRatingTextView.setText(PriceFormatter.format(rating));
    }

    @Override
    public void hideReviewRating() {
        // Hides the whole rating group view rather than the bar and text individually.
        reviewRatingGroup.setVisibility(View.GONE);
    }

    @Override public void showReviewCounts(String reviewCount, String ceoReplyCount) {
        // Each label is a format string from resources with the given count substituted, so the
        // counts arrive already as text.
        String latestReviewLabel = StringUtils.getString(R.string.shop_list_latest_review_count);
        latestReviewCountTextView.setText(String.format(latestReviewLabel, reviewCount));
        String latestAuthorReply = StringUtils.getString(R.string.shop_list_latest_ceo_reply_count);
        latestCeoReplyCountTextView.setText(String.format(latestAuthorReply, ceoReplyCount));
    }

    @Override public void showShopInfoDivider() {
        shopInfoDivider.setVisibility(View.VISIBLE);
    }

    @Override public void hideShopInfoDivider() {
        shopInfoDivider.setVisibility(View.GONE);
    }

    @OnClick(R.id.shop_detail_header_award_badge)
    void onClickAwardBadge(View view) {
        // Closing the other tooltip first keeps at most one tooltip open.
        bestTooltip.hide();
        // Deferring to the tooltip's message queue lets a pending layout finish so the anchor has
        // its final position; the badge is rechecked there because unbind may have cleared it or
        // it may have been hidden meanwhile.
        awardTooltip.post(() -> {
            final View awardBadge = awardBadgeView;
            if (awardBadge != null && awardBadge.getVisibility() == View.VISIBLE) {
                awardTooltip.setAnchorView(awardBadge);
                awardTooltip.setParentView(getView());
                // Passes a 22dp minimum left space, converted to pixels, for the tooltip's
                // placement.
                awardTooltip.setMinLeftSpace(DensityUtils.dpToPx(22f));
                awardTooltip.show();
            }
        });
    }

    @OnClick(R.id.shop_detail_header_best_badge)
    void onClickBestBadge(View view) {
        // Mirrors onClickAwardBadge with the roles of the two tooltips swapped.
        awardTooltip.hide();
        bestTooltip.post(() -> {
            final View bestBadge = bestBadgeView;
            if (bestBadge != null && bestBadge.getVisibility() == View.VISIBLE) {
                bestTooltip.setAnchorView(bestBadge);
                bestTooltip.setParentView(getView());
                bestTooltip.setMinLeftSpace(DensityUtils.dpToPx(22f));
                bestTooltip.show();
            }
        });
    }

    /**
     * This header never sticks, so it reports no offset, and the state, offset, position and
     * height callbacks below do nothing.
     */
    @Override public boolean isHeaderSticky() {
        return false;
    }

    @Override public int getHeaderOffset() {
        return 0;
    }

    @Override public void onStateChanged(int state) {

    }

    @Override public void onOffsetChanged(float offset) {

    }

    @Override public void onPositionChanged(int position) {

    }

    @Override public void onHeightChanged(int height) {

    }

    @Override public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Any scroll moves the badges, which would leave an open tooltip pointing at a stale
        // position, so both are closed instead of repositioned.
        bestTooltip.hide();
        awardTooltip.hide();
    }

    @Override public boolean isViewAttached() {
        // True only when the root view exists and is attached to a window, e.g. false after
        // onDestroyView or before attachment.
        return getView() != null && ViewCompat.isAttachedToWindow(getView());
    }

    @Override public View getTopPointerView() {
        return headerTopPointer;
    }

    public void onMenuLoaded(MenuResponse menuResponse) {
        // Restarts the presenter so it can refresh the header; the menu response itself is not
        // read.
        presenter.start();
    }

    @Override
    public void updateReviewCounts(String reviewCountText, String authorReplyCountText) {
        // Delegates to showReviewCounts so both entry points format the labels the same way.
        showReviewCounts(reviewCountText, authorReplyCountText);
    }
}
