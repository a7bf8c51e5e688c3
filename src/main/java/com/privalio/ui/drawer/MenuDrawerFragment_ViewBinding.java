/*
 * Fills the drawer fragment's view fields from source and wires its menu rows to two click
 * handlers. Every row in menus shares one listener that passes the tapped view to onMenuClicked,
 * so the fragment tells rows apart by the view. The level layout alone calls
 * onClickUserLevelLayout. ButterKnife's debouncing listener ignores a click that follows another
 * debounced click before the main thread has moved on. unbind nulls the fields and removes every
 * listener kept in clicked, and it may run only once.
 */
package com.privalio.ui.drawer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.privalio.widget.SlideUpBannerView;
import com.renrinex.R;

/** Binds the classic drawer's views and its menu clicks (written in ButterKnife's generated form). */
public class MenuDrawerFragment_ViewBinding implements Unbinder {
  private MenuDrawerFragment target;
  /**
   * This holds every view given a click listener so that unbind can detach them all. It has one
   * more slot than the menu ids, for the level layout.
   */
  private View[] clicked;

  public MenuDrawerFragment_ViewBinding(final MenuDrawerFragment target, View source) {
    this.target = target;
    // Each lookup throws when its id is missing from source, and each typed lookup also throws
    // when the view has another type.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.drawer_menu_root, "field 'mRootView'", ViewGroup.class);
    target.mRightArea = Utils.findRequiredViewAsType(source, R.id.drawer_menu_right_area, "field 'mRightArea'", ViewGroup.class);
    target.lottieView = Utils.findRequiredViewAsType(source, R.id.lottieView, "field 'lottieView'", LottieAnimationView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.drawer_menu_logout_banner_view, "field 'mBannerView'", SlideUpBannerView.class);
    target.mLevelTextView = Utils.findRequiredViewAsType(source, R.id.drawer_menu_login_level_text, "field 'mLevelTextView'", TextView.class);
    target.mNickNameView = Utils.findRequiredViewAsType(source, R.id.menu_drawer_login_nickname_tv, "field 'mNickNameView'", TextView.class);
    target.mUserPhoto = Utils.findRequiredViewAsType(source, R.id.menu_drawer_login_thumbnail_iv, "field 'mUserPhoto'", ImageView.class);
    target.mLoginUserHeader = Utils.findRequiredView(source, R.id.drawer_menu_header_login_user, "field 'mLoginUserHeader'");
    target.mGuestUserHeader = Utils.findRequiredView(source, R.id.drawer_menu_header_guest_user, "field 'mGuestUserHeader'");
    target.mMainArea = Utils.findRequiredViewAsType(source, R.id.drawer_menu_main_area_sv, "field 'mMainArea'", ScrollView.class);
    target.mHomeMenuView = Utils.findRequiredView(source, R.id.drawer_menu_home_rl, "field 'mHomeMenuView'");
    target.mAlarmBadgeTextView = Utils.findRequiredViewAsType(source, R.id.drawer_menu_alarm_badge_count_tv, "field 'mAlarmBadgeTextView'", TextView.class);
    target.mAlarmBadgeWrapper = Utils.findRequiredView(source, R.id.drawer_menu_alarm_badge_view_ll, "field 'mAlarmBadgeWrapper'");
    target.mCartBadgeTextView = Utils.findRequiredViewAsType(source, R.id.drawer_menu_cart_badge_count_tv, "field 'mCartBadgeTextView'", TextView.class);
    target.mCartBadgeWrapper = Utils.findRequiredView(source, R.id.drawer_menu_cart_badge_view_ll, "field 'mCartBadgeWrapper'");
    target.mCouponBadgeTextView = Utils.findRequiredViewAsType(source, R.id.drawer_menu_coupon_badge_count_tv, "field 'mCouponBadgeTextView'", TextView.class);
    target.mCouponBadgeWrapper = Utils.findRequiredView(source, R.id.drawer_menu_coupon_badge_view_ll, "field 'mCouponBadgeWrapper'");
    target.appVersionTitleTextView = Utils.findRequiredViewAsType(source, R.id.app_version_title_textview, "field 'appVersionTitleTextView'", TextView.class);
    target.appVersionDescTextView = Utils.findRequiredViewAsType(source, R.id.app_version_desc_textview, "field 'appVersionDescTextView'", TextView.class);

    // One listener is shared by all menu rows, so onMenuClicked receives the tapped view and must
    // tell the rows apart by it.
    DebouncingOnClickListener onMenu = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked(p0);
      }
    };
    // There are nineteen ids. The home row and the right area are both fields above and click
    // targets here, so each is looked up twice.
    int[] menus = {R.id.drawer_menu_cart_ll, R.id.drawer_menu_coupon_ll, R.id.drawer_login_user_info_layout, R.id.drawer_menu_alarm_icon_ib, R.id.drawer_menu_orderhistory_ib, R.id.drawer_menu_relief_center_layout, R.id.drawer_menu_point_ib, R.id.drawer_menu_favorite_ib, R.id.drawer_menu_review_ib, R.id.drawer_menu_event_rl, R.id.drawer_menu_notice_rl, R.id.drawer_menu_footer_call_center_iv, R.id.drawer_menu_customer_center_rl, R.id.drawer_menu_setting, R.id.drawer_menu_ad_rl, R.id.drawer_menu_home_rl, R.id.drawer_menu_right_area, R.id.drawer_menu_logout_login_iv, R.id.drawer_menu_app_version};
    // There is one slot per menu id plus one for the level layout, so 19 ids give 20 slots and
    // index 19 holds the level layout.
    clicked = new View[menus.length + 1];
    for (int i = 0; i < menus.length; i++) {
      // These views have no field, so the description names the method, and a missing id throws
      // naming onMenuClicked.
      clicked[i] = Utils.findRequiredView(source, menus[i], "method 'onMenuClicked'");
      clicked[i].setOnClickListener(onMenu);
    }
    // The last slot, at menus.length, holds the level layout, whose handler takes no view
    // argument.
    clicked[menus.length] = Utils.findRequiredView(source, R.id.drawer_menu_login_level_layout, "method 'onClickUserLevelLayout'");
    clicked[menus.length].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserLevelLayout();
      }
    });
  }

  @Override
  public void unbind() {
    MenuDrawerFragment target = this.target;
    // A second unbind throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mRightArea = null;
    target.lottieView = null;
    target.mBannerView = null;
    target.mLevelTextView = null;
    target.mNickNameView = null;
    target.mUserPhoto = null;
    target.mLoginUserHeader = null;
    target.mGuestUserHeader = null;
    target.mMainArea = null;
    target.mHomeMenuView = null;
    target.mAlarmBadgeTextView = null;
    target.mAlarmBadgeWrapper = null;
    target.mCartBadgeTextView = null;
    target.mCartBadgeWrapper = null;
    target.mCouponBadgeTextView = null;
    target.mCouponBadgeWrapper = null;
    target.appVersionTitleTextView = null;
    target.appVersionDescTextView = null;

    // The constructor fills every slot or throws, so no slot is null here. Detaching the listeners
    // stops clicks from reaching the fragment after unbind.
    for (View view : clicked) {
      view.setOnClickListener(null);
    }
    clicked = null;
  }
}
