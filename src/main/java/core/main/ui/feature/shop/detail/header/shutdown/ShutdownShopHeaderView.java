/*
 * The drawing calls behind the closed shop header. For each successful load, showHeader makes
 * exactly one call from each show/hide or set/clear pair, then calls fadeOutMaskingView last.
 */
package core.main.ui.feature.shop.detail.header.shutdown;

import android.net.Uri;

import java.util.List;

import app.main.presentation.ui.shop.list.adapter.item.ShopListItem;

/** The header of a shop that has closed down (or stopped taking orders): what its presenter shows. */
public interface ShutdownShopHeaderView {
    void showShopStateReason(String stateReason);
    void hideShopStateReason();
    void showFavoriteButton();
    void hideFavoriteButton();
    /**
     * Called after a successful favourite removal; setFavoriteSelected is called after a load that
     * finds the shop already favourited.
     */
    void setFavoriteDisabled();
    void setFavoriteSelected();
    void setShopName(String name);
    /** Opens [uri] (the link to other shops). */
    void loadImage(Uri uri);
    void setShopServiceBadges(List<ShopListItem> shopServiceBadges);
    void clearShopServiceBadges();
    void setReviewRating(float rating);
    void hideReviewRating();
    void setReviewCounts(int recentReviewCount, int recentCeoReplyCount);
    void fadeOutMaskingView();
}
