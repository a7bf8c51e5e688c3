/*
 * Shows a tabbed pager of ranking pages built from the item list that ActivityServices supplies,
 * alongside a side menu drawer and a toolbar whose two icons open the location picker or start
 * navigation. onCreate binds the views, wires the drawer fragment, registers on the event bus and
 * builds the adapter, pager and tab strip; onDestroy undoes the bus registration. A location
 * change reloads the tabs at once if the activity is visible; otherwise it sets a pending flag
 * that the next onResume consumes. Tab switches and onPause send analytics events carrying the
 * shops of the previous or current page, with lastPosition tracking the previous one.
 */
package com.privalio.ui.mytown.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.ActivityServices;
import com.privalio.analytics.AnalyticsNames;
import com.privalio.analytics.tracker.AnalyticsTracker;
import com.privalio.presentation.base.BaseActivity;
import com.galradex.json.main.CategoryItem;
import com.privalio.domain.event.EventBusRegistry;
import com.privalio.domain.event.LocationChangedEvent;
import com.privalio.model.shop.RankingShop;
import com.privalio.presentation.widget.ErrorSnackBar;
import com.privalio.ui.Navigator;
import com.privalio.ui.drawer.MenuDrawerFragment;
import com.privalio.util.ToastUtils;
import com.privalio.widget.PrivalioToolbar;
import com.privalio.widget.PagerSlidingTabStrip;
import com.renrinex.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopRankingPagerActivity extends BaseActivity {

	@BindView(R.id.mytown_shop_ranking_drawer_layout)
	DrawerLayout drawerLayout;

	@BindView(R.id.privalio_toolbar)
	PrivalioToolbar privalioToolbar;

	@BindView(R.id.snackbar)
	ErrorSnackBar errorSnackBar;

	private RankingPagerAdapter adapter;

	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	/**
	 * Stays -1 until the first tab selection. For -1, getPageName returns null and getShopsAt
	 * returns an empty list, so the first tab event logs no previous page.
	 */
	private int lastPosition = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mytown_shop_ranking_pager);

		ButterKnife.bind(this);
        setStowNavigationView(false);

		// The cast requires the layout's menu_drawer_fragment to be a MenuDrawerFragment. It is
		// handed the drawerLayout field, so ButterKnife.bind must run before this line.
		MenuDrawerFragment drawerFragment = (MenuDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.menu_drawer_fragment);
		drawerFragment.setDrawerLayout(drawerLayout);

		// Paired with unregister in onDestroy. The subscriber uses adapter and tabStrip, which
		// setupViewPager assigns right after.
		EventBusRegistry.register(this);

		setupViewPager();
	}

	@Override
	protected void onPause() {
		sendPageExitLog();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		EventBusRegistry.unregister(this);
		super.onDestroy();
	}

	private void setupViewPager() {
		// If the list is empty, loadShopList has already called finish and shown a toast, but
		// setup still goes on with the empty list.
		List<CategoryItem> shopList = loadShopList();
		adapter = new RankingPagerAdapter(getSupportFragmentManager(), shopList);
		viewPager = (ViewPager) findViewById(R.id.neighborhood_ranking_pager);
		viewPager.setAdapter(adapter);

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.neighborhood_ranking_tab_container);
		tabStrip.setViewPager(viewPager);
		tabStrip.setOnTabSelectedListened(tabListener);

		privalioToolbar.setOnMenu2IconClickListener(view -> openLocationPicker());
		privalioToolbar.setOnMenu1IconClickListener(view -> Navigator.startNavigation(this, false));
		// The layout is the shop ranking's too: its tabs and pager are not this screen's.
		findViewById(R.id.shop_ranking_tab_container).setVisibility(View.GONE);
		findViewById(R.id.shop_ranking_pager).setVisibility(View.GONE);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();

		checkLocationChanged();
	}

	/**
	 * Consumes the flag that onLocationChangedEvent sets while the activity is hidden. The flag is
	 * cleared before reloading, so several changes collapse into one reload. For example, two
	 * location events while paused leave the flag true, and resuming reloads once.
	 */
	private void checkLocationChanged() {
		if (isReloadPending()) {
			setPendingReload(false);
			reloadList();
		}
	}

	/**
	 * Replaces the adapter's tabs with a fresh list, has the strip rebuild its tabs from the
	 * pager, then shows the location-changed text in the snackbar.
	 */
	private void reloadList() {
		List<CategoryItem> shopList = loadShopList();
		adapter.setTabs(shopList);
		tabStrip.notifyDataSetChanged();
		errorSnackBar.setText(R.string.location_changed_message);
		errorSnackBar.show();
	}

	/**
	 * An empty list triggers the error toast and finish, yet the empty list is still returned to
	 * the caller.
	 */
	private List<CategoryItem> loadShopList() {
		List<CategoryItem> shopList = ActivityServices.from(this).getItems();
		if (shopList.isEmpty()) {
			showErrorAndFinish();
		}
		return shopList;
	}

	private void showErrorAndFinish() {
		ToastUtils.showToast(getApplicationContext(), getString(R.string.error_message_common_exception));
		finish();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLocationChangedEvent(LocationChangedEvent event) {
		// While the activity is not visible only a flag is set; the reload itself happens in
		// checkLocationChanged on the next onResume.
		if (!isActivityVisible()) {
			setPendingReload(true);
		} else {
			reloadList();
		}
	}

	/**
	 * Logs the newly selected page, the previous page and the previous page's shops, then records
	 * the new position. For example, moving from tab 0 to tab 2 logs the name of page 2, the name
	 * of page 0 and the shops of page 0; lastPosition then becomes 2.
	 */
	private PagerSlidingTabStrip.OnTabSelectedListener tabListener = new PagerSlidingTabStrip.OnTabSelectedListener() {
		@Override
		public void onTabSelected(int position) {
			String currentPageName = getPageName(position);
			String previousPageName = getPageName(lastPosition);

			List<RankingShop> shops = getShopsAt(lastPosition);
			AnalyticsTracker.getInstance().logRankingTabSelected(currentPageName, previousPageName, shops);

			setLastPosition(position);
		}
	};

    @Override
    public String getAnalyticsScreenName() {
        return null;
    }

	/**
	 * Negative positions give null; otherwise the adapter's tab name is passed through
	 * AnalyticsNames.Formatter.
	 */
	public String getPageName(int position) {
		if (position < 0) {
			return null;
		}

		String neighborhoodTab = adapter.getTabName(position);
		return AnalyticsNames.Formatter.format(neighborhoodTab);
	}

    public String toAnalyticsName(String name) {
        return AnalyticsNames.Formatter.format(name);
    }

	private void openLocationPicker() {
		new LocationMenuLog().send();

		Navigator.openLocationSetting(this, false);
	}

	private void sendPageExitLog() {
		// Logs only when the adapter has at least one tab and the pager exists. The current page's
		// fragment is cast to RankingPageFragment to read its shops.
		if (adapter != null && adapter.getTabCount() > 0 && viewPager != null) {
			int currentPosition = viewPager.getCurrentItem();
			RankingPageFragment fragment = (RankingPageFragment)adapter.getFragment(currentPosition);
			List<RankingShop> shops = fragment.getShops();
			String pageName = getPageName(currentPosition);
			AnalyticsTracker.getInstance().logRankingPageExit(pageName, shops);
		}
	}

	/**
	 * Only -1 is treated as "no page" and gives a new empty list; any other value is used as an
	 * index into the adapter's fragments.
	 */
	private List<RankingShop> getShopsAt(int position) {
		if (position != -1) {
			return ((RankingPageFragment)adapter.getFragment(position)).getShops();
		}

		return new ArrayList<>();
	}

	private void setLastPosition(int lastPosition) {
		this.lastPosition = lastPosition;
	}
}
