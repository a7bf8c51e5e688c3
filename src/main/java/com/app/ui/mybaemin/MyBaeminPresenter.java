/*
 * Drives my page through MyBaeminView from three sources: the member API for the header, the my
 * page API for the rows, and values kept on the device for the login state and the offline
 * fallback. onVisible starts the loads and onInvisible cancels them through one
 * CompositeDisposable, which destroy finally disposes. Each load does its work on workScheduler
 * and reports on resultScheduler. The click handlers either open a screen directly or go through
 * forMember, which sends a guest to login.
 */
package com.app.ui.mybaemin;

import android.content.Context;

import com.app.ui.mybaemin.model.UserProfileState;
import com.privalio.data.dto.MyPageDto;
import com.privalio.data.network.MyPageApi;
import com.privalio.data.repository.UserRepository;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.user.UserInfo;

import app.core.domain.usecase.SaveFamilyBadgeForOnceUseCase;
import app.core.model.UserLevel;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

/**
 * My page: a member sees a header with nickname, photo and level (the member API's, mem/info), a guest the
 * login header. The rows' state comes from mem/mypage: the order history badge while orders are under way,
 * the pay row registered or not with its line, the rider-apply row. The rows that are a member's own
 * (points, coupons, orders, reviews, pay, family account, gift box, favourites, profile) open the login
 * screen for a guest; the others open for everybody.
 */
public class MyBaeminPresenter implements BasePresenter<MyBaeminView> {

    private final MyBaeminView view;
    private final Context context;
    private final UserRepository userRepository;
    private final MyPageApi myPageApi;
    private final Scheduler workScheduler;
    private final Scheduler resultScheduler;
    /**
     * Holds the running loads. Its clear in onInvisible cancels them and keeps the container
     * usable; its dispose in destroy ends them for good and cancels at once any load added
     * afterwards.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MyBaeminPresenter(MyBaeminView view, Context context, UserRepository userRepository, MyPageApi myPageApi,
                             Scheduler workScheduler, Scheduler resultScheduler) {
        this.view = view;
        this.context = context;
        this.userRepository = userRepository;
        this.myPageApi = myPageApi;
        this.workScheduler = workScheduler;
        this.resultScheduler = resultScheduler;
    }

    /** The screen's first showing: the event popups of my page's scene. */
    public void initialize() {
        view.showEventPopup();
    }

    /** Shown (started, or no longer hidden): the header, the rows and the banner are read again. */
    public void onVisible() {
        // A member's header arrives later from loadUserProfile; a guest's header is drawn now,
        // with the header animation stopped.
        if (isLoggedIn()) {
            loadUserProfile();
        } else {
            view.showGuestHeader();
            view.setLottieAnimationPlaying(false);
        }
        // A guest never sees the family badge; a member sees it until the use case's seen flag is
        // set.
        if (SaveFamilyBadgeForOnceUseCase.isSeen(context) || !isLoggedIn()) {
            view.hideFamilyBadge();
        } else {
            view.showFamilyBadge();
        }
        loadRows();
        view.refreshBanner();
    }

    public void onInvisible() {
        // Results still in flight are dropped, so nothing is drawn into a hidden page.
        disposables.clear();
        view.stopBanner();
        view.setLottieAnimationPlaying(false);
    }

    /** An order changed (placed, cancelled): the order history badge follows. */
    public void onOrderStateUpdated() {
        loadRows();
    }

    private boolean isLoggedIn() {
        return userRepository.isLoggedIn();
    }

    private void loadUserProfile() {
        disposables.add(userRepository.getUser()
                .subscribeOn(workScheduler)
                .observeOn(resultScheduler)
                .subscribe(user -> {
                    // A reply whose result code is not 1 draws the guest header and leaves the
                    // animation as it was.
                    if (user.resultCode != 1) {
                        view.showGuestHeader();
                        return;
                    }
                    UserProfileState state = new UserProfileState(user.nickname, user.profileImageUrl, levelOf(user.levelCode));
                    view.showUserProfile(state);
                    // The animation is loaded for the new profile before it is set playing.
                    view.loadLottieAnimation(state);
                    view.setLottieAnimationPlaying(true);
                }, error -> {
                    // Offline: the header shows what this device keeps of the member.
                    UserInfo kept = new UserInfo(context, Context.MODE_PRIVATE);
                    // The level here is always GUEST, and the animation is neither loaded nor
                    // started.
                    view.showUserProfile(new UserProfileState(kept.getNickname(), kept.getProfileImageUrl(), UserLevel.GUEST));
                }));
    }

    static UserLevel levelOf(String code) {
        try {
            // Null and surrounding spaces are handled before parsing: " 3 " is read as 3 and
            // passed to UserLevel.fromCode, while null, "" or "abc" fail to parse and give GUEST.
            return UserLevel.fromCode(Integer.parseInt(code == null ? "" : code.trim()));
        } catch (NumberFormatException e) {
            return UserLevel.GUEST;
        }
    }

    private void loadRows() {
        UserInfo member = new UserInfo(context, Context.MODE_PRIVATE);
        boolean loggedIn = isLoggedIn();
        // A guest is sent an empty member number and an empty token.
        disposables.add(myPageApi.getMyPage(loggedIn ? member.getMemberNo() : "", loggedIn ? member.getToken() : "")
                .subscribeOn(workScheduler)
                .observeOn(resultScheduler)
                .subscribe(this::showRows, error -> {
                    // On failure the order badge and the rider-apply row are hidden; the pay row
                    // and its line keep what they showed.
                    view.hideOrderHistoryBadge();
                    view.showPrivalioConnectApply(false);
                }));
    }

    private void showRows(MyPageDto page) {
        // Any order in progress, even one, shows the badge; a count of zero or less hides it.
        if (page.ordersInProgress > 0) {
            view.showOrderHistoryBadge();
        } else {
            view.hideOrderHistoryBadge();
        }
        if (page.isPayRegistered()) {
            view.showPrivalioPayRegistered();
            view.hidePayBadge();
        } else {
            view.showPrivalioPayUnregistered();
            // The login state is read again when the reply arrives, so the pay badge follows the
            // current state: a member without pay sees it, and a guest never does.
            if (isLoggedIn()) {
                view.showPayBadge();
            } else {
                view.hidePayBadge();
            }
        }
        // The pay line is set in both cases, from the reply as it stands.
        view.setPrivalioPayDescription(page.payDescription);
        view.showPrivalioConnectApply(page.isConnectApplyShown());
    }

    /** Opens [memberScreen] for a member; a guest gets the login screen instead. */
    private void forMember(Runnable memberScreen) {
        if (isLoggedIn()) {
            memberScreen.run();
        } else {
            view.openLogin();
        }
    }

    public void onGuestHeaderLoginButtonClicked() {
        view.openLogin();
    }

    public void onUserProfileLayoutClicked() {
        forMember(view::openUserProfile);
    }

    public void onUserLevelButtonClicked() {
        view.openUserLevel();
    }

    public void onPointButtonClicked() {
        forMember(view::openPoints);
    }

    public void onCouponButtonClicked() {
        forMember(view::openCoupons);
    }

    public void onOrderHistoryButtonClicked() {
        forMember(view::openOrderHistory);
    }

    public void onMyReviewButtonClicked() {
        forMember(view::openMyReviews);
    }

    public void onEcoCampaignClicked() {
        view.openEcoCampaign();
    }

    public void onPrivalioPayButtonClicked() {
        forMember(view::openPrivalioPay);
    }

    public void onFamilyAccountClicked() {
        forMember(view::openFamilyAccount);
    }

    public void onPrivalioConnectApplyClicked() {
        view.openPrivalioConnectApply();
    }

    public void onNoticeButtonClicked() {
        view.openNotices();
    }

    public void onEventButtonClicked() {
        view.openEvents();
    }

    public void onCustomerCenterButtonClicked() {
        view.openCustomerCenter();
    }

    public void onSettingsButtonClicked() {
        view.openSettings();
    }

    public void onBusinessInfoButtonClicked() {
        view.openBusinessInfo();
    }

    public void onAppUpdateButtonClicked() {
        view.openAppUpdate();
    }

    public void onGiftBoxButtonClicked() {
        forMember(view::openGiftBox);
    }

    public void onFavoriteButtonClicked() {
        forMember(view::openFavorites);
    }

    public void onBackButtonClicked() {
        view.finish();
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }
}
