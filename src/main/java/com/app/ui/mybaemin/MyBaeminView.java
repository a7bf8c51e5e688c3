/*
 * Declares every call MyBaeminPresenter makes on my page: the header and its animation, the
 * badges, banner control, row states, and one open method per screen a row leads to.
 */
package com.app.ui.mybaemin;

import com.app.ui.mybaemin.model.UserProfileState;
import com.privalio.presentation.base.mvp.BaseView;

/** My page (MyPrivalioFragment) as its presenter drives it: the header, the rows' badges, the banner and the screens its rows open. */
public interface MyBaeminView extends BaseView {

    /**
     * The presenter loads the animation for a profile before it calls
     * setLottieAnimationPlaying(true).
     */
    void loadLottieAnimation(UserProfileState userProfile);

    void setLottieAnimationPlaying(boolean playing);

    void showUserProfile(UserProfileState state);

    void showGuestHeader();

    void showOrderHistoryBadge();

    void hideOrderHistoryBadge();

    void showPayBadge();

    void hidePayBadge();

    void showFamilyBadge();

    void hideFamilyBadge();

    /**
     * Called each time the page becomes visible; stopBanner is called when the page stops being
     * visible.
     */
    void refreshBanner();

    void stopBanner();

    void openUrl(String url);

    void openLogin();

    void openUserProfile();

    void openUserLevel();

    void openPoints();

    void openCoupons();

    void openOrderHistory();

    void openMyReviews();

    void openEcoCampaign();

    void openPrivalioPay();

    void openFamilyAccount();

    void openPrivalioConnectApply();

    void openNotices();

    void openEvents();

    void openCustomerCenter();

    void openSettings();

    void openBusinessInfo();

    void openAppUpdate();

    void openGiftBox();

    void openFavorites();

    /**
     * False hides the rider-apply row, which the presenter also does when the rows fail to load.
     */
    void showPrivalioConnectApply(boolean visible);

    void setPrivalioPayDescription(String description);

    void showPrivalioPayRegistered();

    void showPrivalioPayUnregistered();

    void showEventPopup();

    void finish();
}
