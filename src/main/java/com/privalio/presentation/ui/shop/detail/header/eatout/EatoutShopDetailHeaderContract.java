/*
 * Declares what the eat-out header's view offers its presenter and the shop page. This covers
 * filling it with photos or a default image, shop info, a rating that can be hidden, and recent
 * review counts. It also covers reacting to the page's scroll and layout. The presenter only needs
 * start. applyParallax, updateIndicatorAlpha and updateAutoSlide all take the page's scroll
 * position, while updateDimMask takes the toolbar's translation instead.
 */
package com.privalio.presentation.ui.shop.detail.header.eatout;

import android.view.View;

import com.privalio.domain.model.shop.detail.Shop;

import java.util.List;

/** The eat-out shop's header (photos that slide by, name, rating, recent review counts) and its presenter. */
public interface EatoutShopDetailHeaderContract {

    interface Presenter {
        void start();
    }

    interface HeaderView {
        void setPresenter(Presenter presenter);
        void showHeaderImages(List<String> images);
        void onHeaderImagesLoaded();
        void showDefaultHeaderImage();
        void showShopInfo(Shop shop);
        void showReviewRating(float rating);
        void hideReviewRating();
        void showLatestReviewCounts(String displayDate, String ceoReviewCount);
        void showImageIndicator();
        void hideImageIndicator();
        void applyParallax(int scrollY);
        void updateDimMask(float toolbarTranslationY);
        void updateIndicatorAlpha(int scrollY);
        /**
         * Lets callers ask whether the header's views exist before they drive scroll or layout
         * updates through the methods above.
         */
        boolean isHeaderViewReady();
        void onHeaderLayoutChanged(int left, int top, int right, int bottom);
        void updateAutoSlide(int scrollY);
        boolean hasHeaderImages();
        int getHeaderImageHeight();
        View getHeaderCardView();
    }
}
