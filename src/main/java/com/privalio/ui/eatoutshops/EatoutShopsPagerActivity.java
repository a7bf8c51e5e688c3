/*
 * Shows the eat-out shop lists as pager tabs, one per theme the back end returns for the user's
 * address. onCreate binds the views, hands the DrawerLayout to the drawer fragment, sets an empty
 * ThemePagerAdapter on the pager, registers for events and requests the themes. The themes come
 * back on the foreground scheduler: showThemes checks delivery, builds the tabs, picks the
 * starting one and only then requests the delivery notice. A LocationChangedEvent reloads every
 * page that has a view, or is flagged and run in onStart if the screen is in the background.
 * onDestroy unregisters and drops both pending requests.
 */
package com.privalio.ui.eatoutshops;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.ActivityServices;
import com.privalio.data.dto.EatoutThemesDto;
import com.privalio.data.provider.DataProvider;
import com.privalio.data.repository.source.address.AddressDataSource;
import com.privalio.domain.event.EventBusRegistry;
import com.privalio.domain.event.LocationChangedEvent;
import com.privalio.domain.model.EatoutSnackbarData;
import com.privalio.domain.usecase.EatoutShopsUseCase;
import com.privalio.popup.PopupDialog;
import com.privalio.presentation.base.BaseActivity;
import com.privalio.presentation.widget.ErrorSnackBar;
import com.privalio.presentation.widget.FloatingCartView;
import com.privalio.ui.Navigator;
import com.privalio.ui.drawer.MenuDrawerFragment;
import com.privalio.ui.eatoutshops.fragment.EatoutShopsFragment;
import com.privalio.util.ToastUtils;
import com.privalio.widget.PagerSlidingTabStrip;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.domain.category.ShopCategory;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The eat-out (rider delivery) shop lists: a tab a theme of the back end for the user's address,
 * each an {@link EatoutShopsFragment}; opens at the theme its link or extra names
 * ({@link ShopsNavigator#getTheme}). An address riders don't reach gets the "not a delivery
 * region" popup, which closes the screen. The delivery's notice slides in at the bottom (and folds
 * once the list is scrolled or the offline bar shows), the floating cart shows when the cart holds
 * something, and the classic drawer is at the start edge. An address change reloads the lists.
 */
public class EatoutShopsPagerActivity extends BaseActivity implements EatoutShopsFragment.ShopListCallback {

    /**
     * These views are set by ButterKnife.bind in onCreate and are null until then.
     */
    @BindView(R.id.privalio_toolbar) PrivalioToolbar privalioToolbar;
    @BindView(R.id.snackbar) ErrorSnackBar snackbar;
    @BindView(R.id.viewpager) ViewPager viewPager;
    @BindView(R.id.tab_container) PagerSlidingTabStrip tab;
    @BindView(R.id.floating_cart) FloatingCartView floatingCartView;
    @BindView(R.id.eatout_snackbar) EatoutSnackbar eatoutSnackbar;
    @BindView(R.id.eatout_shops_drawer_layout) DrawerLayout drawerLayout;

    /**
     * Holds the themes request and the notice request; cleared in onDestroy so neither result
     * reaches a destroyed screen.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final ShopsNavigator navigator = new ShopsNavigator();
    /**
     * Built in onCreate before loadThemes, which needs it.
     */
    private EatoutShopsUseCase useCase;
    /**
     * Starts empty (no tabs) until showThemes hands it the themes.
     */
    private ThemePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eatout_shops_pager);
        // Must run after setContentView, because it looks the views up in the inflated layout.
        ButterKnife.bind(this);

        // The layout must hold a MenuDrawerFragment with this id, or the cast fails; the fragment
        // gets the DrawerLayout so it can open and close the drawer.
        MenuDrawerFragment drawerFragment = (MenuDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.menu_drawer_fragment);
        drawerFragment.setDrawerLayout(drawerLayout);
        privalioToolbar.setOnMenu1IconClickListener(v -> Navigator.startNavigation(this, false));

        privalioToolbar.setTitle(getString(R.string.eatout_shops_title));
        pagerAdapter = new ThemePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The tab strip reads its titles from the pager adapter's getPageTitle.
        tab.setViewPager(viewPager);
        floatingCartView.setOnCartClickListener(v -> navigator.openCart(this));

        // Paired with the unregister in onDestroy.
        EventBusRegistry.register(this);

        useCase = new EatoutShopsUseCase(AddressDataSource.getInstance(), DataProvider.provideShopRepository(), DataProvider.provideEventRepository());
        // The theme named by the intent's extra or link; null opens the first tab.
        loadThemes(navigator.getTheme(getIntent()));
    }

    private void loadThemes(String selectedTheme) {
        // Runs on the background scheduler and reports on the foreground one; any error shows the
        // common error toast and closes the screen.
        disposables.add(useCase.getThemes()
                .subscribeOn(DataProvider.background().getScheduler())
                .observeOn(DataProvider.foreground().getScheduler())
                .subscribe(themes -> showThemes(themes, selectedTheme), error -> showErrorAndExit()));
    }

    private void showThemes(EatoutThemesDto themes, String selectedTheme) {
        // An undeliverable address gets the popup and no tabs at all.
        if (!themes.isDeliverable()) {
            showDeliveryUnavailable();
            return;
        }
        List<ShopCategory> categories = new ArrayList<>();
        // A null theme list counts as empty.
        if (themes.getThemes() != null) {
            for (EatoutThemesDto.Theme theme : themes.getThemes()) {
                categories.add(new ShopCategory(theme.getCode(), theme.getName()));
            }
        }
        // No themes ends the screen the same way a failed request does.
        if (categories.isEmpty()) {
            showErrorAndExit();
            return;
        }
        pagerAdapter.setThemes(categories);
        // The tab strip has to be told after the adapter changes, or it keeps showing the old
        // tabs.
        tab.notifyDataSetChanged();
        // Looks the starting theme up by a ShopCategory built from its code; when indexOf finds
        // nothing it returns -1 and Math.max turns that into 0. For tabs [A, B, C], asking for B
        // gives 1, and asking for an unknown code or none gives the first tab.
        int selected = Math.max(0, categories.indexOf(new ShopCategory(selectedTheme, null)));
        // false switches to the tab without the scroll animation.
        viewPager.setCurrentItem(selected, false);

        // The floating cart is made visible only when the cart holds items; otherwise it keeps the
        // visibility the layout gives it.
        if (!ActivityServices.getInstance(this).getCartItems().isEmpty()) {
            floatingCartView.setVisibility(View.VISIBLE);
            floatingCartView.refresh();
        }
        // The notice is requested only after the tabs are built, and its errors are ignored, so a
        // failed notice leaves the lists as they are.
        disposables.add(useCase.getSnackbarData()
                .subscribeOn(DataProvider.background().getScheduler())
                .observeOn(DataProvider.foreground().getScheduler())
                .subscribe(this::showEatoutSnackbar, error -> { }));
    }

    private void showEatoutSnackbar(EatoutSnackbarData data) {
        // The result arrives asynchronously, so a screen already destroyed is left alone; empty
        // data shows nothing.
        if (isDestroyed() || data.isEmpty()) {
            return;
        }
        eatoutSnackbar.setTitle(data.getTitle());
        eatoutSnackbar.setContent(data.getContent());
        eatoutSnackbar.setIconUrl(data.getIconUrl());
        eatoutSnackbar.setBackgroundViewColor(data.getBackgroundColor());
        eatoutSnackbar.show();
    }

    private void showDeliveryUnavailable() {
        // Same guard: the themes result can arrive after the screen is gone.
        if (isDestroyed()) {
            return;
        }
        // The confirm button finishes the screen, so an undeliverable address always ends with the
        // screen closing.
        new PopupDialog.PopupBuilder().setMessage(getString(R.string.sorry_current_address_is_not_delivery_region))
                .setPositiveButton(getString(R.string.confirm), (dialog, button) -> finish())
                .build()
                .show(this, null);
    }

    private void showErrorAndExit() {
        // The application context lets the toast outlive the screen, which finishes on the next
        // line.
        ToastUtils.showToast(getApplicationContext(), getString(R.string.error_message_common_exception));
        finish();
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the handler can touch the views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChangedEvent(LocationChangedEvent event) {
        // While in the background the reload is only flagged; onStart() runs it on return.
        if (isInBackground()) {
            // setReloadPending and isReloadPending come from BaseActivity.
            setReloadPending(true);
        } else {
            reload();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is cleared before reloading, so several address changes while in the background
        // give one reload on return.
        if (isReloadPending()) {
            setReloadPending(false);
            reload();
        }
    }

    /** The lists again for the new address, and the notice that the address changed. */
    private void reload() {
        // Iterates over a copy from getFragments; fragments not added or without a view are
        // skipped.
        for (EatoutShopsFragment fragment : pagerAdapter.getFragments()) {
            if (fragment.isAdded() && fragment.getView() != null) {
                fragment.reloadShops();
            }
        }
        snackbar.setText(R.string.location_changed_message);
        // The "address changed" message shows 1100 ms later.
        snackbar.showWithDelay(1100L);
    }

    @Override
    public void onScrolledPastThreshold() {
        // Called by a page fragment through ShopListCallback once its list is scrolled past the
        // threshold.
        eatoutSnackbar.expand();
    }

    @Override
    public void onOfflineVisibilityChanged(boolean visible) {
        // Only the bar appearing acts; the bar hiding leaves the notice as it is.
        if (visible) {
            eatoutSnackbar.expand();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when it is closed.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        EventBusRegistry.unregister(this);
        // Disposes the pending requests and leaves the container usable.
        disposables.clear();
        super.onDestroy();
    }

    /** The themes' titles (tabs) and the themes' list fragments. */
    static class ThemePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * The theme order is the tab order; position n is themes.get(n).
         */
        private final List<ShopCategory> themes = new ArrayList<>();
        /**
         * The live page fragments, added as the pager instantiates them and removed as it destroys
         * them; reload walks this list.
         */
        private final List<EatoutShopsFragment> fragments = new ArrayList<>();

        ThemePagerAdapter(FragmentManager fm) {
            // With BEHAVIOR_SET_USER_VISIBLE_HINT the adapter calls setUserVisibleHint on the
            // fragments as the current page changes.
            super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        }

        /**
         * Copies the given list, so later changes to the caller's list leave the tabs alone, then
         * tells the pager to rebuild.
         */
        void setThemes(List<ShopCategory> list) {
            themes.clear();
            themes.addAll(list);
            notifyDataSetChanged();
        }

        List<EatoutShopsFragment> getFragments() {
            // Returns a copy, so walking it is not disturbed when destroyItem removes a fragment
            // from the list.
            return new ArrayList<>(fragments);
        }

        @Override
        public Fragment getItem(int position) {
            // The base adapter calls getItem only when it has no fragment for the position;
            // fragments it restores from saved state skip getItem, which is why instantiateItem
            // does the tracking.
            EatoutShopsFragment fragment = EatoutShopsFragment.newInstance(themes.get(position));
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // The contains check keeps one entry per fragment when the same instance comes back
            // for a position.
            if (item instanceof EatoutShopsFragment && !fragments.contains(item)) {
                fragments.add((EatoutShopsFragment) item);
            }
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removed before the base adapter tears the fragment down, so reload no longer reaches
            // it.
            fragments.remove(object);
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return themes.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return themes.get(position).getName();
        }
    }
}
