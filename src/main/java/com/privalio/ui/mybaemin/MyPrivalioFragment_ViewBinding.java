/*
 * Connects the fragment's view fields and click handlers to the views of its inflated layout. The
 * constructor looks up every required view by id and casts it where the field type is narrower
 * than View; a missing required view makes the lookup throw with the quoted description. Each
 * clickable view gets a DebouncingOnClickListener that calls the matching presenter method on the
 * fragment, reading target.presenter when the click happens. Two views are optional and are wired
 * only if the layout contains them. unbind reverses all of this by nulling the fragment's fields
 * and detaching every listener, and it may run only once per binding.
 */
package com.privalio.ui.mybaemin;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.privalio.widget.SlideUpBannerView;
import com.renrinex.R;

public class MyPrivalioFragment_ViewBinding implements Unbinder {

    /**
     * source must be the fragment's inflated root, since every id below is resolved inside it.
     * Lookups run in order, so the first missing required id stops construction and leaves the
     * remaining fields unbound.
     */
    public MyPrivalioFragment_ViewBinding(final MyPrivalioFragment target, View source) {
        this.target = target;
        // The scroll view, and further down familyAccountTextView, are looked up and type-checked
        // but kept only in locals. The layout must therefore contain them even though the fragment
        // gets no reference to either.
        ScrollView scrollView = Utils.castView(Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'"),
                R.id.scrollView, "field 'scrollView'", ScrollView.class
        );
        // Plain View fields skip castView; only the presence of the id is checked.
        target.userHeaderLayout = Utils.findRequiredView(source, R.id.userHeaderLayout, "field 'userHeaderLayout'");
        // castView checks the found view against the given class and throws, naming the field,
        // when the layout holds a different type.
        target.userNicknameTextView = Utils.castView(Utils.findRequiredView(source, R.id.menu_drawer_login_nickname_tv,
                        "field 'userNicknameTextView'"), R.id.menu_drawer_login_nickname_tv, "field 'userNicknameTextView'",
                TextView.class
        );
        target.userLevelTextView = Utils.castView(Utils.findRequiredView(source, R.id.drawer_menu_login_level_text,
                        "field 'userLevelTextView'"), R.id.drawer_menu_login_level_text, "field 'userLevelTextView'",
                TextView.class
        );
        target.userPhotoImageView = Utils.castView(
                Utils.findRequiredView(source, R.id.menu_drawer_login_thumbnail_iv, "field 'userPhotoImageView'"),
                R.id.menu_drawer_login_thumbnail_iv, "field 'userPhotoImageView'", ImageView.class
        );
        target.lottieView = Utils.castView(Utils.findRequiredView(source, R.id.lottieView, "field 'lottieView'"),
                R.id.lottieView, "field 'lottieView'", LottieAnimationView.class
        );
        target.guestHeaderLayout = Utils.findRequiredView(source, R.id.guestHeaderLayout, "field 'guestHeaderLayout'");
        // The banner view must be the SlideUpBannerView type that the fragment configures in
        // onViewCreated.
        target.bannerView = Utils.castView(
                Utils.findRequiredView(source, R.id.drawer_menu_logout_banner_view, "field 'bannerView'"),
                R.id.drawer_menu_logout_banner_view, "field 'bannerView'", SlideUpBannerView.class
        );
        target.orderHistoryStatusBadgeTextView = Utils.castView(Utils.findRequiredView(source,
                        R.id.orderHistoryStatusBadgeTextView, "field 'orderHistoryStatusBadgeTextView'"),
                R.id.orderHistoryStatusBadgeTextView, "field 'orderHistoryStatusBadgeTextView'", TextView.class
        );
        target.appVersionTextView = Utils.castView(
                Utils.findRequiredView(source, R.id.appVersionTextView, "field 'appVersionTextView'"), R.id.appVersionTextView,
                "field 'appVersionTextView'", TextView.class
        );
        target.privalioPayTextView = Utils.castView(
                Utils.findRequiredView(source, R.id.privalioPayTextView, "field 'privalioPayTextView'"), R.id.privalioPayTextView,
                "field 'privalioPayTextView'", TextView.class
        );
        target.privalioPayBadgeTextView = Utils.castView(
                Utils.findRequiredView(source, R.id.privalioPayBadgeTextView, "field 'privalioPayBadgeTextView'"),
                R.id.privalioPayBadgeTextView, "field 'privalioPayBadgeTextView'", TextView.class
        );
        target.privalioPayDescriptionTextView = Utils.castView(
                Utils.findRequiredView(source, R.id.privalioPayDescriptionTextView, "field 'privalioPayDescriptionTextView'"),
                R.id.privalioPayDescriptionTextView, "field 'privalioPayDescriptionTextView'", TextView.class
        );
        TextView familyAccountTextView = Utils.castView(Utils.findRequiredView(source,
                        R.id.familyAccountTextView, "field 'familyAccountTextView'"), R.id.familyAccountTextView,
                "field 'familyAccountTextView'", TextView.class
        );
        target.privalioFamilyBadgeTextView = Utils.castView(
                Utils.findRequiredView(source, R.id.familyAccountBadgeTextView, "field 'privalioFamilyBadgeTextView'"),
                R.id.familyAccountBadgeTextView, "field 'privalioFamilyBadgeTextView'", TextView.class
        );
        // This id is both a fragment field and a click target, so its description names both the
        // field and the handler; that text appears in the error if the view is missing.
        target.privalioConnectApplyButton = Utils.findRequiredView(source, R.id.privalioConnectApplyButton,
                "field 'privalioConnectApplyButton' and method 'onPrivalioConnectApplyButtonClicked'"
        );
        // The button is also kept in its own Ref field because unbind nulls the fragment field
        // before it removes the listener.
        privalioConnectApplyButtonRef = target.privalioConnectApplyButton;
        // DebouncingOnClickListener ignores further debounced clicks until the main thread
        // processes its re-enable post, so a quick double tap calls the presenter once.
        privalioConnectApplyButtonRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // target is the constructor's final parameter, captured by the listener. presenter
                // is read when the click happens, so it only needs to be injected by then, not at
                // bind time.
                target.presenter.onPrivalioConnectApplyClicked();
            }
        });
        target.privalioConnectApplyDivider = Utils.findRequiredView(source, R.id.privalioConnectApplyDivider,
                "field 'privalioConnectApplyDivider'"
        );
        // Views bound only for clicks have no fragment field. The Ref is their sole reference, and
        // unbind uses it to remove the listener.
        drawerLoginButtonRef = Utils.findRequiredView(source, R.id.drawer_menu_logout_login_iv,
                "method 'onGuestHeaderLoginButtonClicked'"
        );
        drawerLoginButtonRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.presenter.onGuestHeaderLoginButtonClicked();
            }
        });
        userProfileLayoutRef = Utils.findRequiredView(source, R.id.drawer_login_user_info_layout,
                "method 'onUserHeaderUserProfileLayoutClicked'"
        );
        userProfileLayoutRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.presenter.onUserProfileLayoutClicked();
            }
        });
        userLevelButtonRef = Utils.findRequiredView(source, R.id.menu_drawer_user_level_button,
                "method 'onUserHeaderLevelButtonClicked'"
        );
        userLevelButtonRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.presenter.onUserLevelButtonClicked();
            }
        });
        // Each remaining required button follows the same pattern: look up by id, store in its
        // Ref, and attach a debounced listener that forwards to one presenter method.
        pointButtonLayoutRef = Utils.findRequiredView(source, R.id.pointButtonLayout, "method 'onPointButtonClicked'");
        pointButtonLayoutRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.presenter.onPointButtonClicked();
            }
        });
        couponButtonLayoutRef = Utils.findRequiredView(source, R.id.couponButtonLayout, "method 'onCouponButtonClicked'");
        couponButtonLayoutRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.presenter.onCouponButtonClicked();
            }
        });
        orderHistoryButtonLayoutRef = Utils.findRequiredView(source, R.id.orderHistoryButtonLayout,
                "method 'onOrderHistoryButtonClicked'"
        );
        orderHistoryButtonLayoutRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.presenter.onOrderHistoryButtonClicked();
            }
        });
        myReviewButtonLayoutRef = Utils.findRequiredView(source, R.id.myReviewButtonLayout,
                "method 'onMyReviewButtonClicked'"
        );
        myReviewButtonLayoutRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.presenter.onMyReviewButtonClicked();
            }
        });
        ecoCampaignLayoutRef = Utils.findRequiredView(source, R.id.ecoCampaignLayout, "method 'onEcoCampaignClicked'");
        ecoCampaignLayoutRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.presenter.onEcoCampaignClicked();
            }
        });
        // The pay button forwards to the presenter only. The labels and badge beside it are
        // separate fields, updated by the fragment's view methods.
        privalioPayButtonRef = Utils.findRequiredView(source, R.id.privalioPayButton, "method 'onPrivalioPayButtonClicked'");
        privalioPayButtonRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.presenter.onPrivalioPayButtonClicked();
            }
        });
        // This layout is the click target for the family account row, while
        // familyAccountBadgeTextView above is the badge the fragment shows or hides.
        familyAccountLayoutRef = Utils.findRequiredView(source, R.id.familyAccountLayout, "method 'onFamilyAccountClicked'");
        familyAccountLayoutRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.presenter.onFamilyAccountClicked();
            }
        });
        noticeButtonRef = Utils.findRequiredView(source, R.id.noticeButton, "method 'onNoticeButtonClicked'");
        noticeButtonRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.presenter.onNoticeButtonClicked();
            }
        });
        eventButtonRef = Utils.findRequiredView(source, R.id.eventButton, "method 'onEventButtonClicked'");
        eventButtonRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.presenter.onEventButtonClicked();
            }
        });
        // Like the other required lookups, a layout without this id fails construction here
        // instead of failing at click time.
        customerCenterButtonRef = Utils.findRequiredView(source, R.id.customerCenterButton,
                "method 'onCustomerCenterButtonClicked'"
        );
        customerCenterButtonRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.presenter.onCustomerCenterButtonClicked();
            }
        });
        settingsButtonRef = Utils.findRequiredView(source, R.id.settingsButton, "method 'onSettingsButtonClicked'");
        settingsButtonRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.presenter.onSettingsButtonClicked();
            }
        });
        businessInfoButtonRef = Utils.findRequiredView(source, R.id.businessInfoButton,
                "method 'onBusinessInfoButtonClicked'"
        );
        businessInfoButtonRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.presenter.onBusinessInfoButtonClicked();
            }
        });
        // The update button forwards to onAppUpdateButtonClicked, and the presenter then decides
        // whether to call openAppUpdate on the fragment.
        appUpdateButtonRef = Utils.findRequiredView(source, R.id.appUpdateButton, "method 'onAppUpdateButtonClicked'");
        appUpdateButtonRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.presenter.onAppUpdateButtonClicked();
            }
        });
        // The gift box and favorite layouts use findViewById, which returns null when the layout
        // lacks the id. The Ref then stays null and no listener is attached, and the constructor
        // does not throw.
        View view = source.findViewById(R.id.giftBoxButtonLayout);
        if (view != null) {
            giftBoxButtonLayoutRef = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.presenter.onGiftBoxButtonClicked();
                }
            });
        }
        // The local view variable is reused for the second optional lookup; the gift box Ref
        // already holds the first result.
        view = source.findViewById(R.id.favoriteButtonLayout);
        if (view != null) {
            favoriteButtonLayoutRef = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.presenter.onFavoriteButtonClicked();
                }
            });
        }
        // The back button is required like the other buttons and forwards to the presenter's back
        // handler, which may end in the fragment's finish.
        backButtonRef = Utils.findRequiredView(source, R.id.backButton, "method 'onBackButtonClick'");
        backButtonRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.presenter.onBackButtonClicked();
            }
        });
    }

    @Override @CallSuper public void unbind() {
        MyPrivalioFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the fragment fields drops its references to the view hierarchy. Fragment methods
        // reached later must tolerate these nulls, as setLottieAnimationPlaying does for
        // lottieView.
        target.userHeaderLayout = null;
        target.userNicknameTextView = null;
        target.userLevelTextView = null;
        target.userPhotoImageView = null;
        target.lottieView = null;
        target.guestHeaderLayout = null;
        target.bannerView = null;
        target.orderHistoryStatusBadgeTextView = null;
        target.appVersionTextView = null;
        target.privalioPayTextView = null;
        target.privalioPayBadgeTextView = null;
        target.privalioPayDescriptionTextView = null;
        target.privalioFamilyBadgeTextView = null;
        target.privalioConnectApplyButton = null;
        target.privalioConnectApplyDivider = null;
        // Removing each listener drops the anonymous class, and the fragment it captured, from the
        // view. The Ref is then cleared too.
        privalioConnectApplyButtonRef.setOnClickListener(null);
        privalioConnectApplyButtonRef = null;
        drawerLoginButtonRef.setOnClickListener(null);
        drawerLoginButtonRef = null;
        userProfileLayoutRef.setOnClickListener(null);
        userProfileLayoutRef = null;
        userLevelButtonRef.setOnClickListener(null);
        userLevelButtonRef = null;
        pointButtonLayoutRef.setOnClickListener(null);
        pointButtonLayoutRef = null;
        couponButtonLayoutRef.setOnClickListener(null);
        couponButtonLayoutRef = null;
        orderHistoryButtonLayoutRef.setOnClickListener(null);
        orderHistoryButtonLayoutRef = null;
        myReviewButtonLayoutRef.setOnClickListener(null);
        myReviewButtonLayoutRef = null;
        ecoCampaignLayoutRef.setOnClickListener(null);
        ecoCampaignLayoutRef = null;
        privalioPayButtonRef.setOnClickListener(null);
        privalioPayButtonRef = null;
        familyAccountLayoutRef.setOnClickListener(null);
        familyAccountLayoutRef = null;
        noticeButtonRef.setOnClickListener(null);
        noticeButtonRef = null;
        eventButtonRef.setOnClickListener(null);
        eventButtonRef = null;
        customerCenterButtonRef.setOnClickListener(null);
        customerCenterButtonRef = null;
        settingsButtonRef.setOnClickListener(null);
        settingsButtonRef = null;
        businessInfoButtonRef.setOnClickListener(null);
        businessInfoButtonRef = null;
        appUpdateButtonRef.setOnClickListener(null);
        appUpdateButtonRef = null;
        // The optional views are checked here because their Refs stay null when the layout lacks
        // them.
        if (giftBoxButtonLayoutRef != null) {
            giftBoxButtonLayoutRef.setOnClickListener(null);
            giftBoxButtonLayoutRef = null;
        }
        if (favoriteButtonLayoutRef != null) {
            favoriteButtonLayoutRef.setOnClickListener(null);
            favoriteButtonLayoutRef = null;
        }
        backButtonRef.setOnClickListener(null);
        backButtonRef = null;
    }

    /**
     * Non-null only between construction and unbind, which is how unbind detects a repeated call.
     */
    private MyPrivalioFragment target;
    /**
     * Each Ref holds a view that received a click listener, so unbind can detach it. All are null
     * after unbind, and the two optional ones may be null from the start.
     */
    public View privalioConnectApplyButtonRef;
    public View drawerLoginButtonRef;
    public View userProfileLayoutRef;
    public View userLevelButtonRef;
    public View pointButtonLayoutRef;
    public View couponButtonLayoutRef;
    public View orderHistoryButtonLayoutRef;
    public View myReviewButtonLayoutRef;
    public View ecoCampaignLayoutRef;
    public View privalioPayButtonRef;
    public View familyAccountLayoutRef;
    public View noticeButtonRef;
    public View eventButtonRef;
    public View customerCenterButtonRef;
    public View settingsButtonRef;
    public View businessInfoButtonRef;
    public View appUpdateButtonRef;
    public View giftBoxButtonLayoutRef;
    public View favoriteButtonLayoutRef;
    public View backButtonRef;
}
