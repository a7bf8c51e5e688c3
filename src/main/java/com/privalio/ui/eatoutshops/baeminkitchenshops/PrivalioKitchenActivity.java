/*
 * Screen that lists kitchen shops in a fragment, with a toolbar, menu drawer, floating cart and
 * EatoutSnackbar. onCreate binds the views, sets up the drawer, registers for events and builds a
 * PrivalioKitchenPresenterImpl. The presenter then drives the screen through the view methods
 * here. Lifecycle calls are forwarded to the presenter. A location change that arrives while the
 * screen is in the background becomes a pending reload, which onStart carries out.
 */
package com.privalio.ui.eatoutshops.baeminkitchenshops;

import android.content.Intent;
import android.os.Bundle;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.Gravity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.ActivityServices;
import com.privalio.analytics.tracker.AnalyticsTracker;
import com.privalio.presentation.base.BaseActivity;
import com.privalio.data.provider.DataProvider;
import com.privalio.domain.usecase.EatoutShopsUseCase;
import app.core.domain.category.ShopCategory;
import com.privalio.domain.event.EventBusRegistry;
import com.privalio.domain.event.LocationChangedEvent;
import com.privalio.data.repository.source.address.AddressDataSource;
import com.privalio.domain.model.EatoutShop;
import com.privalio.domain.model.EatoutSnackbarData;
import com.privalio.util.FragmentUtils;
import com.privalio.util.ToastUtils;
import com.privalio.popup.PopupDialog;
import com.privalio.presentation.widget.FloatingCartView;
import com.privalio.ui.Navigator;
import com.privalio.ui.drawer.MenuDrawerFragment;
import com.privalio.ui.eatoutshops.EatoutSnackbar;
import com.privalio.ui.eatoutshops.ShopsNavigator;
import com.privalio.ui.eatoutshops.fragment.EatoutShopsFragment;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrivalioKitchenActivity extends BaseActivity implements PrivalioKitchenContract.View, EatoutShopsFragment.ShopListCallback {
    @BindView(R.id.privalio_toolbar)
    PrivalioToolbar mPrivalioToolbar;
    @BindView(R.id.floating_cart)
    FloatingCartView mFloatingCartView;
    @BindView(R.id.eatout_snackbar)
    EatoutSnackbar eatoutSnackbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    private PrivalioKitchenContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privalio_kitchen);
        setLocationCheckEnabled(false);
        // Must run before setupDrawer, which uses drawerLayout and the toolbar.
        ButterKnife.bind(this);
        setupDrawer();


        // Pairs with the unregister call in onDestroy, so location events reach
        // onLocationChangedEvent for the activity's whole life.
        EventBusRegistry.register(this);

        final EatoutShopsUseCase eatoutShopsUseCase = new EatoutShopsUseCase(AddressDataSource.getInstance(), DataProvider.provideShopRepository(), DataProvider.provideEventRepository());
        ShopsNavigator navigator = new ShopsNavigator();
        presenter = new PrivalioKitchenPresenterImpl(eatoutShopsUseCase, ActivityServices.getInstance(this), this, navigator);
        presenter.init();
    }

    private void setupDrawer() {
        // The drawer fragment comes from the layout and is given the DrawerLayout. The toolbar's
        // first menu icon starts navigation through Navigator.
        MenuDrawerFragment fragment = (MenuDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.menu_drawer_fragment);
        fragment.setDrawerLayout(drawerLayout);
        mPrivalioToolbar.setOnMenu1IconClickListener(v -> Navigator.startNavigation(this, false));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChangedEvent(LocationChangedEvent event) {
        // In the background the reload is only flagged, and onStart runs it when the screen comes
        // back.
        if (isInBackground()) {
            setReloadPending(true);
        } else {
            presenter.reload();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A pending reload takes the place of the usual presenter.onStart call. The flag is
        // cleared first, so the reload runs once.
        if (isReloadPending()) {
            setReloadPending(false);
            presenter.reload();
        } else {
            presenter.onStart();
        }
    }

    @Override
    public void restart() {
        // Finishes this instance and starts a new one, so the screen is rebuilt from onCreate.
        finish();
        startActivity(new Intent(getApplicationContext(), PrivalioKitchenActivity.class));
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when the drawer is closed.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        EventBusRegistry.unregister(this);
        super.onDestroy();
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void setToolbarTitle(String title) {
        mPrivalioToolbar.setTitle(title);
    }

    @Override
    public void showShopList(ShopCategory cartItem) {
        EatoutShopsFragment fragment = EatoutShopsFragment.newInstance(cartItem);
        // This tag is the one trackScreen uses to find the fragment again.
        FragmentUtils.replaceFragment(getSupportFragmentManager(), fragment, R.id.fragment_container, "privalio_kitchen_fragment", false);
    }

    @Override
    public void showFloatingCart() {
        mFloatingCartView.show();
    }

    @Override
    public void showEatoutSnackbar(EatoutSnackbarData eatoutSnackbarData) {
        // Returns once the activity is destroyed. Every field is set before show, so the bar is
        // already filled when it slides in.
        if (isDestroyed()) {
            return;
        }

        eatoutSnackbar.setTitle(eatoutSnackbarData.getTitle());
        eatoutSnackbar.setContent(eatoutSnackbarData.getContent());
        eatoutSnackbar.setIconUrl(eatoutSnackbarData.getIconUrl());
        eatoutSnackbar.setBackgroundViewColor(eatoutSnackbarData.getBackgroundColor());
        eatoutSnackbar.show();
    }

    @Override
    public void expandSnackbar() {
        // expand does nothing while the bar is already expanded, so calls from here and from
        // onScrolledPastThreshold shrink it once per showing.
        eatoutSnackbar.expand();
    }

    @Override
    public void onOfflineVisibilityChanged(boolean visible) {
        presenter.onOfflineVisibilityChanged(visible);
    }

    @Override
    public void showDeliveryUnavailable() {
        if (isDestroyed()) {
            return;
        }

        PopupDialog.PopupBuilder builder = new PopupDialog.PopupBuilder().setMessage(getString(R.string.sorry_current_address_is_not_delivery_region))
                .setPositiveButton(getString(R.string.confirm), new PopupDialog.PopupClickListener() {
                            @Override
                            public void onClick(PopupDialog dialog, PopupDialog.PopupButton button) {
                                finish();
                            }
                        });
        PopupDialog dialog = builder.build();
        dialog.show(this, null);
    }

    @Override
    public void trackScreen(String screenId) {
        EatoutShopsFragment fragment = (EatoutShopsFragment) getSupportFragmentManager().findFragmentByTag("privalio_kitchen_fragment");
        // Nothing is tracked until the shop list fragment exists. When it does, its visible shops
        // are sent along with the screen id.
        if(fragment != null){
            List<EatoutShop> visibleShops = fragment.getVisibleShops();
            AnalyticsTracker.getInstance().trackScreen(screenId, visibleShops);
        }
    }

    @Override
    public void showErrorAndExit() {
        // The toast uses the application context, so it does not depend on the activity that
        // finishes next.
        ToastUtils.showToast(getApplicationContext(), getString(R.string.error_message_common_exception));
        finish();
    }

    @Override
    public void onScrolledPastThreshold() {
        // ShopListCallback method that shrinks the snackbar the same way expandSnackbar does.
        eatoutSnackbar.expand();
    }
}
