/*
 * Hosts a tabbed pager of shop lists for the category code given in the launch extra, and
 * implements ShopListView so ShopListPresenter can drive it: set categories, select pages, toggle
 * progress, load errors, tabs and the list-option bar. Pages reach the activity through the host
 * interface and get their Dagger injector from it. The DeliveryOperationSnackbar and the floating
 * cart share the bottom of the screen: the snackbar's dismissed and collapsed flags decide where
 * the cart is moved and what getOfflineHeight reports. Location changes arrive over EventBus and
 * trigger a presenter reload, which waits for onStart while the activity is in the background.
 */
package com.privalio.presentation.ui.shoplist.baera;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.privalio.presentation.ui.location.LocationActivity;
import com.privalio.presentation.ui.shoplist.baera.page.BaeraShopListFragment;
import com.privalio.presentation.widget.ErrorSnackBar;
import com.privalio.presentation.widget.FloatingCartView;
import com.privalio.presentation.widget.listoption.GlobalListOptionView;
import com.privalio.widget.PrivalioToolbar;
import com.privalio.widget.PagerSlidingTabStrip;
import com.renrinex.R;
import com.dalberio.library.design.widget.LoadingFailView;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import app.di.android.support.InjectionHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.presentation.ui.shoplist.baera.CartClickListener;
import app.core.presentation.ui.shoplist.baera.DelayedCartRunnable;
import app.core.presentation.ui.shoplist.baera.ListOptionViewListener;
import app.core.presentation.ui.shoplist.baera.Menu2ClickListener;
import com.app.widget.NavIconClickListener;
import app.core.presentation.ui.shoplist.baera.PageTransformer;
import app.core.presentation.ui.shoplist.baera.RetryClickListener;
import app.core.presentation.ui.shoplist.baera.ShopListPagerAdapter;
import app.core.presentation.ui.shoplist.baera.ShopListPresenter;
import app.core.presentation.ui.shoplist.baera.ShopListView;
import app.core.presentation.ui.shoplist.baera.TabSelectedListener;
import app.core.presentation.ui.shoplist.baera.page.model.DeliveryOperationInfo;
import app.core.presentation.ui.common.view.util.ViewUtils;
import com.privalio.presentation.base.BaseActivity;
import app.core.presentation.base.BaseArgs;
import app.core.type.ShopType;
import app.core.domain.category.ShopCategory;
import com.privalio.domain.event.LocationChangedEvent;
import app.core.domain.listoption.AddListOptionUseCase;
import app.core.domain.listoption.ClearListOptionUseCase;
import app.core.domain.listoption.GetShopListOptionUseCase;
import app.core.domain.listoption.ListOptionCategory;
import app.core.domain.listoption.ListOptionDelivery;

import java.util.List;
import java.util.Objects;

import androidx.core.view.ViewCompat;

public class BaeraShopListPagerActivity extends BaseActivity implements ShopListView, BaeraShopListFragment.ShopListHost, HasAndroidInjector {
    public static final int defaultPosition = 0;
    @BindView(com.renrinex.R.id.privalio_toolbar)
    public PrivalioToolbar privalioToolbar;
    @BindView(com.renrinex.R.id.snackbar)
    public ErrorSnackBar snackbar;
    @BindView(com.renrinex.R.id.viewpager)
    public ViewPager viewPager;
    @BindView(com.renrinex.R.id.tab_container)
    public PagerSlidingTabStrip tab;
    @BindView(com.renrinex.R.id.floating_cart)
    public FloatingCartView floatingCartView;
    @BindView(com.renrinex.R.id.progressLayout)
    public ViewGroup progressLayout;
    @BindView(com.renrinex.R.id.loadingFailView)
    public LoadingFailView loadingFailView;
    @BindView(com.renrinex.R.id.shop_list_pager_list_optionview)
    public GlobalListOptionView listOptionView;
    @BindView(com.renrinex.R.id.eatout_snackbar)
    public DeliveryOperationSnackbar deliveryOperationSnackbar;
    @BindView(com.renrinex.R.id.shop_list_pager_list_option_anchorView)
    public View listOptionAnchorView;
    /**
     * Its categories list is rewritten in place by setShopCategories, and the same instance is
     * handed to the pager in onCreate.
     */
    public ShopListPagerAdapter pagerAdapter;
    public DispatchingAndroidInjector<Object> androidInjector;
    public ShopListPresenter presenter;
    /**
     * The five list-option fields go, in this order, to listOptionView.initialize along with the
     * shop type code.
     */
    public GetShopListOptionUseCase listOptionSort;
    public AddListOptionUseCase listOptionFilter;
    public ListOptionDelivery listOptionDelivery;
    public ListOptionCategory listOptionCategory;
    public ClearListOptionUseCase listOptionArea;
    /**
     * Set by onLocationChangedEvent only while in the background, and cleared in onStart when the
     * deferred reload runs.
     */
    public boolean pendingLocationRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate and before presenter, pagerAdapter and the
        // list-option fields are used below.
        InjectionHelper.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baera_shops_pager);

        // Without the extra there is no category to load, so the screen closes at once; the early
        // return also skips the listener setup and the EventBus registration below.
        ShopListExtra extra = (ShopListExtra) getIntent().getSerializableExtra("com.privalio.EXTRA");
        if (extra == null) {
            finish();
            return;
        }

        String screenFilterId = extra.categoryCode;
        String toolbarTitle = extra.title;

        floatingCartView.setOnCartClickListener(new CartClickListener(this));

        ViewCompat.setOnApplyWindowInsetsListener(viewPager, PageTransformer.INSTANCE);
        viewPager.setAdapter(pagerAdapter);
        // The tab strip is attached after the adapter has been set, so it follows the pager that
        // already has its pages.
        tab.setViewPager(viewPager);
        tab.setOnTabSelectedListened(new TabSelectedListener(this));
        privalioToolbar.setOnNavIconClickListener(new NavIconClickListener(this));
        privalioToolbar.setOnMenu2IconClickListener(new Menu2ClickListener(this));

        // Only a non-empty title replaces the toolbar's current one.
        if (!ViewUtils.isEmpty(toolbarTitle)) {
            privalioToolbar.setTitle(toolbarTitle);
        }
        // The retry listener keeps the same screenFilterId, so a retry loads the same category
        // again.
        loadingFailView.setOnRetryClick(new RetryClickListener(this, screenFilterId));

        listOptionView.initialize(ShopType.RIDERS.getCode(), this, listOptionSort, listOptionFilter, listOptionDelivery, listOptionCategory, listOptionArea);
        listOptionView.setScreenName(GlobalListOptionView.ScreenName.BAERA);
        listOptionView.setListOptionViewListener(new ListOptionViewListener(this));

        presenter.load(screenFilterId);

        // Registration comes last, after load has started, so location events are only handled
        // once the screen is fully set up.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChangedEvent(LocationChangedEvent event) {
        // Only events whose changed flag is set cause a reload.
        if (event.changed) {
            // While stopped, the reload is deferred until onStart
            if (isInBackground()) {
                pendingLocationRefresh = true;
            } else {
                presenter.reload();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extra; unlike onCreate, a missing
        // extra here keeps the current screen instead of finishing it.
        setIntent(intent);
        ShopListExtra extra = (ShopListExtra) getIntent().getSerializableExtra("com.privalio.EXTRA");
        if (extra == null) {
            return;
        }
        String screenFilterId = extra.categoryCode;
        presenter.load(screenFilterId);
    }

    @Override
    public void onStart() {
        // The flag is reset before reloading, so each deferred location change triggers one
        // reload; this happens before super.onStart.
        if (pendingLocationRefresh) {
            pendingLocationRefresh = false;
            presenter.reload();
        }
        super.onStart();
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    public void showLoadingFail() {
        loadingFailView.show();
    }

    @Override
    public void hideLoadingFail() {
        loadingFailView.hide();
    }

    @Override
    public void showProgress() {
        // The progress view is inflated only when the container is empty, so repeated calls reuse
        // it; being clickable, it keeps taps from reaching the list beneath while loading.
        if (progressLayout.getChildCount() == 0) {
            View view = getLayoutInflater().inflate(R.layout.view_common_progressbar, progressLayout, false);
            view.setBackgroundColor(ViewUtils.getColor(this, R.color.gray7));
            view.setClickable(true);
            progressLayout.addView(view);
        }
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // Removing the child means the next showProgress inflates a fresh progress view.
        if (progressLayout.getChildCount() > 0) {
            progressLayout.removeAllViews();
        }
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public com.privalio.presentation.base.mvp.BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showLocationChangedMessage() {
        // Skipped while the activity is finishing; otherwise the message appears after a 1100 ms
        // delay.
        if (isFinishing()) {
            return;
        }
        snackbar.setText(R.string.location_changed_message);
        snackbar.showWithDelay(1100L);
    }

    @Override
    public void hideTab() {
        tab.setVisibility(View.GONE);
    }

    @Override
    public void showTab() {
        tab.setVisibility(View.VISIBLE);
    }

    @Override
    public void collapseListOption() {
        listOptionView.setExpanded(false);
    }

    @Override
    public void setShopCategories(List<ShopCategory> shopCategories) {
        // The adapter's category list is replaced in place, and then every page already created is
        // retargeted to the category now at its position. Positions with no fragment yet, and
        // fragments without arguments, are skipped. A presenter that exists is also told the new
        // code.
        ShopListPagerAdapter adapter = pagerAdapter;
        adapter.categories.clear();
        adapter.categories.addAll(shopCategories);

        for (int i = 0; i < adapter.categories.size(); i++) {
            BaeraShopListFragment fragment = adapter.fragments.get(i);
            if (fragment != null) {
                // For example, if the new list is [A, B, C] and a fragment exists at index 1, its
                // "display_category_code" argument becomes B's categoryCode.
                String screenCode = adapter.categories.get(i).categoryCode;
                Bundle bundle = fragment.getArguments();
                if (bundle != null) {
                    bundle.putString("display_category_code", screenCode);
                    if (fragment.presenter != null) {
                        fragment.presenter.updateCategoryCode(screenCode);
                    }
                }
            }
        }

        // Both the adapter and the tab strip are notified, so the pages and the tab titles match
        // the new list.
        adapter.notifyDataSetChanged();
        tab.notifyDataSetChanged();
    }

    @Override
    public void selectPage(int index) {
        // Passing false jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(index, false);
    }

    @Override
    public void refreshFloatingCart() {
        floatingCartView.refresh();
    }

    @Override
    public void refreshPagerAdapter() {
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDeliveryOperationInfo(DeliveryOperationInfo info) {
        // Nothing is touched once the activity is destroyed. After the title, HTML content, icon
        // and colour are filled in, dismiss() sets the snackbar's dismissed flag, makes it
        // INVISIBLE and posts its DismissRunnable 300 ms later.
        if (isDestroyed()) {
            return;
        }
        deliveryOperationSnackbar.setTitle(info.title);
        deliveryOperationSnackbar.setContent(info.content);
        deliveryOperationSnackbar.setIconUrl(info.iconUrl);
        deliveryOperationSnackbar.setBackgroundViewColor(info.backgroundColor);
        deliveryOperationSnackbar.dismiss();
    }

    @Override
    public void hideDeliveryOperation() {
        deliveryOperationSnackbar.hide();
    }

    @Override
    public void resetDeliveryOperation() {
        deliveryOperationSnackbar.reset();
    }

    @Override
    public void selectTabDelayed(int index) {
        // The snackbar's handler is used to run DelayedCartRunnable with the index 200 ms later.
        deliveryOperationSnackbar.postDelayed(new DelayedCartRunnable(this, index), 200);
    }

    @Override
    public void moveFloatingCart(int yOffset) {
        // The cart is moved only while the snackbar's dismissed flag is false, which is the state
        // in which getOfflineHeight reports 0.
        if (!deliveryOperationSnackbar.dismissed) {
            floatingCartView.animateTranslateUp(yOffset);
        }
    }

    @Override
    public void updatePadding(boolean isOperating, int offlineHeight) {
        presenter.updatePadding(isOperating, offlineHeight);
    }

    @Override
    public void showListOption() {
        listOptionView.setVisibility(View.VISIBLE);
        listOptionAnchorView.setVisibility(View.VISIBLE);
        listOptionView.refresh(true);   // the bar's sort and filter chips of this list (none: it hides again)
    }

    @Override
    public void hideListOption() {
        listOptionView.setVisibility(View.GONE);
        listOptionAnchorView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Throws NullPointerException if listOptionView was never bound, before the default back
        // handling runs.
        Objects.requireNonNull(listOptionView);
        super.onBackPressed();
    }

    @Override
    public void openLocationSetting() {
        LocationActivity.LocationArgs locationArgs = new LocationActivity.LocationArgs();
        // Opens the location screen as optional and names this class as the caller; its result
        // comes back under request code 10040.
        locationArgs.mandatory = false;
        locationArgs.callerName = this.getClass().getSimpleName();
        Intent intent = new Intent(this, LocationActivity.class).putExtra("com.privalio.EXTRA", locationArgs);
        startActivityForResult(intent, 10040);
    }

    @Override
    public void onListClosed() {
        // hide() only acts while the snackbar's dismissed flag is set and no hide is already
        // running. The cart is reset to offset 0 only when that flag is still set after the call.
        deliveryOperationSnackbar.hide();
        if (!deliveryOperationSnackbar.dismissed) {
            floatingCartView.animateTranslateUp(0);
        }
    }

    @Override
    public void onRetry() {
        // The snackbar is collapsed on retry only when its dismissed flag is set; collapse()
        // returns at once if it is already collapsed.
        if (deliveryOperationSnackbar.dismissed) {
            deliveryOperationSnackbar.collapse();
        }
    }

    @Override
    public int getOfflineHeight() {
        // 0 while the snackbar's dismissed flag is false, otherwise its collapsed or expanded
        // height in pixels.
        return deliveryOperationSnackbar.getBackgroundViewHeight();
    }

    /**
     * Serializable launch arguments, passed under the key "com.privalio.EXTRA".
     */
    public static class ShopListExtra extends BaseArgs {
        /**
         * Passed to presenter.load and to the retry listener; title is shown only when it is
         * non-empty.
         */
        public String categoryCode;
        public String title;

        public ShopListExtra(String categoryCode, String title) {
            this.categoryCode = categoryCode;
            this.title = title;
        }
    }
}
