/*
 * Hosts the shop detail screen. It reads a ShopDetailExtras object from the "extraData" intent
 * extra, shows a ShopDetailFragment built from it, and finishes when the extras have neither a
 * shop name nor a shop category. It also installs a MenuDrawerFragment as a start-edge drawer.
 * When the header asks, it opens an image gallery over the detail, and that gallery's zoom
 * callbacks drive the header scale animation. The detail is rebuilt from the current intent after
 * a new intent or a LocationChangedEvent. While the screen is paused, both rebuilds wait for
 * onResume through the intentChanged and pendingReload flags. Activity results and one popup
 * confirmation are forwarded to the fragment found under ShopDetailFragment.TAG.
 */
package com.privalio.presentation.ui.shop.detail;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.analytics.tracker.AnalyticsTracker;
import com.privalio.presentation.base.BaseActivity;
import com.privalio.api.model.menu.MenuResponse;
import com.privalio.domain.event.EventBusRegistry;
import com.privalio.domain.event.LocationChangedEvent;
import com.privalio.extras.ShopExtras;
import com.privalio.popup.PopupDialog;
import com.privalio.presentation.ui.shop.detail.header.eatout.EatoutHeaderAnimator;
import com.privalio.presentation.ui.shop.detail.header.eatout.EatoutShopHeaderImageFragment;
import com.privalio.presentation.ui.shop.detail.header.eatout.images.EatoutShopImagesFragment;
import com.privalio.presentation.util.AnalyticsHelper;
import com.privalio.presentation.util.DeviceUtils;
import com.privalio.ui.drawer.MenuDrawerFragment;
import com.privalio.util.DisplayUtils;
import com.privalio.util.FragmentUtils;
import com.privalio.util.StringUtils;
import com.renrinex.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopDetailActivity extends BaseActivity implements EatoutShopHeaderImageFragment.OnHeaderImageListener {
    
    /**
     * Filled by ShopDetailActivity_ViewBinding when ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.eatout_shop_drawer_layout) DrawerLayout drawerLayout;
    
    /**
     * Set by onNewIntent and consumed in onResume, so the reload happens once the activity is
     * visible again.
     */
    private boolean intentChanged = false;
    
    /**
     * Replaced each time a detail fragment is shown and tied to that fragment. It is null until
     * valid extras arrive, so onBackPressed and the gallery listener both check it.
     */
    private EatoutHeaderAnimator headerAnimator;
    
    /**
     * Set when a location change arrives while paused, so the reload is deferred to the next
     * onResume.
     */
    private boolean pendingReload;
    
    /**
     * Read back with getSerializableExtra under "extraData". It is accepted when shopName is
     * non-empty or when shopInfo carries a shop with a non-empty category.
     */
    public static class ShopDetailExtras implements ShopExtras {
        
        private MenuResponse shopInfo;
        private String shopNumber;
        private String shopName;
        private String address;
        private int tabIndex;
        private boolean bookmarked;
        /**
         * When true, onCreate disables the drawer before BaseActivity's onCreate runs.
         */
        private boolean lockDrawer;
        private String category;
        
        public MenuResponse getShopInfo() {
            return shopInfo;
        }
        
        public String getShopNumber() {
            return shopNumber;
        }
        
        public void setShopNumber(String shopNumber) {
            this.shopNumber = shopNumber;
        }
        
        public String getShopName() {
            return shopName;
        }
        
        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
        
        public String getAddress() {
            return address;
        }
        
        public void setAddress(String address) {
            this.address = address;
        }
        
        public int getTabIndex() {
            return tabIndex;
        }
        
        public void setTabIndex(int tabIndex) {
            this.tabIndex = tabIndex;
        }
        
        public boolean isBookmarked() {
            return bookmarked;
        }
        
        public void setBookmarked(boolean bookmarked) {
            this.bookmarked = bookmarked;
        }
        
        public boolean isLockDrawer() {
            return lockDrawer;
        }
        
        public void setCategory(String category) {
            this.category = category;
        }
        
        public String getCategory() {
            return category;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        // setDrawerEnabled below is called before super.onCreate, so the drawer flag is already
        // set when BaseActivity's onCreate runs.
        pendingReload = false;
        
        AnalyticsHelper.init(this);
        
        // A missing extra yields null; the drawer flag is then left unchanged, and the validity
        // check below finishes the activity.
        ShopDetailExtras extras = (ShopDetailExtras)getIntent().getSerializableExtra("extraData");
        
        if(extras != null) {
            setDrawerEnabled(!extras.isLockDrawer());
        }
        
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_shop_detail);
        
        ButterKnife.bind(this);
        
        setActionBarEnabled(false);
        
        // finish only requests closing, so the rest of onCreate still runs: the drawer is
        // installed and the event bus registered, and onDestroy later unregisters it.
        if(!showShopDetailIfValid(extras)) {
            finish();
        }
        
        // The layout is shared with two screens that have no drawer: this page makes its slot the drawer.
        View drawerSlot = findViewById(R.id.menu_drawer_fragment);
        ((DrawerLayout.LayoutParams)drawerSlot.getLayoutParams()).gravity = Gravity.START;
        drawerSlot.setVisibility(View.VISIBLE);
        // After a recreation, the fragment manager restores the drawer fragment, so a new one is
        // added only when the slot is empty. commitNow makes it findable on the next line.
        if(getSupportFragmentManager().findFragmentById(R.id.menu_drawer_fragment) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.menu_drawer_fragment, new MenuDrawerFragment()).commitNow();
        }
        MenuDrawerFragment drawer = (MenuDrawerFragment)getSupportFragmentManager().findFragmentById(R.id.menu_drawer_fragment);
        drawer.setDrawerLayout(drawerLayout);
        
        applyStatusBarInset(drawer);
        
        // Registered at the end of onCreate and unregistered first in onDestroy, so
        // onLocationChangedEvent can arrive at any point in between, including while the screen is
        // paused.
        EventBusRegistry.register(this);
    }
    
    /**
     * Pads the drawer top by the status bar height, but only when DeviceUtils reports translucent
     * status bar support.
     */
    private void applyStatusBarInset(MenuDrawerFragment drawer) {
        if(DeviceUtils.isTranslucentStatusBarSupported()) {
            drawer.setTopPadding(DisplayUtils.getStatusBarHeight(getResources()));
        }
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        
        super.onNewIntent(intent);
        
        // Makes getIntent return the new intent, which reloadShopDetail reads when onResume
        // consumes intentChanged.
        setIntent(intent);
        intentChanged = true;
    }
    
    @Override
    protected void onResume() {
        
        super.onResume();
        
        // Both flags are cleared before reloading so a single onResume reloads at most once.
        if(intentChanged || pendingReload) {
            intentChanged = false;
            pendingReload = false;
            reloadShopDetail();
        }
    }
    
    /**
     * Reads the extras again from the current intent and replaces the shown detail with a new
     * fragment; invalid extras close the activity.
     */
    private void reloadShopDetail() {
        ShopDetailExtras extras = (ShopDetailExtras)getIntent().getSerializableExtra("extraData");
        
        if(!showShopDetailIfValid(extras)) {
            finish();
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        
        super.onActivityResult(requestCode, resultCode, data);
        
        // When no detail fragment is attached under the tag, the result is dropped.
        ShopDetailFragment fragment = findShopDetailFragment();
        if(fragment != null) {
            fragment.handleActivityResult(requestCode, resultCode, data);
        }
    }
    
    @Override
    protected void onDestroy() {
        
        EventBusRegistry.unregister(this);
        
        super.onDestroy();
    }
    
    /**
     * For example, an empty shop name with a shop category of "cafe" passes. Null extras, or an
     * empty name with a null shopInfo, return false without touching any fragment.
     */
    private boolean showShopDetailIfValid(ShopDetailExtras extras) {
        
        boolean validated = false;
        
        if(extras != null) {
            
            boolean validShopName = !StringUtils.isEmpty(extras.getShopName());
            boolean validCategory = (extras.getShopInfo() != null && extras.getShopInfo().getShop() != null && !StringUtils.isEmpty(extras.getShopInfo().getShop().getCategory()));
            
            if(validShopName || validCategory) {
                showShopDetailFragment(extras);
                validated = true;
            }
        }
        
        return validated;
    }
    
    /**
     * Replacing the fragment in fragment_container under ShopDetailFragment.TAG lets
     * findShopDetailFragment locate it. The new headerAnimator makes gallery zooms animate this
     * fragment.
     */
    private void showShopDetailFragment(ShopDetailExtras extras) {
        ShopDetailFragment fragment = ShopDetailFragment.newInstance(extras.getShopInfo(), extras.getShopName(), extras.getAddress(), extras.getCategory(), extras.getTabIndex(), extras.isBookmarked());
        headerAnimator = new EatoutHeaderAnimator(this, fragment);
        FragmentUtils.replaceFragment(getSupportFragmentManager(), fragment, R.id.fragment_container, ShopDetailFragment.TAG);
    }
    
    private ShopDetailFragment findShopDetailFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ShopDetailFragment.TAG);
        // The instanceof test also covers a null lookup, so callers only need a null check.
        return (fragment instanceof ShopDetailFragment) ? (ShopDetailFragment)fragment : null;
    }
    
    @Override
    public String getScreenName() {
        return null;
    }
    
    @Override
    public void onImagesRequested(ArrayList<String> imageUrlList) {
        
        // The gallery is added over the detail fragment rather than replacing it, and it goes on
        // the back stack. Back therefore pops it with the slide-out-down animation and returns to
        // the detail.
        EatoutShopImagesFragment shopImagesFragment = EatoutShopImagesFragment.newInstance(imageUrlList);
        shopImagesFragment.setAnimationListener(new EatoutShopImagesFragment.OnImageScaleListener() {
            
            @Override
            public void onEnterChanged(boolean zoomIn) {
                if(headerAnimator != null) {
                    // Zooming into the gallery scales the header down, and zooming out scales it
                    // back up.
                    if(zoomIn) {
                        headerAnimator.animateScale(EatoutHeaderAnimator.HeaderScaleMode.SCALE_DOWN);
                    }
                    else {
                        headerAnimator.animateScale(EatoutHeaderAnimator.HeaderScaleMode.SCALE_UP);
                    }
                }
            }
        });
        
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.ani_fragment_slide_in_up, 0, 0, R.anim.ani_fragment_slide_out_down).add(R.id.fragment_container, shopImagesFragment).addToBackStack(null).commit();
        
        AnalyticsTracker.getInstance().trackShopImages();
    }
    
    @Override
    protected void onPopupButtonClicked(PopupDialog dialog, PopupDialog.PopupButton clickedButton) {
        
        ShopDetailFragment fragment = findShopDetailFragment();
        
        if(fragment != null) {
            
            // Only the positive button of the dialog with request code 1001 is forwarded; other
            // buttons and codes are ignored.
            if(PopupDialog.PopupButton.POSITIVE == clickedButton && 1001 == dialog.getRequestCode()) {
                fragment.onPopupConfirmed();
            }
        }
    }
    
    @Override
    public void onBackPressed() {
        // While a header animation runs, Back is swallowed entirely. Otherwise an open drawer is
        // closed first, and only the next Back leaves the screen.
        if(headerAnimator == null || !headerAnimator.isRunning()) {
            if(drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                super.onBackPressed();
            }
        }
    }
    
    /**
     * Delivered on the main thread, the same thread onResume runs on, so the flag and the reload
     * do not race with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChangedEvent(LocationChangedEvent event) {
        // Reloading while paused is deferred through pendingReload to onResume.
        if (isPaused()) {
            pendingReload = true;
        } else {
            reloadShopDetail();
        }
    }
}
