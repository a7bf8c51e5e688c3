/*
 * Drives the shop detail page. The presenter calls back into this view, and initContents builds
 * one header fragment plus three content tabs (menu, information, review) in a view pager whose
 * tab strip follows the pages. Scrolling the current tab's list moves the shared header layout up
 * to its scroll range, dims and fades the shop images, and sets headerExpanded;
 * updateContentScrollStates passes that state on to the other tabs. Many view callbacks are handed
 * to small action objects. A one-second timer runs only on the menu tab once the header has hit
 * its limit. setAdvertisingModeData picks a number, saves it as a contact, dials it and sends call
 * logs.
 */
package com.privalio.presentation.ui.shop.detail;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.BDApplication;
import com.privalio.api.model.menu.MenuResponse;
import com.privalio.popup.PopupDialog;
import com.privalio.presentation.ui.cart.CartActivity;
import com.privalio.presentation.ui.popup.EventPopupActivity;
import com.privalio.presentation.ui.shop.detail.contents.menu.search.ShopDetailMenuSearchFragment;
import com.privalio.presentation.ui.shop.detail.header.ShopDetailHeaderFragment;
import com.privalio.presentation.ui.shop.detail.header.limited.ShutdownShopHeaderFragment;
import com.privalio.presentation.ui.shop.detail.widget.ShopDetailTabLayout;
import com.privalio.presentation.ui.web.IdentificationWebActivity;
import com.privalio.presentation.widget.FloatingCartView;
import com.privalio.presentation.widget.OfflineSnackbar;
import com.privalio.presentation.widget.WhiteSnackBar;
import com.privalio.util.AccessibilityUtil;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;
import com.dalberio.library.design.widget.FloatingTooltipView;
import com.dalberio.library.design.widget.LoadingFailView;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.privalio.presentation.base.BaseFragment;
import app.core.common.config.remote.feature.FeatureConfig;
import app.core.common.db.entity.HistoryEntity;
import app.core.common.rx.AppSchedulers;
import app.core.data.api.ShopTrackingStore;
import app.core.data.api.model.TrackingInfo;
import app.core.data.model.shop.ShopInfo;
import app.core.data.usecase.SendCallLogUseCase;
import app.core.data.usecase.SendShopCallUseCase;
import app.core.feature.di.component.AppComponentImpl;
import app.core.feature.ui.common.shop.info.ShopInfoUtils;
import app.core.feature.ui.popup.scene.PopupScene;
import app.core.feature.ui.shop.detail.ActionsToolbarMenuClickListener;
import app.core.feature.ui.shop.detail.CartClickListener;
import app.core.feature.ui.shop.detail.CheckLoginAction;
import app.core.feature.ui.shop.detail.ContentPageChangeListener;
import app.core.feature.ui.shop.detail.CouponAdapterEventListener;
import app.core.feature.ui.shop.detail.CouponBottomSheetFragment;
import app.core.feature.ui.shop.detail.CouponEventListener;
import app.core.feature.ui.shop.detail.DeliveryTimeTooltipTask;
import app.core.feature.ui.shop.detail.FoolingScrollAction;
import app.core.feature.ui.shop.detail.HeaderLimitConsumer;
import app.core.feature.ui.shop.detail.HeaderUpdateAction;
import app.core.feature.ui.shop.detail.HeaderVisibilityRunnable;
import app.core.feature.ui.shop.detail.HostAction;
import app.core.feature.ui.shop.detail.MenuSearchStateAction;
import app.core.feature.ui.shop.detail.MinimumAmountAction;
import app.core.feature.ui.shop.detail.RetryClickListener;
import app.core.feature.ui.shop.detail.SearchTooltipTask;
import app.core.feature.ui.shop.detail.ShopDetailContentAdapter;
import app.core.feature.ui.shop.detail.ShopDetailPageListener;
import app.core.feature.ui.shop.detail.ShopDetailPresenter;
import app.core.feature.ui.shop.detail.ShopDetailTabListener;
import app.core.feature.ui.shop.detail.ShopDetailView;
import app.core.feature.ui.shop.detail.ShopInfoUpdateAction;
import app.core.feature.ui.shop.detail.ShopNoticeAction;
import app.core.feature.ui.shop.detail.ShopOpenAlarmAction;
import app.core.feature.ui.shop.detail.ShopStateAction;
import app.core.feature.ui.shop.detail.ShowShipmentPriceAction;
import app.core.feature.ui.shop.detail.ShutDownDialogAction;
import app.core.feature.ui.shop.detail.SwipeToMaxAction;
import app.core.feature.ui.shop.detail.TabClickListener;
import app.core.feature.ui.shop.detail.TimerCompleteAction;
import app.core.feature.ui.shop.detail.TimerErrorConsumer;
import app.core.feature.ui.shop.detail.TimerTickAction;
import app.core.feature.ui.shop.detail.TimerTickConsumer;
import app.core.feature.ui.shop.detail.ToolbarMenuClickListener;
import app.core.feature.ui.shop.detail.ToolbarTitleAction;
import app.core.feature.ui.shop.detail.TrackingCloseAction;
import app.core.feature.ui.shop.detail.animation.animator.DefaultHeaderAnimator;
import app.core.feature.ui.shop.detail.animation.animator.HeaderAnimator;
import app.core.feature.ui.shop.detail.animation.helper.HeaderAnimatorHelper;
import app.core.feature.ui.shop.detail.contents.info.ShopDetailInfoFragment;
import app.core.feature.ui.shop.detail.contents.menu.ShopDetailMenuFragment;
import app.core.feature.ui.shop.detail.contents.review.ShopDetailReviewFragment;
import app.core.feature.ui.shop.detail.header.ShopDetailTabView;
import app.core.feature.ui.shop.detail.header.coupon.CouponDisplayModel;
import app.core.presentation.ui.common.view.util.ViewUtils;
import app.core.log.ScreenType;
import app.core.util.CallLogCallback;
import app.core.util.CrashReporter;
import app.core.util.ShopCallCallback;
import app.core.util.ShopCallHelper;
import app.di.android.support.InjectionHelper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ShopDetailFragment extends BaseFragment implements ShopDetailView, ShopDetailContentFragment.ContentCallback, ShopDetailContentFragment.ContentListener, ShopDetailTabListener, ShopDetailPageListener, ShopDetailMenuFragment.Listener, ShopDetailReviewFragment.Listener, HasAndroidInjector {
  public static final String TAG = ShopDetailFragment.class.getSimpleName();
  /** The request code of the eat-out page's popup that offers to add the shop to the favourites. */
  public static final int REQUEST_ADD_FAVORITE = 1001;

  /**
   * The page as the eat-out shop page (shop/detail/ShopDetailActivity) opens it: [shopInfo]'s shop,
   * if given, is the shop to load (else the host hands the shop's number, see ShopDetailInjector);
   * [tabIndex] the tab shown first; [bookmarked] asks, once the shop is shown, to add it to the favourites.
   */
  public static ShopDetailFragment newInstance(MenuResponse shopInfo, String shopName, String address, String category, int tabIndex, boolean bookmarked) {
    Bundle arguments = new Bundle();
    // SHOP_NO is put only when the response carries a shop with an id, so in any other case the
    // bundle has no such key.
    if (shopInfo != null && shopInfo.getShop() != null && shopInfo.getShop().getId() != null) {
      arguments.putString("SHOP_NO", shopInfo.getShop().getId());
    }
    arguments.putString("SHOP_NAME", shopName);
    arguments.putString("ADDRESS", address);
    arguments.putString("CATEGORY", category);
    arguments.putInt("TAB_INIT_INDEX", tabIndex);
    // askFavoriteOnce reads this flag and clears it after the first ask.
    arguments.putBoolean("BOOKMARKED", bookmarked);
    ShopDetailFragment fragment = new ShopDetailFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  /** A result that the host activity received (the eat-out page hands them on): handled as the page's own. */
  public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    // Routed through onActivityResult, so a cart result with request code 10030 refreshes the cart
    // just as one delivered to the fragment directly would.
    onActivityResult(requestCode, resultCode, data);
  }

  /** The member confirmed the popup REQUEST_ADD_FAVORITE: the shop becomes a favourite (the header signs in first). */
  public void onPopupConfirmed() {
    // A null headerFragment, or a header of any other type, makes this do nothing.
    if (headerFragment instanceof ShopDetailHeaderFragment) {
      ShopDetailHeaderFragment header = (ShopDetailHeaderFragment) headerFragment;
      // The shop is added only when it is not yet a favourite and the header's presenter exists.
      if (header.presenter != null && !header.presenter.isFavorite()) {
        header.presenter.onZzimButtonClicked(true);
      }
    }
  }

  /** Once the shop is shown on a page opened with BOOKMARKED: the popup that offers to add it to the favourites. */
  void askFavoriteOnce(ShopInfo shopInfo) {
    // No popup is shown without arguments, when the flag is false or already cleared, or when the
    // activity is missing or finishing.
    if (getArguments() == null || !getArguments().getBoolean("BOOKMARKED") || isHostFinishing()) {
      return;
    }
    // asked once: the arguments are kept with the page's state
    getArguments().putBoolean("BOOKMARKED", false);
    // Both buttons get null handlers, so the confirmation is recognised by REQUEST_ADD_FAVORITE
    // and not by a click handler.
    new PopupDialog.PopupBuilder()
        .setMessage(getString(R.string.shop_detail_add_favorite_message, shopInfo.shopName))
        .setPositiveButton(getString(R.string.shop_detail_add_favorite_confirm), null)
        .setNegativeButton(getString(R.string.shop_detail_add_favorite_later), null)
        .setRequestCode(REQUEST_ADD_FAVORITE)
        .build()
        .show(requireActivity(), "add_favorite");
  }
  /**
   * Used from onViewCreated onward without a null check, so it must be set by then. onAttach runs
   * the injection before anything else.
   */
  public ShopDetailPresenter presenter;
  /**
   * Views bound by ButterKnife in onCreateView. They are null until that binding runs.
   */
  @BindView(R.id.header_contents_layout) public View headerContentsLayout;
  @BindView(R.id.root_view) public View mRootView;
  @BindView(R.id.loading_progress_layout) public ViewGroup mLoadingProgressLayout;
  @BindView(R.id.masking_view) public View mMaskingView;
  @BindView(R.id.contents_viewpager) public ViewPager mContentsViewPager;
  @BindView(R.id.load_fail_view) public LoadingFailView mLoadingFailureView;
  @BindView(R.id.tab_layout) public ShopDetailTabLayout mTabLayout;
  @BindView(R.id.status_bar_space) public View statusBarSpace;
  @BindView(R.id.shop_detail_toolbars_layout) public View toolbarsLayout;
  @BindView(R.id.tab_layout_container) public View tabLayoutContainer;
  @BindView(R.id.block_touch_view) public View blockTouchView;
  @BindView(R.id.header_layout) public ShopDetailHeaderLayout headerLayout;
  @BindView(R.id.floating_cart) public FloatingCartView floatingCartView;
  @BindView(R.id.shop_share_loading_progress) public View shopShareLoadingProgress;
  @BindView(R.id.actions_toolbar) public PrivalioToolbar actionsToolbar;
  @BindView(R.id.toolbar) public PrivalioToolbar toolbar;
  @BindView(R.id.min_order_price_snackbar) public WhiteSnackBar minPriceSnackBar;
  @BindView(R.id.offline_snackbar) public OfflineSnackbar offlineSnackbar;
  @BindView(R.id.bottomLayout) public ConstraintLayout bottomLayout;
  @BindView(R.id.shopDetailStatusInfoLayout) public ViewGroup shopStatusInfoLayout;
  @BindView(R.id.shopHeaderBaeminorderOrderCookingTimeTooltipView) public FloatingTooltipView shopHeaderBaeminorderOrderCookingTimeTooltipView;
  @BindView(R.id.menu_search_tooltipview) public FloatingTooltipView menuSearchTooltipView;
  @BindView(R.id.shop_expected_delivery_time_question_tooltipview) public FloatingTooltipView deliveryTimeTooltipView;
  @BindView(R.id.shopDetailStatusInfoButton) public Button shopStatusInfoButton;
  /**
   * Returned by androidInjector() for children that ask this fragment for injection through
   * HasAndroidInjector.
   */
  public DispatchingAndroidInjector<Object> androidInjector;
  /**
   * Created in onCreateView around actionsToolbar.
   */
  public HeaderAnimator headerAnimator;
  public HeaderAnimatorHelper headerAnimatorHelper;
  /**
   * Null until initContents runs, which is why the size listener and updateContentScrollStates
   * check it first.
   */
  public ShopDetailContentAdapter contentAdapter;
  /**
   * Only ever assigned a ShopDetailHeaderFragment (in initContents) or null (in onDestroy).
   * Several methods cast it and read its fields without a null check.
   */
  public ShopDetailTabView headerFragment;
  /**
   * The tab shown in the pager. onContentScrolled lets only this tab's list move the header, and
   * startTimer runs only when it is the menu tab.
   */
  public ShopDetailContentFragment currentContentFragment;
  /**
   * Only ever set to true in this file, when the list scroll reaches the header's range.
   * startTimer requires it.
   */
  public boolean headerAtLimit;
  /**
   * Ticks still allowed. startTimer refuses to start at zero or below, and pauseTimer takes
   * tickDecrement off this count.
   */
  public long remainingTicks = 7;
  /**
   * The amount pauseTimer subtracts. It starts at 0, so a pause before any change leaves
   * remainingTicks at 7.
   */
  public long tickDecrement = 0;
  /**
   * The running timer subscription. startTimer starts a new one only while this is null.
   */
  public Disposable disposable;

  /**
   * True while the clamped list scroll equals the header's scroll range. onContentScrolled tells
   * the current tab each time this changes.
   */
  public boolean headerExpanded = false;

  /**
   * Kept so that showCouponBottomSheet can refuse a second sheet and refreshCoupon can reach the
   * shown sheet's adapter.
   */
  public CouponBottomSheetFragment couponFragment;

  public ShopDetailHeaderLayout.OnSizeChangeListener sizeChangeListener = new ShopDetailHeaderLayout.OnSizeChangeListener() {
    // The header's new height: every tab lays its list out under it again.
    @Override public void onSizeChanged(int h, int oh) {
      for (int i = 0; contentAdapter != null && i < contentAdapter.getCount(); i++) {
        ShopDetailContentFragment content = contentAdapter.getContentFragment(i);
        content.setHeaderHeight(h);
        // Only tabs whose list view exists lay their header out again now. The others just have
        // the new height stored.
        if (content.mContentRecyclerView != null) {
          content.updateHeaderLayout(false);
        }
      }
    }
  };

  public ShopDetailHeaderLayout.OnGestureListener gestureListener = new ShopDetailHeaderLayout.OnGestureListener() {
    // A drag or fling on the header moves the current tab's list (which moves the header).
    @Override public void onScrolled(float diffX, float diffY) {
      if (currentContentFragment != null && currentContentFragment.mContentRecyclerView != null) {
        // The float vertical delta is rounded before scrolling, and horizontal movement is
        // ignored.
        currentContentFragment.mContentRecyclerView.scrollBy(0, Math.round(diffY));
      }
    }

    @Override public void onFling(float diffX, float diffY, float velocityY) {
      if (currentContentFragment != null && currentContentFragment.mContentRecyclerView != null) {
        // velocityY is passed as the list's fling speed, and the X velocity is dropped.
        currentContentFragment.mContentRecyclerView.fling(0, Math.round(velocityY));
      }
    }
  };

  public ShopDetailTabLayout.OnTabSelectedListener tabSelectedListener = new ShopDetailTabLayout.OnTabSelectedListener() {
    @Override public void onSelected(int position) {
      // Selecting a tab in the strip shows the matching page. Page indexes and tab indexes match
      // because initContents adds both in the same order.
      mContentsViewPager.setCurrentItem(position);
    }
  };

  @Override public void onAttach(Context context) {
    // Injection runs before super.onAttach, so the presenter and the injector are in place before
    // any base-class attach code runs.
    InjectionHelper.inject(this);
    super.onAttach(context);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_shop_detail, container, false);
    ButterKnife.bind(this, view);
    // The back arrow stays hidden until initToolbar, initNoticeToolbar or showWhiteToolbar shows
    // it.
    toolbar.setNavIconVisibility(View.GONE);
    runWithHost(new TrackingCloseAction(this));
    headerAnimator = new DefaultHeaderAnimator(actionsToolbar);
    toolbar.setOnMenu2IconClickListener(new ToolbarMenuClickListener(this));
    actionsToolbar.setOnMenu2IconClickListener(new ActionsToolbarMenuClickListener(this));
    if (getActivity() instanceof ShopDetailActivity) {   // the eat-out page hosts the drawer: its toolbar's menu button opens it
      toolbar.setMenu1Icon(R.drawable.btn_menu);
      toolbar.setMenu1IconVisibility(View.VISIBLE);
      toolbar.setMenu1IconContentDescription(R.string.drawer_open);
      toolbar.setOnMenu1IconClickListener(v -> ((ShopDetailActivity) requireActivity()).drawerLayout.openDrawer(Gravity.START, false));
    }
    int statusBarHeight = ViewUtils.getStatusBarHeight(getResources());
    // The loading and failure views start below the status bar and toolbar. For example, a 24px
    // status bar and a 56px toolbar give an 80px top margin.
    int topMargin = getResources().getDimensionPixelSize(R.dimen.toolbar_height) + statusBarHeight;

    ((ViewGroup.MarginLayoutParams)mLoadingFailureView.getLayoutParams()).topMargin = topMargin;
    ((ViewGroup.MarginLayoutParams)mLoadingProgressLayout.getLayoutParams()).topMargin = topMargin;
    // The bottom padding is set to the same offset, while the left, top and right paddings are
    // kept as they are.
    mLoadingProgressLayout.setPadding(
        mLoadingProgressLayout.getPaddingLeft(),
        mLoadingProgressLayout.getPaddingTop(),
        mLoadingProgressLayout.getPaddingRight(),
        topMargin
    );

    // Retry and cart clicks go to listener objects that hold this fragment.
    mLoadingFailureView.setOnRetryClick(new RetryClickListener(this));

    floatingCartView.setOnCartClickListener(new CartClickListener(this));
    floatingCartView.setAttachedOnShopDetail(true);
    return view;
  }

  @Override public void checkLoginUseInShopCart() {
    runAction(new CheckLoginAction(this));
  }

  @Override public void updateMenuSearchState() {
    runAction(new MenuSearchStateAction(this));
  }

  @Override public void hideCookingTimeTooltip() {
    shopHeaderBaeminorderOrderCookingTimeTooltipView.dismiss();
  }

  @Override public void refreshShopNotice() {
    runAction(new ShopNoticeAction(this));
  }

  @Override public void showShipmentPrice() {
    runAction(new ShowShipmentPriceAction(this));
  }

  @Override public void setTitle(String shopName) {
    if (isHostFinishing()) {
      return;
    }
    actionsToolbar.setTitle(shopName);
  }

  @Override public void showMinimumAmountMessage() {
    runAction(new MinimumAmountAction(this));
  }

  @Override public void setCookingTimeTooltipContent(String cookingTime) {
    shopHeaderBaeminorderOrderCookingTimeTooltipView.setTooltipText(cookingTime);
  }

  @Override public void showDeliveryTimeQuestionMark() {
    // Reads a field of the cast header, so this throws while headerFragment is null. A missing
    // question-mark view just skips the tooltip.
    View questionMarkImageView = ((ShopDetailHeaderFragment) headerFragment).deliveryOrderDeliveryTimeQuestionMarkImageView;
    if (questionMarkImageView != null) {
      // The tooltip placement is posted to the view's message queue instead of running inline, so
      // it runs after the current work on the main thread.
      deliveryTimeTooltipView.post(new DeliveryTimeTooltipTask(this, questionMarkImageView));
    }
  }

  @Override public void hideDeliveryTimeQuestionMark() {
    deliveryTimeTooltipView.dismiss();
  }

  @Override public void setDeliveryTimeTooltipContent(String deliveryTime) {
    deliveryTimeTooltipView.setTooltipText(deliveryTime);
  }

  @Override public void showCookingTimeQuestionMark() {
    ImageView questionMarkImageView = ((ShopDetailHeaderFragment) headerFragment).baeminorderOrderCookingTimeQuestionMarkImageView;
    if (questionMarkImageView != null) {
      // A reversed tooltip is anchored to the question mark, with 15dp padding and minimum side
      // spaces, a 7dp anchor margin, the tooltip's parent as its bounds and a duration of 3000,
      // and is then shown.
      shopHeaderBaeminorderOrderCookingTimeTooltipView.setReverse(true);
      shopHeaderBaeminorderOrderCookingTimeTooltipView.setContentPadding(ViewUtils.dpToPx(15.0F), ViewUtils.dpToPx(15.0F), ViewUtils.dpToPx(15.0F), ViewUtils.dpToPx(15.0F));
      shopHeaderBaeminorderOrderCookingTimeTooltipView.setAnchorView(questionMarkImageView);
      shopHeaderBaeminorderOrderCookingTimeTooltipView.setParentView((View) shopHeaderBaeminorderOrderCookingTimeTooltipView.getParent());
      shopHeaderBaeminorderOrderCookingTimeTooltipView.setMinLeftSpace(ViewUtils.dpToPx(15.0F));
      shopHeaderBaeminorderOrderCookingTimeTooltipView.setMinRightSpace(ViewUtils.dpToPx(15.0F));
      shopHeaderBaeminorderOrderCookingTimeTooltipView.setAnchorMargin(ViewUtils.dpToPx(7.0F));
      shopHeaderBaeminorderOrderCookingTimeTooltipView.setDuration(3000L);
      shopHeaderBaeminorderOrderCookingTimeTooltipView.show(null);
    }
  }

  public final ShopDetailTabView.TabType currentTabType() {
    // TAKEOUT when the header's headerBaeminorderOrderTabLayout is visible, otherwise DELIVERY.
    // Returns null before any header exists; it is read in onStart.
    return headerFragment != null ? (((ShopDetailHeaderFragment)headerFragment).headerBaeminorderOrderTabLayout.getVisibility() == View.VISIBLE ? ShopDetailTabView.TabType.TAKEOUT : ShopDetailTabView.TabType.DELIVERY) : null;
  }

  public final View createTabView(String tabName, boolean showIcon) {
    // Inflated with mTabLayout as the parent for layout params but not attached to it. The holder
    // is then stored as the view's tag.
    View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_shop_detail_content, mTabLayout, false);
    TabViewHolder viewHolder = new TabViewHolder(tabView);

    viewHolder.titleTextView.setText(tabName);
    tabView.findViewById(R.id.contentTabIconImageView).setVisibility(showIcon ? View.VISIBLE : View.GONE);

    tabView.setTag(viewHolder);
    return tabView;
  }

  @Override public void initContents(long shopNo, ShopInfo shopInfo, int currentTabPos, boolean animation) {
    // These heights come from views that are already laid out, so each one is 0 if this runs
    // before the first layout pass.
    headerLayout.setStatusBarHeight(statusBarSpace.getHeight());
    headerLayout.setToolbarHeight(toolbarsLayout.getHeight());
    headerLayout.setTabHeight(tabLayoutContainer.getHeight());
    headerLayout.setOnGestureListener(gestureListener);
    headerLayout.setOnSizeChangeListener(sizeChangeListener);
    // Clears any earlier scroll offset of the header layout.
    headerLayout.setY(0.0F);

    ShopDetailHeaderFragment shopHeaderFragment = new ShopDetailHeaderFragment();
    Bundle headerArguments = new Bundle();
    // The header gets the number from ShopInfo, while the menu and information tabs get the shopNo
    // argument.
    headerArguments.putLong("shopNumber", shopInfo.shopNumber);
    shopHeaderFragment.setArguments(headerArguments);
    headerFragment = shopHeaderFragment;
    // replace drops any header already in fragment_container. The commit is asynchronous, so the
    // tabs below are handed the header object before it is attached.
    getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, shopHeaderFragment, null).commit();

    // A new adapter is made on each call. Tab views and fragments are appended in the same order,
    // so index 0 is menu, 1 information and 2 review; clickViewMenuInfoOnTitle and
    // viewMenuInfoOnTitle rely on these indexes.
    contentAdapter = new ShopDetailContentAdapter(getChildFragmentManager());
    mContentsViewPager.addOnPageChangeListener(new ContentPageChangeListener(this));

    // 메뉴 탭
    ShopDetailMenuFragment menuTabFragment = new ShopDetailMenuFragment();
    Bundle menuArguments = new Bundle();
    menuArguments.putLong("SHOP_NO", shopNo);
    menuTabFragment.setArguments(menuArguments);

    // Each tab shares the header fragment and the header layout, so its list can drive the header,
    // and it reports back through this fragment's callbacks.
    menuTabFragment.header = headerFragment;
    menuTabFragment.contentCallback = this;
    menuTabFragment.setHeaderLayout(headerLayout);
    menuTabFragment.contentListener = ShopDetailFragment.this;
    menuTabFragment.listener = ShopDetailFragment.this;

    contentAdapter.tabViews.add(createTabView(getResources().getString(R.string.menu), false));
    contentAdapter.fragments.add(menuTabFragment);

    // 정보 탭
    ShopDetailInfoFragment informationTabFragment = new ShopDetailInfoFragment();
    Bundle informationArguments = new Bundle();
    informationArguments.putLong("SHOP_NO", shopNo);
    informationTabFragment.setArguments(informationArguments);
    informationTabFragment.header = headerFragment;
    informationTabFragment.contentCallback = this;
    informationTabFragment.setHeaderLayout(headerLayout);
    informationTabFragment.contentListener = ShopDetailFragment.this;

    // The padding leaves room for what floats over the list. With a bottom floating button and a
    // visible cart it is the sum of both dimensions; with neither it stays 0.
    int informationTabListBottomPadding = 0;
    if (ShopInfoUtils.hasBottomFloatingButton(shopInfo)) {
      informationTabListBottomPadding += getResources().getDimensionPixelOffset(R.dimen.bottom_rect_floating_button_outside_height);
    }
    if (!shopInfo.cartOption.isCartHidden()) {
      // 장바구니 아이템 수량바 높이
      informationTabListBottomPadding += getResources().getDimensionPixelOffset(R.dimen.floating_cart_view_height);
    }
    informationTabFragment.setBottomPadding(informationTabListBottomPadding);

    contentAdapter.tabViews.add(createTabView(getResources().getString(R.string.information), shopInfo.hasNotice()));
    contentAdapter.fragments.add(informationTabFragment);

    if (shopInfo.hasNotice()) {
      // The presenter is told the badge is shown, matching the icon that createTabView was just
      // asked to show.
      presenter.onInfoTabBadgeShown();
    }

    // 리뷰 화면
    ShopDetailReviewFragment reviewFragment = new ShopDetailReviewFragment();
    reviewFragment.header = headerFragment;
    reviewFragment.contentCallback = ShopDetailFragment.this;
    reviewFragment.setHeaderLayout(headerLayout);
    reviewFragment.contentListener = ShopDetailFragment.this;
    reviewFragment.listener = ShopDetailFragment.this;

    int reviewListBottomPadding = 0;
    if (ShopInfoUtils.hasBottomFloatingButton(shopInfo)) {
      reviewListBottomPadding += getResources().getDimensionPixelOffset(R.dimen.bottom_rect_floating_button_outside_height);
    }
    if (!shopInfo.cartOption.isCartHidden()) {
      // 장바구니 아이템 수량바 높이
      reviewListBottomPadding += getResources().getDimensionPixelOffset(R.dimen.floating_cart_view_height);
    }
    reviewFragment.bottomPadding = reviewListBottomPadding;

    // headerListener is set only when the header implements the review HeaderListener; otherwise
    // it stays unset.
    if (headerFragment instanceof ShopDetailReviewFragment.HeaderListener) {
      reviewFragment.headerListener = (ShopDetailReviewFragment.HeaderListener)headerFragment;
    }

    contentAdapter.tabViews.add(createTabView(getResources().getString(R.string.review), false));
    contentAdapter.fragments.add(reviewFragment);

    // A limit of 2 keeps both neighbours of any of the three pages alive, so every tab stays
    // created and keeps getting header size changes.
    mContentsViewPager.setOffscreenPageLimit(2);
    mContentsViewPager.setAdapter(contentAdapter);

    if (mContentsViewPager.getCurrentItem() != currentTabPos) {
      if (mContentsViewPager.getAdapter().getCount() > 0) {
        // Clamps the requested tab into range. With three pages, 5 becomes 2 and -1 becomes 0;
        // when the pager already shows the requested index, nothing moves.
        currentTabPos = Math.min(mContentsViewPager.getAdapter().getCount() - 1, Math.max(0, currentTabPos));
        mContentsViewPager.setCurrentItem(currentTabPos);
      }
    }
    // Taken from the pager's actual item after the clamp, not from the requested index.
    currentContentFragment = contentAdapter.getContentFragment(mContentsViewPager.getCurrentItem());

    mTabLayout.setViewPager(mContentsViewPager);
    mTabLayout.setOnTabSelectedListener(tabSelectedListener);
    // Tab selection moves the pager, while tab clicks go to a separate listener object.
    mTabLayout.setOnTabClickListener(new TabClickListener(this));
  }

  public static void updateContentScrollStates(ShopDetailFragment fragment) {
    // Brings every tab except the current one in line with the header. Each dispatches its scroll
    // change and gets the current headerExpanded flag through onHeaderCollapsed. A null adapter
    // counts as zero tabs, so nothing happens.
    int itemLen;
    if(fragment.contentAdapter != null) {
      itemLen = fragment.contentAdapter.getCount();
    } else {
      itemLen = 0;
    }
    for(int i = 0; i < itemLen; i++) {
      ShopDetailContentFragment contentFragment = fragment.contentAdapter.getContentFragment(i);
      if(contentFragment != fragment.currentContentFragment)
      {
        contentFragment.dispatchScrollChange();
        contentFragment.onHeaderCollapsed(fragment.headerExpanded);
      }
    }
  }

  public void onContentScrolled(View scrollableView, int l, int t, int oldl, int oldt) {
    // Scrolls before a tab or header exists are ignored, and so are scrolls from any list other
    // than the current tab's own.
    if (currentContentFragment == null || headerFragment == null) {
      return;
    }

    if (currentContentFragment.mContentRecyclerView != scrollableView) {
      return;
    }

    View headerView = ((ShopDetailHeaderFragment) headerFragment).getView();
    // Nothing moves until the header view has been laid out, because its heights would still be 0.
    if (headerView != null && headerView.isLaidOut()) {
      int maxScroll = headerLayout.getScrollRange();
      // t is clamped to the range from 0 to the scroll range. With a range of 600, t of -50 gives
      // 0, 250 gives 250 and 900 gives 600.
      int scroll = Math.max(0, Math.min(maxScroll, t));
      // A jump of more than 20dp between two scroll events animates the header visibility change;
      // smaller steps do not.
      boolean animation = Math.abs(oldt - t) > ViewUtils.dpToPx(20.0F);
      toolbarsLayout.post(new HeaderVisibilityRunnable(this, animation));
      ShopDetailHeaderFragment header = (ShopDetailHeaderFragment) headerFragment;
      // The images move down by half the scroll while the header layout moves up by all of it. A
      // scroll of 200 puts the images at Y 100.
      header.headerShopImagesViewPager.setY(scroll != 0 ? scroll / 2.0F : 0.0F);

      // Dim the shop images once they scroll past 40% of their height
      float scrollOffset = scroll;
      float imagesHeight = header.headerShopImagesViewPager.getHeight();
      float toolbarHeight = header.getResources().getDimension(R.dimen.toolbar_height);
      float absOffset = Math.abs(scrollOffset);
      // With 1000px images and a 150px toolbar, dimStart is 400 and dimRange is 450. An offset of
      // 500 gives alpha (500-450)/450, about 0.11, and 900 gives 1.0. At 400 or below, the alpha
      // is 0.
      float dimStart = (int) (0.4F * imagesHeight);
      float dimRange = imagesHeight - toolbarHeight - dimStart;
      if (absOffset > dimStart && dimRange > 0.0F) {
        header.headerShopImagesDimMaskView.setAlpha(Math.min(1.0F, Math.max(0.0F, (absOffset - dimRange) / dimRange)));
      } else {
        header.headerShopImagesDimMaskView.setAlpha(0.0F);
      }

      // Fade out the image indicator once half of the images has scrolled away
      if (header.isAdded() && header.headerShopImagesViewPager.isLaidOut()) {
        float indicatorAlpha = 1.0F;
        // With 1000px images the half is 500. With a 150px toolbar, a scroll of 675 gives
        // 1-(175/350), which is 0.5. Up to 500 the indicator stays fully opaque.
        int halfImagesHeight = header.headerShopImagesViewPager.getHeight() / 2;
        if (scroll > halfImagesHeight) {
          float toolbarDimension = header.getResources().getDimension(R.dimen.toolbar_height);
          float half = halfImagesHeight;
          indicatorAlpha = Math.min(1.0F, Math.max(0.0F, 1.0F - (scrollOffset - half) / (half - toolbarDimension)));
        }
        header.headerShopImagesIndicatorView.setAlpha(indicatorAlpha);
      }
      // The header layout moves up by the full clamped scroll.
      headerLayout.setY(-scroll);

      // Hitting the range marks headerAtLimit, which later lets startTimer run, and hands the
      // presenter a consumer bound to this fragment.
      if (scroll == maxScroll) {
        headerAtLimit = true;
        presenter.updateScrollState(new HeaderLimitConsumer(this));
      }
      // Only a change is reported, so the tab hears each switch once rather than on every scroll
      // event.
      boolean currentHeaderExpanded = scroll == maxScroll;
      if (headerExpanded != currentHeaderExpanded) {
        headerExpanded = currentHeaderExpanded;
        currentContentFragment.onHeaderExpanded(headerExpanded);
      }
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    // The presenter is started only on a fresh creation, not when the fragment is restored from
    // saved state.
    if (savedInstanceState == null) {
      presenter.start();
    }
  }

  @Override public void onStart() {
    super.onStart();
    // Runs on every start. The tab type is null while initContents has not yet built a header.
    presenter.setTabType(currentTabType());
  }

  @Override public void onResume() {
    super.onResume();

    // Resume, then refresh, then the scroll-state update with a consumer bound to this fragment,
    // in that order on each resume.
    presenter.resume();
    presenter.refresh();

    presenter.updateScrollState(new HeaderLimitConsumer(this));
  }

  @Override public void onPause() {
    super.onPause();
    // Pausing ends any running timer and takes the counted ticks off the remaining ones.
    pauseTimer();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();

    // Disposes the timer along with the view. The field and the tick counts are left as they are.
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Drops the header reference and stops the tooltip animations.
    headerFragment = null;
    menuSearchTooltipView.clearAnimation();

    deliveryTimeTooltipView.clearAnimation();
  }

  public final void pauseTimer() {
    // With no timer running, only the subtraction below happens.
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
      disposable = null;
    }
    // For example, remainingTicks 7 and tickDecrement 3 leave 4.
    remainingTicks -= tickDecrement;
  }

  // Ticks once per second while the menu tab is shown and the header has reached its scroll limit
  public final void startTimer() {
    // All four conditions must hold, or nothing happens. The interval first fires after one second
    // on the computation scheduler, so the tick callbacks run off the main thread.
    if (currentContentFragment instanceof ShopDetailMenuFragment && disposable == null && headerAtLimit && remainingTicks > 0L) {
      disposable = Observable.interval(1L, 1L, TimeUnit.SECONDS, Schedulers.computation())
          .doOnNext(new TimerTickAction(this))
          .subscribe(new TimerTickConsumer(this), TimerErrorConsumer.INSTANCE, TimerCompleteAction.INSTANCE);
    }
  }

  @Override public boolean isHostFinishing() {
    // A detached fragment counts as finishing. setTitle and askFavoriteOnce use this to skip work.
    return getActivity() == null || getActivity().isFinishing();
  }

  @Override public void clickViewMenuInfoOnTitle() {
    // Index 1 is the information tab as built in initContents.
    if (mContentsViewPager.getCurrentItem() != 1) {
      mContentsViewPager.setCurrentItem(1);
    }
    // The info presenter is reached only when the current tab is already the information fragment.
    if (currentContentFragment instanceof ShopDetailInfoFragment) {
      ((ShopDetailInfoFragment) currentContentFragment).presenter.onViewMenuInfoClick();
    }
  }

  @Override public void initCartInfo() {
    presenter.reload();
  }

  @Override public void startBlockTouch() {
    blockTouchView.setVisibility(View.VISIBLE);
  }

  @Override public void stopBlockTouch() {
    blockTouchView.setVisibility(View.GONE);
  }

  @Override public void viewMenuInfoOnTitle() {
    // Index 0 is the menu tab.
    if (mContentsViewPager.getCurrentItem() != 0) {
      mContentsViewPager.setCurrentItem(0);
    }
  }

  @Override public void changeLeftPaddingOfToolBar() {
    presenter.changeLeftPaddingOfToolBar();
  }

  @Override public void onHeaderAction() {
    runAction(new HeaderUpdateAction(this));
  }

  @Override public void hideIconsOnToolBar() {
    // Hides the search button on both toolbars.
    toolbar.getMenu2ImageButton().setVisibility(View.GONE);
    actionsToolbar.getMenu2ImageButton().setVisibility(View.GONE);
  }

  /**
   * Shows the back arrow and the search button with gray icons on a transparent background.
   * initNoticeToolbar differs only in using the white icons.
   */
  @Override public void initToolbar() {
    actionsToolbar.getMenu2ImageButton().setVisibility(View.VISIBLE);
    toolbar.setNavIconVisibility(View.VISIBLE);
    toolbar.setNavIcon(R.drawable.btn_back_gray_44);
    toolbar.getMenu2ImageButton().setVisibility(View.VISIBLE);
    toolbar.setMenu2Icon(R.drawable.search_normal_24);
    toolbar.setBackgroundColor(ContextCompat.getColor(BDApplication.instance.appContext, R.color.transparent));
  }

  @Override public void initNoticeToolbar() {
    actionsToolbar.getMenu2ImageButton().setVisibility(View.VISIBLE);
    toolbar.setNavIconVisibility(View.VISIBLE);
    toolbar.setNavIcon(R.drawable.btn_back_white_44);
    toolbar.getMenu2ImageButton().setVisibility(View.VISIBLE);
    toolbar.setMenu2Icon(R.drawable.search_white_normal_24);
    toolbar.setBackgroundColor(ContextCompat.getColor(BDApplication.instance.appContext, R.color.transparent));
  }

  @Override public void showShopOpenAlramDialogFragment() {
    runAction(new ShopOpenAlarmAction(this));
  }

  @Override public void showShutDownShopHeaderFragment(long shopNo) {
    // Toolbar changes are made only while the fragment is added, and any exception there is
    // logged. The shutdown header is added whether or not they succeed.
    if (isAdded()) {
      try {
        showWhiteToolbar();
        mMaskingView.setVisibility(View.GONE);
      } catch (Exception e) {
        ViewUtils.log(0, getClass().getName(), e);
      }
    }
    Bundle arguments = new Bundle();
    arguments.putLong("shopNumber", shopNo);
    Fragment shutdownHeaderFragment = new ShutdownShopHeaderFragment();
    shutdownHeaderFragment.setArguments(arguments);
    // Goes into child_fragment_container rather than the header's fragment_container, and
    // headerFragment is left unchanged.
    getChildFragmentManager().beginTransaction().replace(R.id.child_fragment_container, shutdownHeaderFragment, null).commit();
  }

  /**
   * Shows the back arrow, hides the search button and paints the toolbar white.
   */
  public final void showWhiteToolbar() {
    toolbar.setNavIconVisibility(View.VISIBLE);
    toolbar.getMenu2ImageButton().setVisibility(View.GONE);
    toolbar.setBackgroundColor(ContextCompat.getColor(BDApplication.instance.appContext, R.color.white));
  }

  @Override public void onHostAction() {
    runWithHost(new HostAction(this));
  }

  @Override public void setSwipeToMaxAction() {
    runWithHost(new SwipeToMaxAction(this));
  }

  @Override public void openCart() {
    // Request code 10030 is matched in onActivityResult, so the cart is refreshed when the cart
    // screen returns RESULT_OK.
    startActivityForResult(new Intent(getActivity(), CartActivity.class), 10030);
  }

  @Override public void dismissOfflineSnackBar() {
    if (offlineSnackbar != null) {
      offlineSnackbar.setVisibility(View.GONE);
    }
  }

  @Override public void showSearchTooltipDialog() {
    menuSearchTooltipView.post(new SearchTooltipTask(this));
  }

  @Override public void foolingScroll(int offsetPx) {
    runAction(new FoolingScrollAction(this, offsetPx));
  }

  @Override public void showProgress() {
    mLoadingProgressLayout.setBackgroundResource(R.color.common_bg);
    mLoadingProgressLayout.setVisibility(View.VISIBLE);
  }

  @Override public void hideProgress() {
    mLoadingProgressLayout.setVisibility(View.GONE);
  }

  @Override public void showLoadingFailView() {
    mLoadingFailureView.show();
  }

  @Override public void showShopStatus(int shopStatus, boolean fromSearch) {
    ((ShopDetailHeaderFragment)headerFragment).presenter.showShopStatus(shopStatus, fromSearch);
  }

  @Override public void showShopEventPopup() {
    PopupScene popupScene = PopupScene.SHOP_DETAIL;
    Intent intent = new Intent(requireActivity(), EventPopupActivity.class);
    intent.putExtra("popup_scene", popupScene);
    startActivity(intent);
  }

  @Override public void onShopInfoUpdated(ShopInfo shopInfo) {
    runAction(new ShopInfoUpdateAction(this));
    askFavoriteOnce(shopInfo);
  }

  @Override public void updateToolbarTitle() {
    runWithHost(new ToolbarTitleAction(this));
  }

  @Override public void hideShopSerivceInfo() {
    shopStatusInfoLayout.setVisibility(View.GONE);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Any other request code or result, REQUEST_ADD_FAVORITE included, is ignored here.
    if (requestCode == 10030 && resultCode == Activity.RESULT_OK) {
      presenter.refreshCart(true);
    }
  }

  @Override public void refreshCartInfo() {
    presenter.refreshCartInfo();
  }

  @Override public void stopTimer() {
    presenter.stopTimer();
  }

  @Override public void showCouponBottomSheet(List<CouponDisplayModel> couponDisplayModels) {
    // Only one coupon sheet at a time. A call while one is added is dropped, and the shown sheet's
    // data is not replaced.
    if (couponFragment != null && couponFragment.isAdded()) {
      return;
    }
    couponFragment = new CouponBottomSheetFragment();
    couponFragment.setOnEventListener(new CouponEventListener(this));
    couponFragment.setOnAdapterEventListener(new CouponAdapterEventListener(this));
    couponFragment.setData(couponDisplayModels);
    couponFragment.show(getChildFragmentManager(), "coupon_bottom_sheet");
  }

  @Override public void refreshCoupon(int couponIndex) {
    if (couponFragment != null && couponFragment.isAdded()) {
      // Only the changed row is redrawn. With no sheet added, the call is ignored.
      couponFragment.getCouponAdapter().notifyItemChanged(couponIndex);
    }
  }

  @Override public void onShopStateAction() {
    runAction(new ShopStateAction(this));
  }

  @Override public void showShutDownDialog(String message) {
    runWithHost(new ShutDownDialogAction(message));
  }

  @Override public boolean handleBackPressed() {
    // Back first closes an open menu search and returns true, so the host consumes the press.
    // Otherwise false lets the host handle it.
    Fragment searchFragment = getChildFragmentManager().findFragmentByTag(ShopDetailMenuSearchFragment.TAG);
    if (searchFragment != null && searchFragment.isAdded()) {
      ((ShopDetailMenuSearchFragment) searchFragment).remove();
      return true;
    }
    return false;
  }

  @Override public void startIdentification(String ci, String di) {
    // Starts adult identification with the given ci and di and no further extra.
    startActivity(IdentificationWebActivity.createIntent(getContext(), new IdentificationWebActivity.IdentificationExtra(IdentificationWebActivity.IdentifyType.ADULT, ci, di, null)));
  }

  @Override
  public AndroidInjector<Object> androidInjector() {
    return androidInjector;
  }

  @Override public void setAdvertisingModeData(ShopInfo shopInfo) {
    // Nothing happens while the activity is missing or finishing.
    if (getActivity() != null && !getActivity().isFinishing()) {
      // The tracking info stored for this shop is later sent with the call log.
      TrackingInfo trackingInfo = (TrackingInfo) ShopTrackingStore.getInstance().get(shopInfo.shopNumber).getTrackingInfo();
      ShopCallHelper callHelper = ShopCallHelper.getInstance();
      ScreenType screenType = ScreenType.SHOP_DETAIL;
      ScreenType logScreenType = screenType == null ? ScreenType.UNKNOWN : screenType;

      // Each of the three numbers is trimmed, with null becoming an empty string.
      String phoneNumber = shopInfo.getPhoneNumber();
      String defaultNumber = "";
      String trimmedPhoneNumber;
      if (phoneNumber != null) {
        try {
          trimmedPhoneNumber = phoneNumber.trim();
        } catch (Exception e) {
          trimmedPhoneNumber = "";
        }
      } else {
        trimmedPhoneNumber = "";
      }
      String primaryPhoneNumber = shopInfo.primaryPhoneNumber;
      String trimmedPrimary;
      if (primaryPhoneNumber != null) {
        try {
          trimmedPrimary = primaryPhoneNumber.trim();
        } catch (Exception e) {
          trimmedPrimary = "";
        }
      } else {
        trimmedPrimary = "";
      }
      String secondaryPhoneNumber = shopInfo.secondaryPhoneNumber;
      String trimmedSecondary;
      if (secondaryPhoneNumber != null) {
        try {
          trimmedSecondary = secondaryPhoneNumber.trim();
        } catch (Exception e) {
          trimmedSecondary = "";
        }
      } else {
        trimmedSecondary = "";
      }
      if (trimmedSecondary == null) {
        trimmedSecondary = "";
      }
      if (trimmedPrimary == null) {
        trimmedPrimary = "";
      }
      if (trimmedPhoneNumber != null) {
        defaultNumber = trimmedPhoneNumber;
      }

      // The primary number wins, then the secondary one, then the plain phone number
      String callNumber;
      // Blank means empty after trimming. A blank primary with a set secondary picks the
      // secondary; when all three are blank, the plain number is used even if it is empty.
      if (trimmedPrimary.trim().length() > 0) {
        callNumber = trimmedPrimary;
      } else if (trimmedSecondary.trim().length() > 0) {
        callNumber = trimmedSecondary;
      } else {
        callNumber = defaultNumber;
      }

      String shopNumberText = String.valueOf(shopInfo.shopNumber);
      String shopName = shopInfo.shopName;
      boolean called;
      // Nothing is dialled for an empty number, or while callRequested is already set. The flag is
      // set before any contact work, so a repeat request in between does nothing.
      if (!ViewUtils.isEmpty(callNumber) && !callHelper.callRequested) {
        callHelper.callRequested = true;
        Context context = callHelper.context;
        // Contact work runs only when WRITE_CONTACTS is granted (0 is PERMISSION_GRANTED). Without
        // it, the number is still dialled.
        if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_CONTACTS") == 0) {
          // Remove previously auto-saved contacts before saving the shop number again
          try {
            ContentResolver contentResolver = callHelper.context.getContentResolver();
            String[] projection = {"contact_id"};
            // Collects the contact ids of data rows whose data1 equals the same marker written as
            // a nickname below, and deletes each id's raw contacts. An empty cursor is simply
            // closed.
            Cursor cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, projection, "data1=?",
                new String[]{"\ubc30\ub2ec\uc758\ubbfc\uc871_\uc790\ub3d9\uc800\uc7a5"}, null);
            if (cursor != null) {
              if (cursor.getCount() >= 1) {
                cursor.moveToFirst();
                do {
                  String contactId = cursor.getString(0);
                  callHelper.context.getContentResolver()
                      .delete(ContactsContract.RawContacts.CONTENT_URI, "contact_id = ?", new String[]{contactId});
                } while (cursor.moveToNext());
              }
              cursor.close();
            }
          } catch (SQLiteException e) {
            // A database error here is reported, and the save and the call still go ahead.
            CrashReporter.getInstance().logException(e);
          }
          // A new contact is saved only when there is a shop name and the feature config enables
          // contact saving.
          if (!ViewUtils.isEmpty(shopName) && ((FeatureConfig) ((AppComponentImpl) BDApplication.instance.appComponent).featureConfigProvider.get()).isContactSaveEnabled()) {
            ContentValues values = new ContentValues();
            // Creates an empty raw contact with aggregation mode 3, then adds three data rows to
            // it: the chosen number as phone type 1, the shop name as a name, and the marker as a
            // nickname. The delete above looks for that marker the next time.
            values.put("contact_id", Integer.valueOf(0));
            values.put("aggregation_mode", Integer.valueOf(3));
            try {
              long rawContactId = ContentUris.parseId(callHelper.context.getContentResolver()
                  .insert(ContactsContract.RawContacts.CONTENT_URI, values));
              values.clear();
              values.put("raw_contact_id", Long.valueOf(rawContactId));
              values.put("mimetype", "vnd.android.cursor.item/phone_v2");
              values.put("data2", Integer.valueOf(1));
              values.put("data1", callNumber);
              callHelper.context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
              values.clear();
              values.put("raw_contact_id", Long.valueOf(rawContactId));
              values.put("mimetype", "vnd.android.cursor.item/name");
              values.put("data1", shopName);
              callHelper.context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
              values.clear();
              values.put("raw_contact_id", Long.valueOf(rawContactId));
              values.put("mimetype", "vnd.android.cursor.item/nickname");
              values.put("data1", "\ubc30\ub2ec\uc758\ubbfc\uc871_\uc790\ub3d9\uc800\uc7a5");
              callHelper.context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            } catch (IllegalStateException | IllegalArgumentException e) {
            } catch (NullPointerException e) {
              // A null pointer is reported, with an extra log line when the resolver itself is
              // null. The other two insert failures are dropped without a report. Either way,
              // dialling follows.
              CrashReporter crashReporter = CrashReporter.getInstance();
              if (callHelper.context.getContentResolver() == null) {
                crashReporter.getLogger().log("context.getContentResolver() == null");
              }
              crashReporter.logException(e);
            }
          }
        }
        callHelper.dial(callNumber);
        called = true;
      } else {
        called = false;
      }
      if (called) {
        // The call log is sent at most once every three hours per shop
        boolean shouldSendCallLog;
        if (shopNumberText == null) {
          shouldSendCallLog = false;
        } else {
          HistoryEntity history = ((AppComponentImpl) BDApplication.instance.appComponent).historyDatabaseProvider.get().database.historyDao().find(shopNumberText, "call");
          // The last call time is read as millisecond text from the history entry under "call",
          // and a missing entry counts as 0, so the first call sends. A call 2 hours ago gives
          // 7200 s, below 10800, so no log is sent; 3 hours or more sends.
          long lastCallTime = history != null ? Long.parseLong(history.value) : 0L;
          shouldSendCallLog = (System.currentTimeMillis() - lastCallTime) / 1000L >= 10800L;
        }
        if (shouldSendCallLog) {
          new SendCallLogUseCase(((AppComponentImpl) BDApplication.instance.appComponent).callLogRepositoryProvider.get(), AppSchedulers.subscribeOn, AppSchedulers.observeOn)
              .execute(new SendCallLogUseCase.Params(shopNumberText, logScreenType.getValue(), trackingInfo), new CallLogCallback(callHelper));
        }
        // The shop call is reported on every dial for a non-zero shop number, without the
        // three-hour limit.
        if (shopInfo.shopNumber != 0L) {
          new SendShopCallUseCase(((AppComponentImpl) BDApplication.instance.appComponent).shopCallRepositoryProvider.get(), AppSchedulers.subscribeOn, AppSchedulers.observeOn)
              .execute(new SendShopCallUseCase.Params(shopInfo.shopNumber), new ShopCallCallback(callHelper));
        }
      }
    }
  }

  @Override public void hideShareButtonProgress() {
    shopShareLoadingProgress.setVisibility(View.GONE);
  }

  @Override public void showShareButtonProgress() {
    shopShareLoadingProgress.setVisibility(View.VISIBLE);
  }

  @Override public void openShopSearchFragment(long shopNumber) {
    Bundle arguments = new Bundle();
    // The search screen gets the shop number under its own key, "shop_number".
    arguments.putLong("shop_number", shopNumber);
    Fragment searchFragment = new ShopDetailMenuSearchFragment();
    searchFragment.setArguments(arguments);
    AccessibilityUtil.hideOthersForAccessibility(searchFragment,
        Arrays.asList(new View[]{toolbarsLayout, bottomLayout, mContentsViewPager, headerLayout}));
    // commitAllowingStateLoss lets this run even after the state is saved, but the transaction is
    // then lost on restore. Replacing child_fragment_container removes a shutdown header placed
    // there, and the TAG lets handleBackPressed find the search.
    getChildFragmentManager().beginTransaction().replace(R.id.child_fragment_container, searchFragment, ShopDetailMenuSearchFragment.TAG).commitAllowingStateLoss();
  }

  @Override public void announceForAccessibility(String message) {
    AccessibilityUtil.sendAccessibilityAnnouncement(message);
  }

  /**
   * Holds the title view of one tab. createTabView stores each instance as its tab view's tag.
   */
  public static class TabViewHolder  {
    @BindView(R.id.contentTabTitleTextView) public TextView titleTextView;
    public TabViewHolder (View view) {
      ButterKnife.bind(this, view);
    }
  }
}
