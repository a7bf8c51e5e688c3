/*
 * Hosts a tab strip and a ViewPager of shop ranking pages, one page per ShopCategory, and acts as
 * the view for ShopRankingPresenter. onCreate injects first, then sets the shared layout and hides
 * that layout's neighbourhood parts. It then registers on EventBus (undone in onDestroy), wires
 * the pager, tabs and listeners, and only then starts the presenter. The presenter sends
 * categories to setShopCategories, which rewrites the adapter's list and updates every live page
 * fragment in place. Location events reload at once, or wait for onResume while the activity is
 * paused. Pages report scrolling to onRankingChanged, which slides the floating cart.
 */
package com.privalio.presentation.ui.shopranking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.privalio.presentation.ui.location.LocationActivity;
import com.privalio.presentation.ui.shopranking.page.ShopRankingFragment;
import com.privalio.presentation.widget.BadgeLoadingView;
import com.privalio.presentation.widget.ErrorSnackBar;
import com.privalio.presentation.widget.FloatingCartView;
import com.privalio.widget.PrivalioToolbar;
import com.privalio.widget.PagerSlidingTabStrip;
import com.renrinex.R;
import com.dalberio.library.design.widget.LoadingFailView;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import app.main.ui.feature.shopranking.pager.Menu2IconClickListener;
import app.main.ui.feature.shopranking.pager.PageChangeListener;
import app.main.ui.feature.shopranking.pager.RetryClickListener;
import app.main.ui.feature.shopranking.pager.ShopRankingPagerAdapter;
import app.main.ui.feature.shopranking.ShopRankingPresenter;
import app.main.ui.feature.shopranking.ShopRankingView;
import com.privalio.presentation.base.BaseActivity;
import com.privalio.presentation.base.mvp.BasePresenter;
import app.core.domain.category.ShopCategory;
import com.privalio.domain.event.LocationChangedEvent;

import java.lang.ref.WeakReference;
import java.util.List;

import app.di.android.support.InjectionHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopRankingPagerActivity extends BaseActivity implements ShopRankingView, ShopRankingFragment.RankingCallback, HasAndroidInjector {

    /**
     * Not created here: it must already be set when onCreate hands it to the pager.
     */
    public ShopRankingPagerAdapter pagerAdapter;
    /**
     * Set only when a reload-requiring location event arrives while the activity is paused;
     * onResume consumes it.
     */
    public boolean reloadPending;

    public ShopRankingPresenter presenter;
    public DispatchingAndroidInjector<Object> androidInjector;

    @BindView(R.id.privalio_toolbar)
    public PrivalioToolbar privalioToolbar;
    @BindView(R.id.shop_ranking_tab_container)
    public PagerSlidingTabStrip tabLayout;
    @BindView(R.id.shop_ranking_pager)
    public ViewPager viewPager;
    @BindView(R.id.floating_cart)
    public FloatingCartView floatingCartView;
    @BindView(R.id.snackbar)
    public ErrorSnackBar errorSnackBar;
    @BindView(R.id.loadingFailView)
    public LoadingFailView loadingFailView;
    @BindView(R.id.badgeLoadingView)
    public BadgeLoadingView badgeLoadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so that presenter, pagerAdapter and
        // androidInjector are already set when fragments restored there ask for injection.
        InjectionHelper.inject(this);
        super.onCreate(savedInstanceState);

        // The layout must be in place before the lookups and view wiring that follow.
        setContentView(R.layout.activity_mytown_shop_ranking_pager);
        // The layout is the neighbourhood ranking's too: its tabs, pager and drawer button are not this screen's.
        findViewById(R.id.neighborhood_ranking_tab_container).setVisibility(View.GONE);
        findViewById(R.id.neighborhood_ranking_pager).setVisibility(View.GONE);
        privalioToolbar.setMenu1IconVisibility(View.GONE);

        // The bus holds this activity as a subscriber until the matching unregister in onDestroy.
        EventBus.getDefault().register(this);

        privalioToolbar.setOnMenu2IconClickListener(new Menu2IconClickListener(this));

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(new PageChangeListener(this));
        loadingFailView.setOnRetryClick(new RetryClickListener(this));

        // The presenter starts last, so any view callback it makes finds the pager, tabs and
        // listeners already wired.
        presenter.start();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        errorSnackBar.setText(errorMessage);
        errorSnackBar.showWithDelay(1100L);
    }

    @Override
    public void setShopCategories(List<ShopCategory> categories) {
        ShopRankingPagerAdapter adapter = pagerAdapter;
        // The list is cleared before copying, so a null argument leaves no categories and the
        // pager shows no pages.
        adapter.categories.clear();
        if (categories != null) {
            adapter.categories.addAll(categories);
        }
        // push the new category to every page fragment that is still alive
        for (int index = 0; index < adapter.categories.size(); index++) {
            // References are looked up by page index; a missing or cleared reference means no live
            // fragment for that page, so that page is skipped.
            WeakReference<ShopRankingFragment> reference = adapter.fragmentReferences.get(index);
            if (reference != null && reference.get() != null) {
                ShopCategory category = adapter.categories.get(index);
                ShopRankingFragment fragment = reference.get();
                String categoryCode = category.code;
                String categoryName = category.name;
                Bundle arguments = fragment.getArguments();
                // The arguments are updated too, so a fragment recreated from its saved arguments
                // keeps the new category rather than the old one.
                if (arguments != null) {
                    arguments.putString("category_code", categoryCode);
                    arguments.putString("category_name", categoryName);
                }
                fragment.presenter.setCategoryCode(categoryCode);
                fragment.presenter.setCategoryName(categoryName);
                // The refresh runs only after both code and name are set, so the reload uses the
                // new category.
                fragment.presenter.refresh();
            }
        }
        // Both the pager and the tab strip are told, so the page count and tab titles follow the
        // new list.
        pagerAdapter.notifyDataSetChanged();
        tabLayout.notifyDataSetChanged();
    }

    @Override
    public void refreshFloatingCart() {
        if (floatingCartView != null) {
            floatingCartView.refresh();
        }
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
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    public void onRankingChanged(boolean scrollingUp, int top) {
        // Scrolling up slides the cart down by top, and any other scroll slides it up; before
        // views are bound, nothing moves.
        if (floatingCartView != null) {
            if (scrollingUp) {
                floatingCartView.animateTranslateDown(top);
            } else {
                floatingCartView.animateTranslateUp(top);
            }
        }
    }

    @Override
    public void openLocationSettings() {
        LocationActivity.LocationArgs locationArgs = new LocationActivity.LocationArgs();
        locationArgs.showMap = false;
        // The caller name is this class's simple name, ShopRankingPagerActivity, and the map
        // screen is turned off.
        locationArgs.callerName = getClass().getSimpleName();

        Intent intent = new Intent(this, LocationActivity.class)
                .putExtra("com.privalio.EXTRA", locationArgs);
        startActivityForResult(intent, 10040);
    }

    @Override
    public void showBadgeLoading() {
        badgeLoadingView.show();
    }

    @Override
    public void hideBadgeLoading() {
        badgeLoadingView.hide();
    }

    @Override
    public void selectPage(int position) {
        viewPager.setCurrentItem(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChangedEvent(LocationChangedEvent event) {
        // Events that do not require a reload are ignored. ThreadMode.MAIN delivers on the main
        // thread, the same thread as onResume, so reloadPending needs no locking.
        if (event.reloadRequired) {
            if (isPaused()) {
                reloadPending = true;
            } else {
                presenter.reload();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so several events received while paused lead to
        // just one reload when the activity resumes.
        if (reloadPending) {
            reloadPending = false;
            presenter.reload();
        }

    }

    @Override
    public void showTabLayout() {
        tabLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTabLayout() {
        tabLayout.setVisibility(View.GONE);
    }
}
