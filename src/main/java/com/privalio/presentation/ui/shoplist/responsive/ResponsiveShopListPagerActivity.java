/*
 * Shows a toolbar titled from the launch intent, a tab strip over a ViewPager of per-category
 * shop-list pages, a list-option bar, a floating cart, a load-failure view and a progress overlay.
 * ShopListPresenter drives the screen through the ShopListPagerView methods here, such as
 * setShopCategories, showTab and showProgress. Each page fragment reports back through
 * ShopListPageListener, and those calls are either passed on to the presenter or turned into
 * actions run with runAction. onCreate wires every view and listener before presenter.start(). The
 * pager adapter is attached to the ViewPager only when categories first arrive.
 */
package com.privalio.presentation.ui.shoplist.responsive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.privalio.presentation.ui.shoplist.baera.DeliveryOperationSnackbar;
import com.privalio.presentation.ui.shoplist.responsive.page.ResponsiveShopListFragment;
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
import app.core.domain.category.ShopCategory;
import app.core.domain.listoption.AddListOptionUseCase;
import app.core.domain.listoption.ClearListOptionUseCase;
import app.core.domain.listoption.GetShopListOptionUseCase;
import app.core.domain.listoption.ListOptionCategory;
import app.core.domain.listoption.ListOptionDelivery;
import com.privalio.presentation.base.BaseActivity;
import app.core.presentation.base.BaseArgs;
import app.main.presentation.ui.shoplist.responsive.EmptyRetryAction;
import app.main.presentation.ui.shoplist.responsive.ListOptionViewListener;
import app.main.presentation.ui.shoplist.responsive.OpenShopDetailAction;
import app.main.presentation.ui.shoplist.responsive.ReloadAction;
import app.main.presentation.ui.shoplist.responsive.RetryClickListener;
import app.main.presentation.ui.shoplist.responsive.ShopListPagerAdapter;
import app.main.presentation.ui.shoplist.responsive.ShopListPagerView;
import app.main.presentation.ui.shoplist.responsive.ShopListPresenter;
import app.main.presentation.ui.shoplist.responsive.TabSelectedListener;
import app.main.presentation.ui.shoplist.responsive.model.ShopSummary;
import app.core.presentation.ui.common.view.util.ViewUtils;

import java.util.List;
import java.util.Objects;

public class ResponsiveShopListPagerActivity extends BaseActivity implements ShopListPagerView, ResponsiveShopListFragment.ShopListPageListener, HasAndroidInjector {

    /**
     * Zero, used both as the cart count passed on an offline refresh and as the child-count
     * threshold in hideProgress.
     */
    public static final int DEFAULT_VALUE = 0;

    public ShopListPresenter presenter;
    public ShopListPagerAdapter pagerAdapter;
    public GetShopListOptionUseCase listOptionSource;
    public AddListOptionUseCase listOptionFilter;
    public ListOptionDelivery listOptionSort;
    public ClearListOptionUseCase listOptionCategory;
    public String sourceType;
    public ListOptionCategory listOptionRegion;

    public DispatchingAndroidInjector<Object> dispatchingAndroidInjector;
    @BindView(R.id.toolbar) public PrivalioToolbar toolbar;
    @BindView(R.id.floatingCartView) public FloatingCartView floatingCartView;
    @BindView(R.id.eatout_snackbar) public DeliveryOperationSnackbar deliveryOperationSnackbar;
    @BindView(R.id.viewPager) public ViewPager viewPager;
    @BindView(R.id.tabContainer) public PagerSlidingTabStrip tab;
    @BindView(R.id.shop_list_pager_list_optionview) public GlobalListOptionView listOptionView;
    @BindView(R.id.shop_list_pager_list_option_anchorView) public View listOptionAnchorView;
    @BindView(R.id.loadingFailView) public LoadingFailView loadingFailView;
    @BindView(R.id.progressLayout) public ViewGroup progressLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate and before any non-view field is read; this class
        // never assigns presenter, sourceType or the list-option use cases itself.
        InjectionHelper.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_responsive_shop_list_pager);

        // The launch intent must carry a ShopListArgs extra; without it requireNonNull throws
        // before any view is touched.
        ResponsiveShopListPagerActivity.ShopListArgs args = (ResponsiveShopListPagerActivity.ShopListArgs) getIntent().getSerializableExtra("com.privalio.EXTRA");
        Objects.requireNonNull(args);

        toolbar.setTitle(args.title);

        // The adapter is created here but not yet attached to viewPager; setShopCategories
        // attaches it on the first category list.
        pagerAdapter = new ShopListPagerAdapter(getSupportFragmentManager(), sourceType);
        tab.setOnTabSelectedListened(new TabSelectedListener(this));
        loadingFailView.setOnRetryClick(new RetryClickListener(this));

        /*
          필터 초기화
         */
        listOptionView.setup(sourceType, this, listOptionSource, listOptionFilter, listOptionSort, listOptionRegion, listOptionCategory);
        // The screen name comes from the same sourceType that was given to the option bar and the
        // pager adapter.
        GlobalListOptionView.ScreenName screenName = GlobalListOptionView.ScreenName.Companion.from(sourceType);
        listOptionView.setScreenName(screenName);

        listOptionView.setListOptionViewListener(new ListOptionViewListener(this));
        // Started last, so any view callback from the presenter finds the adapter, tab strip and
        // option bar already wired.
        presenter.start();
    }

    @Override
    public void onResume() {
        // This runs on every resume, not only after creation, so the cart view is refreshed each
        // time the screen comes back to the front.
        floatingCartView.refresh();
        super.onResume();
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
    public void showTab() {
        tab.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTab() {
        tab.setVisibility(View.GONE);
    }

    /**
     * Called by a page after it hides its own offline snackbar. It reloads the list and, while the
     * delivery snackbar has not been dismissed, moves the cart view up with a count of
     * DEFAULT_VALUE (0).
     */
    @Override
    public void onOfflineRefresh() {
        runAction(new ReloadAction(this));

        if (!deliveryOperationSnackbar.dismissed) {
            floatingCartView.animateTranslateUp(DEFAULT_VALUE);
        }
    }

    @Override
    public void reloadShopList() {
        runAction(new ReloadAction(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void refreshPages() {
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideListOptionSelection() {
        listOptionView.setExpanded(false);
    }

    @Override
    public void showNetworkError() {
        loadingFailView.show();
    }

    @Override
    public void hideLoadingFail() {
        loadingFailView.hide();
    }

    @Override
    public void showProgress() {
        // The overlay is inflated lazily, at most once while shown; hideProgress removes it, so
        // the next call inflates a fresh one.
        if (progressLayout.getChildCount() == 0) {
            View layout = LayoutInflater.from(progressLayout.getContext())
                    .inflate(R.layout.view_common_progressbar, progressLayout, false);
            layout.setBackgroundColor(ViewUtils.getColor(layout.getContext(), R.color.gray7));
            // A clickable overlay consumes touches, so the pager and list beneath it cannot be
            // used while loading.
            layout.setClickable(true);
            progressLayout.addView(layout);
        }

        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // Removing the children is what lets showProgress inflate again next time; with no
        // children only the visibility changes.
        if (progressLayout.getChildCount() > DEFAULT_VALUE) {
            progressLayout.removeAllViews();
        }
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void showCartCount(int cartCnt) {
        // The cart slides up with the new count only while the delivery snackbar is still shown;
        // once it has been dismissed, this call does nothing.
        if (!deliveryOperationSnackbar.dismissed) {
            floatingCartView.animateTranslateUp(cartCnt);
        }
    }

    @Override
    public void updateCartCount(int cartCnt) {
        floatingCartView.animateTranslateDown(cartCnt);
    }

    @Override
    public void openShopDetail(ShopSummary shop) {
        runAction(new OpenShopDetailAction(this, shop));
    }

    @Override
    public void selectPage(int page) {
        viewPager.setCurrentItem(page);
    }

    @Override
    public void setShopCategories(List<ShopCategory> categories) {
        // The identity check attaches the adapter and binds the tab strip only on the first call.
        // A later call, for example 2 categories after 3, skips this and only swaps the list.
        if (viewPager.getAdapter() != pagerAdapter) {
            viewPager.setAdapter(pagerAdapter);
            tab.setViewPager(viewPager);
        }

        // The category list is replaced in place. Then both the pager adapter and the tab strip
        // are told to redraw, so the tabs match the new pages.
        pagerAdapter.categories.clear();
        pagerAdapter.categories.addAll(categories);
        pagerAdapter.notifyDataSetChanged();
        pagerAdapter.notifyDataSetChanged();
        tab.notifyDataSetChanged();
    }

    @Override
    public void onVisibilityChanged(boolean visible, int shopCount) {
        presenter.onShopListVisible(visible, shopCount);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingAndroidInjector;
    }

    @Override
    public void onEmptyRetry() {
        runAction(new EmptyRetryAction(this));
    }

    /**
     * Launch arguments carried in the intent extra that onCreate reads; only title is used in this
     * class.
     */
    public static class ShopListArgs extends BaseArgs {
        public String title;
        public String subtitle;
        public String categoryCode;

        public ShopListArgs(String title, String subtitle, String categoryCode) {
            super();

            this.title = title;
            this.subtitle = subtitle;
            this.categoryCode = categoryCode;
        }
    }
}
