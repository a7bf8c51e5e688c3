/*
 * Hosts a tabbed pager of shop lists for one category and acts as the view its presenter drives.
 * onCreate reads the category from the intent, wires the toolbar, tabs, retry view and list option
 * bar to listener objects, then hands the category to the presenter; onNewIntent does the same for
 * a reused instance. setCategories fills the pager adapter and pushes display categories into
 * pages that already exist, while the progress, failure, tab and list option methods toggle
 * overlays. Location changes arrive through EventBus and either reload at once or set
 * pendingLocationRefresh for the next onStart.
 */
package com.privalio.presentation.ui.shoplist.privalio;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.privalio.presentation.ui.location.LocationActivity;
import com.privalio.presentation.ui.shoplist.privalio.page.ShopListFragment;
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

import app.core.presentation.screen.shoplist.pager.ListOptionViewListener;
import app.core.presentation.screen.shoplist.pager.RetryListener;
import app.core.presentation.screen.shoplist.pager.ShopListPagerAdapter;
import app.core.presentation.screen.shoplist.pager.ShopListPagerView;
import app.core.presentation.screen.shoplist.pager.ShopListPresenter;
import app.core.presentation.screen.shoplist.pager.TabSelectListener;
import app.core.presentation.screen.shoplist.pager.ToolbarMenuListener;
import app.core.presentation.ui.common.view.util.ViewUtils;
import com.privalio.presentation.base.BaseActivity;
import app.core.presentation.base.BaseArgs;
import com.privalio.presentation.base.mvp.BasePresenter;
import app.core.type.ShopType;
import app.core.domain.category.ShopCategory;
import com.privalio.domain.event.LocationChangedEvent;
import app.core.domain.listoption.AddListOptionUseCase;
import app.core.domain.listoption.ClearListOptionUseCase;
import app.core.domain.listoption.GetShopListOptionUseCase;
import app.core.domain.listoption.ListOptionCategory;
import app.core.domain.listoption.ListOptionDelivery;

import app.di.android.support.InjectionHelper;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 업종, 카테고리, 전체 탭
 */
public class ShopListPagerActivity extends BaseActivity implements ShopListPagerView, ShopListFragment.CartListener, HasAndroidInjector {

  /**
   * Used as the child count of an empty progressLayout in showProgress and hideProgress.
   */
  public static final int NO_VALUE = 0;

  /**
   * Dagger's dispatcher, returned by androidInjector(); it has to be injected before anything
   * hosted here asks for an injector.
   */
  @Inject public DispatchingAndroidInjector<Object> androidInjector;
  @Inject public ShopListPresenter presenter;
  /**
   * These five option sources are used only in onCreate, where bindOptions receives them in its
   * own fixed order.
   */
  @Inject public ClearListOptionUseCase sortOptions;
  @Inject public GetShopListOptionUseCase categoryOptions;
  @Inject public AddListOptionUseCase filterOptions;
  @Inject public ListOptionDelivery deliveryOptions;
  @Inject public ListOptionCategory  regionOptions;

  /**
   * Assigned by ShopListPagerActivity_ViewBinding by id, and that binding throws if an id is
   * missing, so the layout must contain all nine of these ids.
   */
  @BindView(R.id.shop_list_pager_activity_viewpager) public ViewPager viewPager;
  @BindView(R.id.shop_list_pager_tab_container) public PagerSlidingTabStrip tabsLayout;
  @BindView(R.id.privalio_toolbar) public PrivalioToolbar privalioToolbar;
  @BindView(R.id.snackbar) public ErrorSnackBar topSnackBar;
  @BindView(R.id.shop_list_cart_view) public FloatingCartView cartView;
  @BindView(R.id.progressLayout) public ViewGroup progressLayout;
  @BindView(R.id.loadingFailView) public LoadingFailView loadingFailView;
  @BindView(R.id.shop_list_pager_list_optionview) public GlobalListOptionView listOptionView;
  @BindView(R.id.shop_list_pager_list_option_anchorView) public View listOptionAnchorView;

  /**
   * Attached to viewPager lazily by setCategories the first time categories arrive, not in
   * onCreate.
   */
  @Inject public ShopListPagerAdapter pagerAdapter;
  /**
   * Set by onLocationChangedEvent while the activity isn't resumed, then read and cleared by the
   * next onStart, so several changes in the background lead to a single reload.
   */
  public boolean pendingLocationRefresh;

  /**
   * Carried in the intent as a serializable extra under "com.privalio.EXTRA"; category may be
   * null, which onCreate turns into an empty string.
   */
  public static class ShopListArgs extends BaseArgs {
    public String category;

    public ShopListArgs(String category) {
      this.category = category;
    }
  }

  /**
   * Dagger looks up the injector for objects hosted here, such as the ShopListFragment pages,
   * through this method.
   */
  @Override
  public AndroidInjector<Object> androidInjector() {
    return androidInjector;
  }

  @Override public void onCreate(Bundle savedInstanceState) {

    String category = "";
    // Injection runs before super.onCreate so the presenter, adapter and androidInjector are
    // already set when fragments restored during that call attach and inject themselves.
    InjectionHelper.inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.shop_list_pager_activity);

    Intent intent = getIntent();


    // The args arrive under the shared "com.privalio.EXTRA" key; a missing extra falls back to an
    // empty category rather than failing.
    ShopListArgs args = (ShopListArgs) intent.getSerializableExtra("com.privalio.EXTRA");
    try {
      category = args != null ? args.category : "";
    } catch (Exception e) {
      // noop
    }
    // Covers an args object whose category is null: ShopListArgs(null) gives "" here, so
    // openCategory below and the retry listener get "" instead of null.
    category = ViewUtils.nullToEmpty(category);

    // Registered for the activity's whole life and paired with the unregister in onDestroy, so
    // location events also arrive while the activity is stopped.
    EventBus.getDefault().register(this);

    privalioToolbar.setOnMenu2IconClickListener(
        new ToolbarMenuListener(this)
    );
    // the layout's drawer button is the classic list's (ui/shoplist/pager), which hosts the drawer
    privalioToolbar.setMenu1IconVisibility(View.GONE);

    tabsLayout.setOnTabSelectedListened(new TabSelectListener(this));

    // The retry listener keeps the category read here; a later onNewIntent does not replace it.
    loadingFailView.setOnRetryClick(new RetryListener(this, category));

    // The list option view is tied to the PRIVALIO shop type and gets all five option sources in
    // this fixed argument order.
    listOptionView.bindOptions(ShopType.PRIVALIO.getValue(), this,
        categoryOptions,
        filterOptions,
        regionOptions,
        deliveryOptions,
        sortOptions
    );

    listOptionView.setScreenName(GlobalListOptionView.ScreenName.PRIVALIO);

    listOptionView.setListOptionViewListener(new ListOptionViewListener(this));

    // Runs last, after every listener is in place, so anything it triggers finds the views already
    // wired.
    presenter.openCategory(category);
  }

  @Override
  public void onStart() {
    // A location change seen in the background is applied here, before super.onStart; the flag is
    // cleared before the reload so it happens only once.
    if (pendingLocationRefresh) {
      pendingLocationRefresh = false;
      presenter.reload();
    }

    super.onStart();
  }

  @Override
  public void onDestroy() {
    // Mirrors the register in onCreate; without it EventBus would keep a reference to, and deliver
    // events to, a destroyed activity.
    EventBus.getDefault().unregister(this);

    super.onDestroy();
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Unlike onCreate, no nullToEmpty follows, so an extra whose category is null reaches
    // openCategory as null.
    String category = "";
    // The category is read from the new intent, with the same empty-string fallback as onCreate.
    ShopListArgs extra = (ShopListArgs) intent.getSerializableExtra("com.privalio.EXTRA");
    try {
      category = extra != null ? extra.category : "";
    } catch (Exception e) {
      // noop
    }

    presenter.openCategory(category);
  }

  @Override public BasePresenter getPresenter() {
    return presenter;
  }

  // Reloads right away while the screen is in front, or defers the reload to the next onStart.
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLocationChangedEvent(LocationChangedEvent event) {
    // ThreadMode.MAIN delivers this on the main thread, so pendingLocationRefresh is read and
    // written on the same thread as onStart.
    if (event.changed) {
      // While not resumed, the reload is deferred through pendingLocationRefresh; otherwise it runs
      // at once. Events whose changed flag is false are ignored.
      if (!isActivityResumed()) {
        pendingLocationRefresh = true;
      } else {
        presenter.reload();
      }
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override public void setToolbarTitle(String title) {
    privalioToolbar.setTitle(title);
  }

  @Override public void setCategories(List<ShopCategory> categories) {
    // Compared by identity, so the adapter is set and the tab strip bound to the pager only on the
    // first call; later calls reuse both.
    if (viewPager.getAdapter() != pagerAdapter) {
      viewPager.setAdapter(pagerAdapter);

      tabsLayout.setViewPager(viewPager);
    }

    // The category list is refilled in place, so the adapter keeps its own list object.
    pagerAdapter.categories.clear();
    pagerAdapter.categories.addAll(categories);
    // Pages that already exist get the new display category directly.
    for (int i = 0; i < pagerAdapter.categories.size(); i++) {
      ShopListFragment fragment = pagerAdapter.fragments.get(i);
      if (fragment != null) {
        String displayCategory = pagerAdapter.categories.get(i).displayCategory;
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
          arguments.putString("display_category", displayCategory);
        }
        fragment.presenter.changeDisplayCategory(displayCategory);
      }
    }

    // The adapter is notified before the tab strip updates, so the tabs are rebuilt from the
    // adapter's new state.
    pagerAdapter.notifyDataSetChanged();
    tabsLayout.updateTabs();
  }

  @Override public void selectPage(int index) {
    // false jumps to the page without the smooth scroll animation.
    viewPager.setCurrentItem(index, false);
  }

  @Override
  public void refreshTabs() {
    // Only re-queries the adapter; the category list and the tab strip are left as they are.
    pagerAdapter.notifyDataSetChanged();
  }

  @Override public void showProgress() {
    // Inflates only into an empty container, so repeated showProgress calls add a single view;
    // hideProgress removes it, so the next show inflates a fresh one.
    if (progressLayout.getChildCount() == NO_VALUE) {
      View progressBar = LayoutInflater.from(progressLayout.getContext())
          .inflate(R.layout.view_common_progressbar, progressLayout, false);
      progressBar.setBackgroundColor(
          ViewUtils.getColor(progressLayout.getContext(), R.color.gray7));
      // A clickable view consumes the taps that land on it, so the content beneath doesn't react
      // while loading.
      progressBar.setClickable(true);
      progressLayout.addView(progressBar);
    }
    progressLayout.setVisibility(View.VISIBLE);
  }

  @Override public void hideProgress() {
    if (progressLayout.getChildCount() > NO_VALUE) {
      progressLayout.removeAllViews();
    }
    progressLayout.setVisibility(View.GONE);
  }

  @Override public void openLocationSetting() {
    LocationActivity.LocationArgs args = new LocationActivity.LocationArgs();
    // mandatory false and the caller's simple class name, "ShopListPagerActivity", travel to
    // LocationActivity under the same extra key this activity reads.
    args.mandatory = false;
    args.callerName = getClass().getSimpleName();
    Intent intent = new Intent(this, LocationActivity.class);
    intent.putExtra("com.privalio.EXTRA", args);
    // The result comes back to onActivityResult with request code 10040.
    startActivityForResult(intent, 10040);
  }

  @Override
  public void updateCart(boolean hidden, int pageBottomMargin) {
    // Called by pages through ShopListFragment.CartListener; hidden slides the cart down and
    // otherwise up, by pageBottomMargin, and nothing happens while cartView is null.
    if (cartView != null) {
      if (hidden) {
        cartView.animateTranslateDown(pageBottomMargin);
      } else {
        cartView.animateTranslateUp(pageBottomMargin);
      }
    }
  }

  @Override public void showSnackBar(String message) {
    topSnackBar.setText(message);
    topSnackBar.showWithDelay(1100L);
  }

  @Override public void showLoadFailView() {
    loadingFailView.show();
  }

  @Override public void hideLoadFailView() {
    loadingFailView.hide();
  }

  @Override public void showListOption() {
    listOptionView.setVisibility(View.VISIBLE);
    listOptionAnchorView.setVisibility(View.VISIBLE);
    listOptionView.refresh(true);   // the bar's sort and filter chips of this list (none: it hides again)
  }

  @Override public void hideListOption() {
    listOptionView.setVisibility(View.GONE);
    listOptionAnchorView.setVisibility(View.GONE);
  }

  @Override public void showTabs() {
    tabsLayout.setVisibility(View.VISIBLE);
  }

  @Override public void hideTabs() {
    tabsLayout.setVisibility(View.GONE);
  }

  @Override
  public void refreshCart() {
    cartView.refresh();
  }

  @Override
  public void collapseListOption() {
    listOptionView.setExpanded(false);
  }
}
