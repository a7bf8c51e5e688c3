/*
 * Declares the page operations that ShopDetailPresenter calls. A load runs showProgress, then ends
 * in one of three ways: on success, hideProgress followed by the toolbar, contents, title and
 * shop-info calls; on an error answer, hideProgress and showShutDownShopHeaderFragment; on
 * failure, hideProgress and showLoadingFailView. Once a result arrives, every step is skipped
 * while isHostFinishing returns true.
 */
package app.core.feature.ui.shop.detail;

import java.util.List;

import app.core.data.model.shop.ShopInfo;
import app.core.feature.ui.shop.detail.header.coupon.CouponDisplayModel;

/** The shop page (its fragment) as its presenter drives it. */
public interface ShopDetailView {
    void checkLoginUseInShopCart();
    void updateMenuSearchState();
    void hideCookingTimeTooltip();
    void refreshShopNotice();
    void showShipmentPrice();
    void setTitle(String shopName);
    void showMinimumAmountMessage();
    void setCookingTimeTooltipContent(String cookingTime);
    void showDeliveryTimeQuestionMark();
    void hideDeliveryTimeQuestionMark();
    void setDeliveryTimeTooltipContent(String deliveryTime);
    /**
     * The presenter passes the ShopInfo's shopNumber, the tab index it was built with, and false
     * for animation, on every successful load including reloads.
     */
    void initContents(long shopNo, ShopInfo shopInfo, int currentTabPos, boolean animation);
    /**
     * Checked first when an answer or error arrives; true makes the presenter drop the result
     * without even hiding the progress.
     */
    boolean isHostFinishing();
    void clickViewMenuInfoOnTitle();
    void initCartInfo();
    void startBlockTouch();
    void stopBlockTouch();
    void viewMenuInfoOnTitle();
    void changeLeftPaddingOfToolBar();
    void onHeaderAction();
    void hideIconsOnToolBar();
    void initToolbar();
    void initNoticeToolbar();
    void showShopOpenAlramDialogFragment();
    /**
     * Called with the presenter's shopNo parsed as a number (0 when it is not all digits) when the
     * answer has no shop_info object or carries Err_Cd.
     */
    void showShutDownShopHeaderFragment(long shopNo);
    void onHostAction();
    void setSwipeToMaxAction();
    void openCart();
    void dismissOfflineSnackBar();
    void showSearchTooltipDialog();
    void foolingScroll(int offsetPx);
    void showProgress();
    void hideProgress();
    void showLoadingFailView();
    void showShopStatus(int shopStatus, boolean fromSearch);
    /**
     * Called once per presenter, after its first successful load; reloads skip it.
     */
    void showShopEventPopup();
    void onShopInfoUpdated(ShopInfo shopInfo);
    void updateToolbarTitle();
    void hideShopSerivceInfo();
    void refreshCartInfo();
    void stopTimer();
    void showCouponBottomSheet(List<CouponDisplayModel> couponDisplayModels);
    void refreshCoupon(int couponIndex);
    void onShopStateAction();
    void showShutDownDialog(String message);
    boolean handleBackPressed();
    void startIdentification(String ci, String di);
    void setAdvertisingModeData(ShopInfo shopInfo);
    void hideShareButtonProgress();
    void showShareButtonProgress();
    /**
     * Reached from the presenter's search click, which first stops the menu tab's timer.
     */
    void openShopSearchFragment(long shopNumber);
    void announceForAccessibility(String message);
}
