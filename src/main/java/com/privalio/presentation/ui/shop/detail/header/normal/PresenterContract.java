/*
 * Declares the contract between the normal shop's header view and the presenter that fills it,
 * using the shop info model rather than the eat-out detail model. Besides the fill methods, the
 * view takes a stream of callbacks from the page that hosts it: state, offset, position, height
 * and raw scroll changes. It also reports whether it is attached, so callers can skip updates to a
 * detached header.
 */
package com.privalio.presentation.ui.shop.detail.header.normal;

import android.view.View;

import com.privalio.domain.model.shop.info.Shop;

/** The normal shop's header and the presenter that fills it. */
public interface PresenterContract {

    interface Presenter {
        void start();
    }

    /**
     * The header as its presenter and the shop page see it: the shop's name, badges, rating and
     * recent review counts, and how it moves with the page (not sticky, no offset).
     */
    interface ShopDetailHeaderView {
        void setPresenter(Presenter presenter);
        /**
         * onShopInfoChanged hands over a whole Shop; showShopTitle, showReviewRating and
         * showReviewCounts set one part each.
         */
        void onShopInfoChanged(Shop shop);
        void showShopTitle(Shop shop);
        void showReviewRating(float rating);
        void hideReviewRating();
        void showReviewCounts(String reviewCount, String ceoReplyCount);
        void showShopInfoDivider();
        void hideShopInfoDivider();
        boolean isHeaderSticky();
        int getHeaderOffset();
        /**
         * These callbacks carry the host's scroll and layout values in; their meaning is set by
         * the host that calls them.
         */
        void onStateChanged(int state);
        void onOffsetChanged(float offset);
        void onPositionChanged(int position);
        void onHeightChanged(int height);
        void onScrollChanged(int l, int t, int oldl, int oldt);
        boolean isViewAttached();
        View getTopPointerView();
    }
}
