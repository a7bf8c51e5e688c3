/*
 * Shows one franchise shop's pages in a tabbed pager and sends analytics about them. onCreate
 * binds the views, sets up the adapter and reads a ShopIntentData extra for the shop id, toolbar
 * title and starting tab. Fragments report category choices through the listener callbacks, which
 * store the category names used in screen paths. A tab switch reports a tab-change event, with
 * selectedTab remembering the tab being left, and onPause reports the items of the visible tab.
 */
package com.privalio.ui.franchise.shop;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.analytics.tracker.AnalyticsTracker;
import com.privalio.presentation.base.BaseActivity;
import com.privalio.extra.ShopIntentData;
import com.galradex.item.FranchiseShopItem;
import com.privalio.util.StringUtils;
import com.privalio.widget.PrivalioToolbar;
import com.privalio.widget.PagerSlidingTabStrip;
import com.renrinex.R;

import java.util.ArrayList;
import java.util.List;

public class FranchiseShopActivity extends BaseActivity
	implements FranchiseShopFragment.FranchiseShopFragmentListener, ShopPage.ShopPageListener {
	@BindView(R.id.privalio_toolbar)
	PrivalioToolbar privalioToolbar;
	@BindView(R.id.franchise_shop_tab_container)
	PagerSlidingTabStrip tab;
	@BindView(R.id.franchise_shop_viewpager)
	ViewPager viewPager;

	private FranchiseShopPagerAdapter pagerAdapter;
	/**
	 * These start empty, so a path built before the intent or the category callbacks fill them has
	 * empty segments.
	 */
	private String shopId = "";
	private String firstCategory = "";
	private String secondCategory = "";
	/**
	 * -1 means no tab has been selected yet, so the first selection only records the index and
	 * sends no tab-change event.
	 */
	private int selectedTab = -1;
	private PagerSlidingTabStrip.OnTabSelectedListener tabSelectedListener = new PagerSlidingTabStrip.OnTabSelectedListener() {
		@Override
		public void onTabSelected(int position) {
			if (selectedTab != -1) {
				final String currentTabName = buildScreenPath(position);
				final String previousTabName = buildScreenPath(selectedTab);

				// The items come from the tab being left, not the new one, and getTabItems gives
				// an empty list unless that tab is index 1.
				final List<FranchiseShopItem> items = getTabItems(selectedTab);
				AnalyticsTracker.getInstance().trackTabSelected(currentTabName, previousTabName, items);
			}

			setSelectedTab(position);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_franchise_shop);

		ButterKnife.bind(this);

		setMenuEnabled(false);

		pagerAdapter = new FranchiseShopPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tab.setViewPager(viewPager);
		tab.setOnTabSelectedListened(tabSelectedListener);

		// Without the extra, shopId stays empty, the title is not set and the pager stays on its
		// default page.
		ShopIntentData intentData = (ShopIntentData) getIntent().getSerializableExtra("extraData");
		if (intentData != null) {
			shopId = intentData.getShopId();
			updateTitle(intentData.getTitle());
			viewPager.setCurrentItem(intentData.getTabIndex());
		}
	}

	@Override
	protected void onPause() {
		// Called before super.onPause, so the visible tab's items are reported each time the
		// screen is left.
		trackTabLeave();
		super.onPause();
	}

	@Override
	public String getScreenName() {
		return null;
	}

	/**
	 * Tab 0 uses firstCategory and any other index uses secondCategory; a negative index returns
	 * null. With firstCategory "Food", shopId "S1" and page path "/menu", tab 0 gives
	 * "/Category_Franchise/Food/S1/menu".
	 */
	public String buildScreenPath(int tabIndex) {
		if (tabIndex < 0) {
			return null;
		}

		StringBuilder sb = new StringBuilder();
		sb.append("/Category_Franchise");
		String categoryId = (tabIndex == 0) ? firstCategory : secondCategory;
		sb.append("/").append(categoryId);
		sb.append("/").append(shopId);
		sb.append(pagerAdapter.getPagePath(tabIndex));

		return sb.toString();
	}

	@Override
	public void onFirstCategorySelected(String categoryName, String franchiseName) {
		// The category is stored before tracking so the screen path includes it; the view is
		// tracked only while tab 0 is the current page.
		firstCategory = categoryName;
		trackFirstCategoryView();
		updateTitle(franchiseName);
	}

	@Override
	public void onSecondCategorySelected(String categoryName, String franchiseName) {
		// Same as the first-category case, but for tab 1.
		this.secondCategory = categoryName;
		trackSecondCategoryView();
		updateTitle(franchiseName);
	}

	private void updateTitle(String franchiseName) {
		// An empty name leaves the toolbar showing its previous title.
		if (StringUtils.isEmpty(franchiseName)) {
			return;
		}

		privalioToolbar.setTitle(franchiseName);
	}

	private void trackSecondCategoryView() {
		if (viewPager.getCurrentItem() == 1) {
			AnalyticsTracker.getInstance().trackScreen(
				buildScreenPath(1));
		}
	}

	private void trackFirstCategoryView() {
		if (viewPager.getCurrentItem() == 0) {
			AnalyticsTracker.getInstance().trackScreen(buildScreenPath(0));
		}
	}

	private void setSelectedTab(int position) {
		selectedTab = position;
	}

	/**
	 * Only tab 1 is cast to FranchiseShopFragment; any other index gives a new empty list.
	 */
	private List<FranchiseShopItem> getTabItems(int position) {
		if (position == 1) {
			FranchiseShopFragment fragment = (FranchiseShopFragment) pagerAdapter.getFragment(position);
			return fragment.getItems();
		} else {
			return new ArrayList<FranchiseShopItem>();
		}
	}

	private void trackTabLeave() {
		final int currentTabPosition = viewPager.getCurrentItem();
		// Leaving tab 0 is never reported.
		if (currentTabPosition == 0 || pagerAdapter == null || viewPager == null) {
			return;
		}

		// The fragment at any index other than 0 is cast to FranchiseShopFragment so its items can
		// be read.
		final FranchiseShopFragment fragment = (FranchiseShopFragment) pagerAdapter.getFragment(currentTabPosition);
		List<FranchiseShopItem> items = fragment.getItems();
		AnalyticsTracker.getInstance().trackItems(buildScreenPath(currentTabPosition), items);
	}

}
