/*
 * Declares what a header view must answer: show and hide pairs for each row, dialogs, and notices
 * to the tabs and to the parent page. The order rows come from ShopDetailInfoView.
 */
package com.app.main.ui.shop.detail.header;

import java.util.List;

import app.core.feature.ui.shop.detail.header.ShopDetailTabView;
import app.main.presentation.ui.shop.list.adapter.item.ShopListItem;
import com.app.main.ui.shop.detail.header.model.order.delivery.DeliveryStatusInfo;
import com.app.presentation.ui.shop.ShopDetailDisplayView;
import com.privalio.presentation.base.mvp.BaseView;

/** The shop page's header, as its presenter drives it. */
public interface ShopDetailHeaderView extends ShopDetailInfoView, ShopDetailDisplayView, ShopDetailTabView, BaseView {
    void handleNoOp();
    void showClosedTimeDialog(long openTime);
    /**
     * Receives "" when a failure has no message.
     */
    void showErrorText(String errorText);
    void showMessageDialog(String message);
    void showFavoriteRegisterDialog();
    void showFavoriteUnregisterDialog();
    void showShopStatus(DeliveryStatusInfo deliveryStatusInfo);
    void showAlert(String message);
    void setPresenterRating(float rating);
    void showImageDetail(int pos);
    void notifyTabListenerDetach();
    void notifyTabListenerExpand();
    void notifyTabListenerReselect();
    void notifyTabListenerReload();
    void notifyTabListenerCollapse();
    void notifyParentReload();
    void notifyParentUpdate();
    /**
     * The presenter calls this only after a successful favourite change.
     */
    void notifyParentRefresh();
    void notifyParentStop();
    void showDownloadedCouponState();
    void showStockOutCouponState();
    void hideCouponDownload();
    void showCallButton();
    void hideCallButton();
    void clearServiceBadges();
    /**
     * Receives a non-empty list; the presenter sends an empty result to clearServiceBadges
     * instead.
     */
    void showServiceBadges(List<ShopListItem> shopServices);
    void hideOrderTabLayouts();
    void showOrderInfoTabButton();
    void hideOrderInfoTabButton();
    void hideSanitationInfoLayout();
    void showRatingInfoTooltip(String infoMsg);
    void hideQuestionMark();
    void showQuestionMark();
    void updateShopName(String shopName);
    void showShopImages(List<String> shopImageUrls);
    void hideShopImages();
    void showRating(float rating);
    void hideReviewRatingLayout();
    void showReviewCounts(int reviewCount, int ceoReplyCount);
}
