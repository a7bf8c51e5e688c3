/*
 * Shows one shop list page per category in a swipeable pager with a tab strip, opening on the
 * category named by the intent's extra or by a shop list link. setupViews builds the adapter from
 * the ActivityServices items and picks the start page. Tab selection, pausing and reloads report
 * screens to AnalyticsTracker through trackScreen and trackScreens, which first fetch category
 * data asynchronously in withAnalyticsData. selectedPosition is shared by these paths and
 * remembers the last tracked page. Location change events rebuild the pages at once, or on the
 * next resume if they arrive while the screen is in the background.
 */
package com.privalio.ui.shoplist.pager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;
import android.util.SparseArray;
import android.view.Gravity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.ActivityServices;
import com.privalio.analytics.screen.ScreenNameFormatter;
import com.privalio.analytics.tracker.AnalyticsTracker;
import com.privalio.presentation.base.BaseActivity;
import com.privalio.data.provider.DataProvider;
import com.galradex.json.main.CategoryItem;
import com.privalio.domain.category.CategoryRepository;
import com.privalio.domain.model.CategoryResult;
import com.privalio.domain.event.EventBusRegistry;
import com.privalio.domain.event.LocationChangedEvent;
import com.privalio.domain.model.SessionManager;
import com.privalio.domain.session.SessionState;
import com.privalio.domain.usecase.DefaultObserver;
import com.privalio.domain.usecase.ShopListUseCase;
import com.privalio.presentation.base.BaseExtra;
import com.privalio.presentation.widget.ErrorSnackBar;
import com.privalio.presentation.widget.FloatingCartView;
import com.privalio.ui.Navigator;
import com.privalio.ui.drawer.DrawerMenuController2;
import com.privalio.ui.drawer.MenuDrawerFragment;
import com.privalio.util.StringUtils;
import com.privalio.util.ToastUtils;
import com.privalio.widget.PrivalioToolbar;
import com.privalio.widget.PagerSlidingTabStrip;
import com.renrinex.R;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.beans.ConstructorProperties;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import lombok.Builder;
import lombok.NonNull;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopListPagerActivity extends BaseActivity {
    /**
     * Message codes handled by ActivityHandler; MESSAGE_MENU1_ICON_CLICK is sent by the first
     * toolbar icon when it must close the popup menu first.
     */
    private static final int MESSAGE_SHOW_POPUP = 1;
    private static final int MESSAGE_MENU1_ICON_CLICK = 2;

    @BindView(R.id.shop_list_pager_activity_viewpager) ViewPager mViewPager;
    @BindView(R.id.shop_list_pager_tab_container) PagerSlidingTabStrip mTab;
    @BindView(R.id.shop_list_pager_drawer_layout) DrawerLayout drawerLayout;
    @BindView(R.id.privalio_toolbar) PrivalioToolbar privalioToolbar;
    @BindView(R.id.snackbar) ErrorSnackBar snackbar;
    @BindView(R.id.shop_list_cart_view) FloatingCartView cartView;

    private Extra extra;
    private ActivityHandler handler;

    /**
     * Replaced by every setupViews call and set to null in onDestroy, after which trackCurrentPage
     * returns early.
     */
    protected ShopPagerAdapter pagerAdapter;
    private ScreenTracker screenTracker;

    // Page whose screen was last tracked, -1 until one is
    private int selectedPosition = -1;

    public static Intent createIntent(Context context, String categoryCode) {
        // A null category code is stored as an empty string, so readers of the extra get a
        // non-null code.
        Extra extra = Extra.builder()
                .categoryCode(StringUtils.nullToEmpty(categoryCode))
                .build();
        Intent intent = new Intent(context, ShopListPagerActivity.class);
        intent.putExtra("com.privalio.EXTRA", extra);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_list_pager_activity);
        // Must follow setContentView so the @BindView fields are found in the inflated layout;
        // every later step uses those views.
        ButterKnife.bind(this);
        setDrawerEnabled(false);
        handler = new ActivityHandler(this);
        // extraOf returns null when the intent has neither the extra nor a hierarchical link;
        // setupViews then uses an empty category code.
        extra = extraOf(getIntent());

        // Registered only after the views are bound, because onLocationChangedEvent works on the
        // pager, tabs and snackbar; it is unregistered in onDestroy.
        EventBusRegistry.register(this);

        MenuDrawerFragment navigationDrawerFragment = (MenuDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.menu_drawer_fragment);
        // The drawer fragment comes from the layout and needs the DrawerLayout to open and close.
        navigationDrawerFragment.setDrawerLayout(drawerLayout);
        setupViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        extra = (Extra) getIntent().getSerializableExtra("com.privalio.EXTRA");
        // Rebuilds the menus, adapter, tab strip and screen tracker from scratch.
        setupViews();
    }

    @Override
    public void onDestroy() {
        EventBusRegistry.unregister(this);
        super.onDestroy();
        pagerAdapter = null;
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press; the activity closes only when the drawer is already
        // shut.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public String getScreenName() {
        // No single name for the activity; names are built per page by trackScreen and
        // trackScreens.
        return null;
    }

    @Override
    protected void onPause() {
        // Runs before super so the exit of the visible page is reported while the pager and
        // adapter are still in place.
        trackCurrentPage();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart view is refreshed on every resume, then any location change that arrived in the
        // background is applied.
        updateCart();

        refreshOnResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private List<CategoryItem> loadShops() {
        List<CategoryItem> loadedCartItems = ActivityServices.from(this).getItems();
        // On an empty list the activity shows an error toast and finishes, yet the empty list is
        // still returned to the caller.
        if (loadedCartItems.isEmpty()) {
            finishWithError();
        }
        return loadedCartItems;
    }

    private void finishWithError() {
        ToastUtils.show(getApplicationContext(), getString(R.string.error_message_common_exception));
        finish();
    }

    private void updateCart() {
        cartView.refresh();
    }

    private void setupViews() {
        setupMenu1Listener();
        setupMenu2Listener();
        DrawerMenuController2 menuController2 = new DrawerMenuController2(this);
        menuController2.setOnReloadListener(this::reloadContent);
        // The popup menu gets the drawer controller's items; its reload listener calls
        // reloadContent.
        setPopupMenu(menuController2.getMenuItems(), 5);
        setPopupMenuClickListener(menuController2.getMenuClickListener());

        // A new adapter replaces any earlier one, so each call starts from a fresh set of pages.
        pagerAdapter = new ShopPagerAdapter(getSupportFragmentManager(), loadShops());
        mViewPager.setAdapter(pagerAdapter);

        mTab.setViewPager(mViewPager);

        final String initialCategoryCode = (extra != null) ? StringUtils.nullToEmpty(extra.getCategoryCode()) : "";
        final int initialPosition = pagerAdapter.getPosition(initialCategoryCode);
        // The adapter resolves the code to a position and is told the start page before the pager
        // moves there.
        pagerAdapter.setInitialPosition(initialPosition);
        mViewPager.setCurrentItem(initialPosition);
        mTab.setOnTabSelectedListened(tabListener);
        // A fresh tracker each setup; tab selections and navigation openings are reported to it.
        screenTracker = new ScreenTracker();
    }

    public void refreshFragments() {
        SparseArray<WeakReference<ShopListFragment>> fragmentSparseArray = pagerAdapter.getFragments();
        // The array is walked by index, and keyAt turns each index into the key used for the
        // lookup, since keys need not run from 0 without gaps.
        for (int position = 0; position < fragmentSparseArray.size(); position++) {
            WeakReference<ShopListFragment> weakReference = fragmentSparseArray.get(fragmentSparseArray.keyAt(position));
            // Skips entries whose fragment has been collected or is not added to the activity.
            if (weakReference == null || weakReference.get() == null || !weakReference.get().isAdded()) {
                continue;
            }
            weakReference.get().refresh();
        }
    }

    private void setupMenu1Listener() {
        privalioToolbar.setOnMenu1IconClickListener((view) -> {
            // With the popup closed the navigation screen opens at once; otherwise the popup is
            // dismissed and navigation opens 200 ms later through ActivityHandler.
            if (!isPopupMenuShowing()) {
                openNavigation();
            } else {
                dismissPopupMenu();
                handler.sendEmptyMessageDelayed(MESSAGE_MENU1_ICON_CLICK, 200);
            }
        });
    }

    private void setupMenu2Listener() {
        privalioToolbar.setOnMenu2IconClickListener((view -> {
            // The second icon toggles the popup menu.
            if (!isPopupMenuShowing()) {
                showPopupMenu();
            } else {
                dismissPopupMenu();
            }
        }));
    }

    private void openNavigation() {
        // The screen tracker is told before the navigation screen starts.
        screenTracker.onNavigationOpened();
        Navigator.startNavigation(ShopListPagerActivity.this, false);
    }

    /**
     * The screen's extra; for an intent with the app's shop list link instead
     * (privalio://./shopList?shopList_category=...), the link's category.
     */
    static Extra extraOf(Intent intent) {
        Extra extra = (Extra) intent.getSerializableExtra("com.privalio.EXTRA");
        // Uri.getQueryParameter throws for opaque URIs, so the link is read only when the data is
        // hierarchical; a missing shopList_category becomes an empty code.
        if (extra == null && intent.getData() != null && intent.getData().isHierarchical()) {
            extra = Extra.builder()
                    .categoryCode(StringUtils.nullToEmpty(intent.getData().getQueryParameter("shopList_category")))
                    .build();
        }
        return extra;
    }

    public static class Extra extends BaseExtra {
        @Builder
        @ConstructorProperties({"categoryCode"})
        Extra(String categoryCode) {
            this.categoryCode = categoryCode;
        }

        private String categoryCode;

        public String getCategoryCode() {
            return categoryCode;
        }
    }

    /**
     * Holds the activity only weakly, so delayed messages do not keep it in memory; messages that
     * arrive after it is collected or while it is finishing are dropped.
     */
    private static final class ActivityHandler extends Handler {

        private WeakReference<ShopListPagerActivity> activityRef;

        public ActivityHandler(ShopListPagerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ShopListPagerActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MESSAGE_SHOW_POPUP:
                    activity.showPopupMenu();
                    break;
                case MESSAGE_MENU1_ICON_CLICK:
                    activity.openNavigation();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reports the switch from the previously tracked page to the selected one, then records the
     * new page and sets the toolbar title.
     */
    PagerSlidingTabStrip.OnTabSelectedListener tabListener = new PagerSlidingTabStrip.OnTabSelectedListener() {
        @Override
        public void onTabSelected(int position) {
            final String categoryName = pagerAdapter.getCategoryName(position);
            // With selectedPosition at -1 (nothing tracked yet) this is an empty list, and the
            // previous screen name becomes null.
            final List<ShopItem> beforeShopItemList = getShopItems(selectedPosition);
            final SessionState sessionState = SessionManager.getInstance().getSessionState().getValue();

            // The positions, name, item list and session state are taken now, before the
            // asynchronous fetch, so the report describes this switch even though selectedPosition
            // changes right after.
            trackScreens(position, selectedPosition, (nextScreenName, beforeScreenName) -> {
                AnalyticsTracker.getInstance().trackTabSelected(nextScreenName, beforeScreenName, categoryName, beforeShopItemList,
                        sessionState.getUserInfo().getUserId());
            });
            screenTracker.onCategorySelected(categoryName);
            // Set at once rather than in the callback, so the next selection or pause compares
            // against this page.
            setSelectedPosition(position);
            privalioToolbar.setTitle(pagerAdapter.getPageTitle(position));
        }
    };

    private void trackCurrentPage() {
        // Nothing to report before setupViews, after onDestroy, or when there are no pages.
        if (pagerAdapter == null || mViewPager == null || pagerAdapter.getCount() == 0) {
            return ;
        }

        int currentPosition = mViewPager.getCurrentItem();
        // The item list is read now, while the page is current, and sent once the analytics data
        // arrives.
        final List<ShopItem> shopItemList = ((ShopListFragment) pagerAdapter.getItem(currentPosition)).getShopItems();
        trackScreen(currentPosition, screenName -> {
            AnalyticsTracker.getInstance().trackScreenExit(screenName, shopItemList);
        });
        // Marks the paused page as tracked, so the next tab selection reports it as the page that
        // was left.
        setSelectedPosition(currentPosition);
    }

    private List<ShopItem> getShopItems(int position) {
        // -1 means no page tracked yet and yields an empty list instead of an adapter lookup.
        if (position == -1) {
            return new ArrayList<>();
        }
        return ((ShopListFragment) pagerAdapter.getItem(position)).getShopItems();
    }

    private void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private void reloadContent() {
        // Closes the popup, refreshes the live pages and reports the current page as a new screen
        // view.
        dismissPopupMenu();
        refreshFragments();

        trackScreen(mViewPager.getCurrentItem(), screenName -> {
            AnalyticsTracker.getInstance().trackScreen(screenName);
        });
    }

    /**
     * Delivered on the main thread, which the view work in applyLocationChange needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChangedEvent(LocationChangedEvent event) {
        // In the background the change is only flagged; refreshOnResume applies it once the screen
        // is visible again.
        if (isInBackground()) {
            setPendingLocationChange(true);
        } else {
            applyLocationChange();
        }
    }

    private void refreshOnResume() {
        if (hasPendingLocationChange()) {
            // The flag is cleared first, so one pending change is applied once.
            setPendingLocationChange(false);
            applyLocationChange();
        }
    }

    private void applyLocationChange() {
        final List<CategoryItem> cartItems = loadShops();
        // If the tracked page no longer exists the pager jumps to the first page without
        // animation: selectedPosition 4 with 3 new items gives 4 > 2 and resets to 0.
        if (selectedPosition > cartItems.size() - 1) {
            selectedPosition = 0;
            mViewPager.setCurrentItem(0, false);
        }

        pagerAdapter.updateItems(cartItems);
        // The tab strip is redrawn after the adapter takes the new items, then the live pages
        // reload and the snackbar announces the change.
        mTab.notifyDataSetChanged();
        refreshFragments();
        snackbar.setText(getString(R.string.location_changed_message));
        snackbar.show();
    }

    private void trackScreen(int position, @NonNull Consumer<String> screenNameConsumer) {
        withAnalyticsData(analyticsData -> {
            String screenName = position >= 0
                    ? ScreenNameFormatter.format(pagerAdapter.getCategoryName(position),
                            analyticsData.getFirstCategory().getName(), analyticsData.getSecondCategory().getName(), analyticsData.getThirdCategory().getName())
                    : null;
            screenNameConsumer.accept(screenName);
        });
    }

    /**
     * Same naming as trackScreen for two positions, passed on as (selected, previous); for example
     * (2, -1) gives a name for page 2 and null.
     */
    private void trackScreens(int position, int otherPosition, @NonNull BiConsumer<String, String> screenNamesConsumer) {
        withAnalyticsData(analyticsData -> {
            String screenName = position >= 0
                    ? ScreenNameFormatter.format(pagerAdapter.getCategoryName(position),
                    analyticsData.getFirstCategory().getName(), analyticsData.getSecondCategory().getName(), analyticsData.getThirdCategory().getName())
                    : null;
            String otherScreenName = otherPosition >= 0
                    ? ScreenNameFormatter.format(pagerAdapter.getCategoryName(otherPosition),
                    analyticsData.getFirstCategory().getName(), analyticsData.getSecondCategory().getName(), analyticsData.getThirdCategory().getName())
                    : null;
            screenNamesConsumer.accept(screenName, otherScreenName);
        });
    }

    private void withAnalyticsData(@NonNull Consumer<CategoryResult> completionConsumer) {
        // Each call runs a new ShopListUseCase on the data provider's thread executor, with its
        // post-execution thread, and the consumer runs only when a result is emitted.
        ShopListUseCase useCase = new ShopListUseCase(
                CategoryRepository.getInstance(),
                DataProvider.getThreadExecutor(),
                DataProvider.getPostExecutionThread());
        useCase.execute(new DefaultObserver() {
            @Override
            public void onNext(Object result) {
                onCategoryResult((CategoryResult) result);
            }

            public void onCategoryResult(CategoryResult categoryResult) {
                // Exceptions thrown by the consumer stop here and go no further than this
                // observer.
                try {
                    completionConsumer.accept(categoryResult);
                } catch (Exception e) {
                }
            }
        });
    }
}
