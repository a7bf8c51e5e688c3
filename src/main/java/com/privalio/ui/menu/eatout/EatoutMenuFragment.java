/*
 * Shows a menu item's detail screen: an image pager in a collapsing app bar above a RecyclerView
 * of options, with add-to-cart, share and a liquor popup. setPresenter must run before
 * onViewCreated, which hands the presenter the MenuAdapter and calls loadMenu; the presenter then
 * drives the view methods here. Several AppBarLayout offset listeners read the same scroll
 * position: one fades the toolbar through ToolbarAnimator, one dims the pager, and one pauses
 * image auto-scroll. Auto-scroll runs on a java.util.Timer whose task posts page changes to the UI
 * thread. After layout, measured heights set the app bar's minimum height and the extra space
 * above the last row.
 */
package com.privalio.ui.menu.eatout;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.renrinex.BDApplication;
import com.privalio.api.model.menu.detail.item.MenuImage;
import com.privalio.util.ColorUtils;
import com.privalio.util.DisplayUtils;
import com.privalio.util.StatusBarUtils;
import com.privalio.util.StringUtils;
import com.privalio.util.ToastUtils;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.util.DensityUtils;
import com.privalio.presentation.util.DeviceUtils;
import com.privalio.ui.menu.eatout.adapter.MenuAdapter;
import com.privalio.ui.menu.eatout.adapter.MenuAdapterContract;
import com.privalio.ui.menu.eatout.adapter.item.PriceGroupTitleItem;
import com.privalio.ui.menu.eatout.adapter.adapterdelegate.TotalPriceAdapterDelegate;
import com.privalio.ui.menu.eatout.liqourorder.LiquorMenuPopupFragment;
import com.privalio.widget.PrivalioToolbar;
import com.privalio.widget.LayoutListenerHelper;
import com.privalio.widget.NumberIndicator;
import com.google.common.base.Strings;
import com.renrinex.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements PopupCloseListener so that closing the liquor popup finishes the whole screen through
 * onPopupClose.
 */
public class EatoutMenuFragment extends BaseFragment implements EatoutMenuContract.EatoutMenuView, LiquorMenuPopupFragment.PopupCloseListener {

    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsing_toolbar)
    EatoutMenuCollapsingToolbar mCollapsingToolbarLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.number_indicator)
    NumberIndicator mNumberIndicator;
    @BindView(R.id.gradation_mask_view)
    View mGradationMaskView;
    @BindView(R.id.dim_mask_view)
    View mDimMaskView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.privalio_toolbar)
    PrivalioToolbar privalioToolbar;
    @BindView(R.id.toolbar_bottom_line)
    View toolbarBottomLine;
    @BindView(R.id.add_to_cart_textview)
    TextView addToCartTextView;
    @BindView(R.id.sold_out_textview)
    TextView soldOutTextView;
    @BindView(R.id.block_touch_view)
    View blockTouchView;
    @BindView(R.id.menu_share_loading_progress)
    View shareLoadingProgress;

    /**
     * Set through setPresenter and used without null checks from onViewCreated on, so it must be
     * set before the view is created.
     */
    private EatoutMenuContract.EatoutMenuPresenter presenter;
    private MenuAdapter menuAdapter;
    /**
     * Same object as menuAdapter, held through the updater interface; onLayoutReady and
     * onMenuReloaded call notifyAdapter on it.
     */
    private MenuAdapterContract.MenuAdapterUpdater menuAdapterRef;
    /**
     * A cancelled java.util.Timer cannot schedule again, so startAutoScroll makes a new Timer each
     * time; the old one stays referenced after stopAutoScroll until onDestroy clears it.
     */
    private Timer autoScrollTimer;
    /**
     * True from startAutoScroll until stopAutoScroll; it keeps repeated start calls from the
     * lifecycle and the listeners from stacking several timers.
     */
    private boolean autoScrolling;
    /**
     * Created lazily on the first app-bar offset callback while the fragment is added, since its
     * constructor reads colors through getContext().
     */
    private ToolbarAnimator toolbarAnimator;

    public static EatoutMenuFragment newInstance() {
        return new EatoutMenuFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_eatout_menu, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter goes to the presenter before loadMenu is called at the end, so loaded data
        // has an adapter to fill; the max-choice callback only shows a toast.
        menuAdapter = new MenuAdapter(getActivity());
        menuAdapter.setOnMaxChoiceListener(maxChoice -> {
            showMaxChoiceError(maxChoice);
        });
        presenter.setAdapter(menuAdapter);
        menuAdapterRef = menuAdapter;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(menuAdapter);

        // The Lottie icon plays only when it is not already animating, so quick repeat taps don't
        // restart it, but presenter.share runs on every tap while the button is clickable.
        privalioToolbar.setOnMenu2IconClickListener((v) -> {
            LottieAnimationView icon = privalioToolbar.getMenu2ImageButton();
            if (!icon.isAnimating()) {
                icon.playAnimation();
            }
            presenter.share();
        });

        presenter.loadMenu();
    }

    @Override
    public void onResume() {
        super.onResume();

        // startAutoScroll does nothing while already running, so this call and the one in
        // initScrollBehavior don't create two timers.
        startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();

        stopAutoScroll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // stopAutoScroll cancels the timer; purge then drops its cancelled tasks and the reference
        // is cleared.
        stopAutoScroll();
        if (autoScrollTimer != null) {
            autoScrollTimer.purge();
            autoScrollTimer = null;
        }
        presenter.destroy();
    }

    @Override
    public void setPresenter(EatoutMenuContract.EatoutMenuPresenter presenter) {
        this.presenter = presenter;
    }

    @OnClick(R.id.add_to_cart_textview)
    void addFoodToCart() {
        presenter.addToCart();
    }

    @Override
    public String getActivityTitle() {
        // Casts the host activity, so this fragment only works inside EatoutMenuActivity.
        return ((EatoutMenuActivity) getActivity()).buildAnalyticsPath();
    }

    @Override
    public void setStatusBarLight() {
        runOnUiThread(() -> {
            StatusBarUtils.setLightStatusBar(getActivity().getWindow());
        });
    }

    @Override
    public void setStatusBarDark() {
        runOnUiThread(() -> {
            StatusBarUtils.setDarkStatusBar(getActivity().getWindow());
        });
    }

    @Override
    public void applyLightToolbar(String title) {
        // Sets the collapsed look at once, with the same nav icon, share image and Lottie file
        // that ToolbarAnimator sets when it finishes opening.
        privalioToolbar.setBackgroundColor(Color.WHITE);
        privalioToolbar.setTitleColor(Color.BLACK);
        privalioToolbar.setTitle(title);
        privalioToolbar.setNavIcon(R.drawable.btn_back_gray_44);
        privalioToolbar.getMenu2ImageButton().setImageResource(R.drawable.ic_share);
        privalioToolbar.getMenu2ImageButton().setAnimation("share/share_black.json");
        toolbarBottomLine.setAlpha(1.0f);
    }

    @Override
    public void applyDarkToolbar(String title) {
        // Transparent background and title leave only the white icons over the pager images; alpha
        // 0 hides the bottom line.
        privalioToolbar.setBackgroundColor(Color.TRANSPARENT);
        privalioToolbar.setTitleColor(Color.TRANSPARENT);
        privalioToolbar.setTitle(title);
        privalioToolbar.setNavIcon(R.drawable.btn_back_white_44);
        privalioToolbar.getMenu2ImageButton().setImageResource(R.drawable.ic_share_white);
        privalioToolbar.getMenu2ImageButton().setAnimation("share/share_white.json");
        toolbarBottomLine.setAlpha(0);
    }

    @Override
    public void observeAppBarOffset() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (!isAdded()) {
                    return;
                }

                if (toolbarAnimator == null) {
                    toolbarAnimator = new ToolbarAnimator(getActivity().getWindow(), privalioToolbar, toolbarBottomLine);
                }

                // verticalOffset is 0 when the app bar is expanded and negative while it
                // collapses, so bottomEdge is where its bottom sits. Example: height 800 and
                // offset -650 give 150; with toolbar plus status bar 240, 150 <= 240 so the
                // toolbar fades in, and scrolling back past 240 fades it out.
                int bottomEdge = (appBarLayout.getHeight() + verticalOffset);
                int thresholdOffset = getToolbarTotalHeight();

                // ToolbarAnimator ignores a start or reverse matching its current state, so
                // calling one on every offset change only animates when the side changes.
                if (bottomEdge <= thresholdOffset) {
                    toolbarAnimator.start();
                } else if (bottomEdge > thresholdOffset) {
                    toolbarAnimator.reverse();
                }
            }
        });
    }

    private int getStatusBarHeight() {
        // Status bar height counts only from Lollipop up, where ToolbarAnimator also colors the
        // status bar.
        return ToastUtils.isAtLeastSdk(Build.VERSION_CODES.LOLLIPOP) ? DisplayUtils.getStatusBarHeight(getResources()) : 0;
    }

    private int getToolbarTotalHeight() {
        return privalioToolbar.getHeight() + getStatusBarHeight();
    }

    @Override
    public void setupNumberIndicator() {
        mNumberIndicator.setViewPager(mViewPager);
        mNumberIndicator.setVisibility(View.VISIBLE);
        // bottomMargin is 10dp in pixels minus the header top margin that applyRecyclerTopMargin
        // gives the list; it goes negative when that dimension is larger than 10dp.
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) mNumberIndicator.getLayoutParams();
        // 보정
        params.bottomMargin = DensityUtils.dipToPx(10.0f) - getResources().getDimensionPixelSize(R.dimen.eatout_menu_header_with_title_top_margin);
        mNumberIndicator.setLayoutParams(params);
    }

    @Override
    public void initScrollBehavior() {
        // Starts auto-scroll directly, since the two listeners below only react to later changes.
        startAutoScroll();
        watchAppBarForAutoScroll();
        watchPageForAutoScroll();
    }

    private void watchAppBarForAutoScroll() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (!isAdded()) {
                    return;
                }

                // Auto-scroll runs only while the app bar is collapsed by at most a quarter of its
                // height. Example: height 800 gives a threshold of 200, so an offset of -250 stops
                // it and coming back to -150 starts it again.
                int thresholdOffset = appBarLayout.getHeight() / 4;
                int movedPx = Math.abs(verticalOffset);
                if (!autoScrolling && movedPx <= thresholdOffset) {
                    startAutoScroll();
                } else if (autoScrolling && movedPx > thresholdOffset) {
                    stopAutoScroll();
                }
            }
        });
    }

    private void watchPageForAutoScroll() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) { }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 0 is ViewPager.SCROLL_STATE_IDLE: the timer restarts once a page settles and any
                // drag or settling stops it, so the wait counts from the last movement. A page
                // change made by the timer can pass through these states too, replacing the timer
                // after each step.
                if (state == 0) {
                    startAutoScroll();
                } else {
                    stopAutoScroll();
                }
            }
        });
    }

    private void startAutoScroll() {
        // schedule(task, 3000, 3000) first fires after 3 s and then every 3 s, on the timer's own
        // background thread.
        if (!autoScrolling) {
            autoScrolling = true;
            autoScrollTimer = new Timer();
            autoScrollTimer.schedule(createAutoScrollTask(), 3000, 3000);
        }
    }

    private void stopAutoScroll() {
        // Nothing to do before the first start or when already stopped; cancel also discards the
        // scheduled task.
        if (autoScrollTimer == null || !autoScrolling) {
            return;
        }

        autoScrolling = false;
        autoScrollTimer.cancel();
    }

    private TimerTask createAutoScrollTask() {
        return new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread, so it checks the activity before posting to the UI
                // thread and stops itself once the activity is gone or finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    stopAutoScroll();
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mViewPager.getAdapter() != null) {
                                int itemCount = mViewPager.getAdapter().getCount();
                                // Advances one page and stops at the last one instead of wrapping.
                                // Example: with 5 pages and current item 4, next is 5, which is
                                // not below 5, so the timer is cancelled.
                                int nextItemPosition = mViewPager.getCurrentItem() + 1;
                                if (nextItemPosition > 0 && nextItemPosition < itemCount) {
                                    mViewPager.setCurrentItem(nextItemPosition);
                                } else {
                                    stopAutoScroll();
                                }
                            }
                        }
                    });
                }
            }
        };
    }

    @Override
    public void showMenuList(List<MenuImage> menuImageList) {
        setPagerAdapter(menuImageList);
        showGradationMask();
        bindDimMask();
    }

    private void setPagerAdapter(List<MenuImage> menuImageList) {
        MenuPagerAdapter adapter = new MenuPagerAdapter(getFragmentManager());
        adapter.setItems(menuImageList);
        mViewPager.setAdapter(adapter);
        // Starts on the middle image: 5 images give position 2, 4 give 2, an empty list gives 0;
        // auto-scroll then moves from there to the last page.
        int middlePosition = adapter.getCount() / 2;
        mViewPager.setCurrentItem(middlePosition, true);
        mViewPager.setVisibility(View.VISIBLE);
    }

    private void showGradationMask() {
        mGradationMaskView.setVisibility(View.VISIBLE);
    }

    private void bindDimMask() {
        mDimMaskView.setVisibility(View.VISIBLE);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (isAdded()) {
                    // This value is the toolbar plus status bar height. The dim goes from 0 to 1
                    // over the collapse beyond it. Example: 240 total, app bar 1000, offset -620
                    // give 380 / 760 = 0.5 alpha; offsets up to 240 leave alpha 0.
                    float statusBarHeight = getToolbarTotalHeight();
                    float offset = Math.abs(verticalOffset) - statusBarHeight;
                    float height = appBarLayout.getHeight() - statusBarHeight;
                    // A zero or negative height would divide by zero or flip the ratio, so both
                    // cases fall back to no dimming; the clamp keeps alpha within 0 to 1.
                    if (offset <= 0 || height <= 0) {
                        mDimMaskView.setAlpha(0);
                    } else {
                        float value = offset / height;
                        mDimMaskView.setAlpha(Math.max(0, Math.min(1, value)));
                    }
                }
            }
        });
    }

    @Override
    public void onLayoutReady() {
        // The top margin is set first so the measurement in adjustHeightsOnLayout includes it; the
        // layout listener is added before notifyAdapter so it is in place for the next layout, and
        // the scroll to the top is posted to run after pending UI work.
        applyRecyclerTopMargin();
        adjustHeightsOnLayout();
        menuAdapterRef.notifyAdapter();
        mRecyclerView.post(() -> mRecyclerView.scrollToPosition(0));
    }

    private void applyRecyclerTopMargin() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRecyclerView.getLayoutParams();
        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.eatout_menu_header_with_title_top_margin);
        mRecyclerView.setLayoutParams(layoutParams);
    }

    private void adjustHeightsOnLayout() {
        LayoutListenerHelper layoutListenerHelper = new LayoutListenerHelper(mRecyclerView);
        layoutListenerHelper.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so this runs once; later layouts would otherwise add padding
                // again, since addPaddingTop adds to the current height.
                layoutListenerHelper.removeOnGlobalLayoutListener(this);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRecyclerView.getLayoutParams();

                int screenHeight = getView().getHeight();
                int pagerHeight = mViewPager.getHeight();
                // Only children currently laid out are counted, so for a list taller than the
                // screen this is the height of the rows attached at that moment.
                int contentHeight = sumChildHeights();
                int contentBottomPadding = mRecyclerView.getPaddingBottom();
                int contentTotalHeight = contentHeight + contentBottomPadding;
                // Rows plus bottom padding plus the header top margin. Example: screen 2000, pager
                // 900 and toolbar plus status bar 240 give spacing 1100 and appbarMinHeight 1760.
                int recyclerViewHeight = contentTotalHeight + layoutParams.topMargin;
                int pagerAndContentSpacing = screenHeight - pagerHeight;
                int appbarMinHeight = screenHeight - getToolbarTotalHeight();

                // view의 collapse(toolbar에 contents가 붙는현상) 현상을 만든다
                updateCollapsingMinHeight(recyclerViewHeight, pagerAndContentSpacing, appbarMinHeight);

                // With the example numbers, a list of 800 gets 300 px above the total row and the
                // app bar keeps a 900 minimum; 1400 gets no extra space; 1800 gets 200 so the
                // content reaches the screen height.
                adjustLastItemPadding(screenHeight, recyclerViewHeight, pagerAndContentSpacing, appbarMinHeight);
                ViewGroup.LayoutParams toolbarLayoutParams = mCollapsingToolbarLayout.getLayoutParams();
                // The collapsing toolbar's height is fixed to the pager's measured height.
                toolbarLayoutParams.height = mViewPager.getHeight();
                mCollapsingToolbarLayout.setLayoutParams(toolbarLayoutParams);
            }
        });
    }

    private int sumChildHeights() {
        int result = 0;
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            result += mRecyclerView.getChildAt(i).getHeight();
        }
        return result;
    }

    private void updateCollapsingMinHeight(int contentHeight, int pagerAndContentSpacing, int appbarMinHeight) {
        // A list short enough to fit below the full pager keeps the pager height as minimum, so
        // the app bar can't collapse; a middle range lets it collapse until the list's bottom
        // meets the screen bottom; a taller list collapses to the toolbar. Example: screen 2000,
        // status bar 72, list 1400 gives 2000 - 1400 - 72 = 528.
        if (contentHeight < pagerAndContentSpacing) {
            mCollapsingToolbarLayout.setMinimumHeight(mViewPager.getHeight());
        } else if (pagerAndContentSpacing <= contentHeight && contentHeight < appbarMinHeight) {
            mCollapsingToolbarLayout.setMinimumHeight(getView().getHeight() - contentHeight - getStatusBarHeight());
        } else if (appbarMinHeight <= contentHeight) {
            mCollapsingToolbarLayout.setMinimumHeight(privalioToolbar.getHeight());
        }
    }

    private void updateCollapsingHeight(int screenHeight, int contentHeight, int appbarMinHeight) {
        // Passes appbarMinHeight as both spacing and min height, so a list shorter than it is
        // padded up to it and one between it and the screen height is padded up to the screen
        // height. Example: appbarMinHeight 1760 and list 1500 give 260 more.
        adjustLastItemPadding(screenHeight, contentHeight, appbarMinHeight, appbarMinHeight);
    }

    // 마지막 아이템(총 가격)의 상단 여백을 늘려 남는 공간을 채운다
    private void adjustLastItemPadding(int screenHeight, int contentHeight, int pagerAndContentSpacing, int appbarMinHeight) {
        // The last attached child is expected to be the total price row; no children, or any other
        // holder there, leaves the padding alone.
        int lastItemPosition = mRecyclerView.getChildCount() - 1;
        if (lastItemPosition < 0) {
            return;
        }
        RecyclerView.ViewHolder viewHolderObj = mRecyclerView.findViewHolderForLayoutPosition(lastItemPosition);
        if (!(viewHolderObj instanceof TotalPriceAdapterDelegate.ViewHolder)) {
            return;
        }
        TotalPriceAdapterDelegate.ViewHolder viewHolder = (TotalPriceAdapterDelegate.ViewHolder) viewHolderObj;
        // Lists between spacing and appbarMinHeight get no padding, since the app bar's minimum
        // height already takes up that gap.
        if (contentHeight < pagerAndContentSpacing) {
            addPaddingTop(pagerAndContentSpacing - contentHeight, viewHolder);
        } else if (appbarMinHeight <= contentHeight && contentHeight < screenHeight) {
            addPaddingTop(screenHeight - contentHeight, viewHolder);
        }
    }

    private void addPaddingTop(int paddingTop, TotalPriceAdapterDelegate.ViewHolder viewHolder) {
        ViewGroup.LayoutParams layoutParams = viewHolder.paddingTop.getLayoutParams();
        // Adds to the spacer's current height rather than setting it, so each call makes it
        // taller.
        layoutParams.height += paddingTop;
        viewHolder.paddingTop.setLayoutParams(layoutParams);
    }

    @Override
    public void onMenuReloaded() {
        // Unlike the first layout pass, the minimum height is reset to the toolbar height so the
        // app bar can collapse fully, and only the last row's padding is adjusted.
        watchAndResetCollapsing();
        menuAdapterRef.notifyAdapter();
        mRecyclerView.post(() -> mRecyclerView.scrollToPosition(0));
    }

    private void watchAndResetCollapsing() {
        LayoutListenerHelper layoutListenerHelper = new LayoutListenerHelper(mRecyclerView);
        layoutListenerHelper.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layoutListenerHelper.removeOnGlobalLayoutListener(this);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRecyclerView.getLayoutParams();
                int screenHeight = getView().getHeight();
                int contentHeight = sumChildHeights();
                int contentBottomPadding = mRecyclerView.getPaddingBottom();
                int contentTotalHeight = contentHeight + contentBottomPadding;
                int recyclerViewHeight = contentTotalHeight + layoutParams.topMargin;
                int appbarMinHeight = screenHeight - getToolbarTotalHeight();
                mCollapsingToolbarLayout.setMinimumHeight(privalioToolbar.getHeight());
                updateCollapsingHeight(screenHeight, recyclerViewHeight, appbarMinHeight);
            }
        });
    }

    @Override
    public void showAddToCart() {
        addToCartTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSoldOut() {
        soldOutTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRecyclerBottomPadding() {
        // Keeps left, top and right padding and zeroes only the bottom, which the height math
        // reads through getPaddingBottom.
        mRecyclerView.setPadding(mRecyclerView.getPaddingLeft(), mRecyclerView.getPaddingTop(),
                mRecyclerView.getPaddingRight(), 0);
    }

    @Override
    public void showAddedToast() {
        runOnUiThread(() -> {
            ToastUtils.show(getActivity(), getString(R.string.added_food_to_cart));
        });
    }

    @Override
    public void showMinChoiceError(PriceGroupTitleItem item) {
        runOnUiThread(() -> {
            String name = item.getName();
            // Both the group name and its minimum count go into the format as strings.
            String count = "" + item.getMinCount();
            showToast(String.format(getString(R.string.must_choose_min_msg), name, count));
        });
    }

    private void showMaxChoiceError(int maxChoice) {
        runOnUiThread(() -> {
            ToastUtils.show(getActivity(), String.format(getString(R.string.must_choose_max_msg), String.valueOf(maxChoice)));
        });
    }

    public void showToast(String message) {
        // Null or empty messages are dropped without a toast.
        if (!Strings.isNullOrEmpty(message)) {
            runOnUiThread(() -> {
                ToastUtils.show(getActivity(), message);
            });
        }
    }

    @Override
    public void closeScreen() {
        getActivity().finish();
    }

    @Override
    public void showCartConfirmDialog() {
        runOnUiThread(() -> {
            new AlertDialog.Builder(getContext())
                    .setMessage(getString(R.string.cart_menu_warning_message_for_cart_new))
                    .setPositiveButton(getString(R.string.put), (dialog, which) -> {
                        // Clears the cart before adding again, so the item goes into an emptied
                        // cart; cancel has no listener and only dismisses the dialog.
                        presenter.clearCart();
                        presenter.addToCart();
                    })
                    .setNegativeButton(getString(R.string.cancel), null)
                    .show();
        });
    }

    @Override
    public void shareMenu(String shareMessageFormat) {
        runOnUiThread(() -> {
            // The presenter's text fills the menu_share_message template; the chooser is created
            // with no custom title.
            String shareMessage = StringUtils.getFormattedString(R.string.menu_share_message, new Object[]{shareMessageFormat});
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(sendIntent, null));
        });
    }

    @Override
    public void setAdultOnlyIcon(boolean hidden) {
        Drawable drawable = ContextCompat.getDrawable(BDApplication.getAppContext(), R.drawable.ic_adult_only);
        // mutate gives this drawable its own state, so the alpha change doesn't reach other uses
        // of the resource; a hidden icon keeps its intrinsic bounds and padding, so the title
        // keeps the same position either way.
        drawable.mutate().setAlpha(hidden ? 0 : 255);

        privalioToolbar.getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        privalioToolbar.getTitleTextView().setCompoundDrawablePadding(DensityUtils.dipToPx(5.0f));
    }

    @Override
    public void clearTitleIcon() {
        privalioToolbar.getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    @Override
    public void enableShareButton() {
        privalioToolbar.getMenu2ImageButton().setClickable(true);
    }

    @Override
    public void disableShareButton() {
        privalioToolbar.getMenu2ImageButton().setClickable(false);
    }

    @Override
    public void showShareLoading() {
        shareLoadingProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideShareLoading() {
        shareLoadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void showBlockTouch() {
        blockTouchView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBlockTouch() {
        blockTouchView.setVisibility(View.GONE);
    }

    @Override
    public boolean isActivityGone() {
        // The same check the auto-scroll task makes before touching the UI.
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void showLiquorPopup(String menuCode, String shopType) {
        // The factory takes shopType first, the reverse of this method's parameter order.
        LiquorMenuPopupFragment popupFragment = LiquorMenuPopupFragment.newInstance(shopType, menuCode);
        // Added under its TAG in the child fragment manager so handleBackPressed can find it.
        getChildFragmentManager().beginTransaction()
                .add(R.id.root_view, popupFragment, LiquorMenuPopupFragment.TAG)
                .commit();
    }

    @Override
    public void onPopupClose() {
        closeScreen();
    }

    @Override
    protected boolean handleBackPressed() {
        Fragment f = getChildFragmentManager().findFragmentByTag(LiquorMenuPopupFragment.TAG);
        // Back is consumed only when the popup is present and its own onBackPressed returns true;
        // otherwise this returns false.
        return f != null && ((LiquorMenuPopupFragment) f).onBackPressed();
    }

    /**
     * Animates one int alpha between 0 (transparent) and 255 (opaque) and, on every frame, applies
     * it to the toolbar background, title, left title icon, status bar, bottom line and icon tint.
     * start heads toward 255 and reverse toward 0, each from the current value, and state records
     * the direction last asked for.
     */
    private class ToolbarAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {
        private final static int STATE_NONE = 0;
        private final static int STATE_OPEN = 1;
        private final static int STATE_CLOSE = 2;

        private Window window;
        private PrivalioToolbar toolbar;
        private View bottomLine;

        /**
         * STATE_NONE until the first start or reverse; the end-of-run branches treat anything but
         * STATE_OPEN as closing.
         */
        private int state;

        private int transparentStatusColor;
        private int opaqueStatusColor;
        private int titleColor;
        private int backgroundColor;

        public ToolbarAnimator(Window window, PrivalioToolbar toolbar, View bottomLine) {
            this.window = window;
            this.toolbar = toolbar;
            this.bottomLine = bottomLine;

            state = STATE_NONE;

            transparentStatusColor = ColorUtils.getColor(getContext(), R.color.status_bar_transparent);
            opaqueStatusColor = ColorUtils.getColor(getContext(), R.color.status_bar_opaque);
            titleColor = ColorUtils.getColor(getContext(), R.color.black_transparent);
            backgroundColor = ColorUtils.getColor(getContext(), R.color.white_transparent);

            // Listens to its own updates, so every frame passes through onAnimationUpdate.
            addUpdateListener(this);
            setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int alpha = (int) animation.getAnimatedValue();
            applyToolbarColor(alpha);
            applyStatusBarColor(animation, alpha);
            applyIconTint(animation, alpha);
            applyBottomLineAlpha(alpha);
        }

        private void applyBottomLineAlpha(int alpha) {
            // Divides by 256, so full alpha 255 gives about 0.996 rather than exactly 1.
            bottomLine.setAlpha(alpha / 256f);
        }

        private void applyToolbarColor(int alpha) {
            // ORs alpha into the top byte, so the color gets exactly that alpha only when the
            // resource color's own top byte is zero.
            toolbar.setBackgroundColor(alpha << 24 | backgroundColor);
            toolbar.setTitleColor(alpha << 24 | titleColor);
            // Index 0 is the left compound drawable, where setAdultOnlyIcon puts its icon, so it
            // fades with the title.
            Drawable icon = toolbar.getTitleTextView().getCompoundDrawables()[0];
            if (icon != null) {
                icon.setAlpha(alpha);
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        private void applyStatusBarColor(ValueAnimator animation, int alpha) {
            if (DeviceUtils.isLollipopOrLater()) {
                window.setStatusBarColor(alpha << 24 | transparentStatusColor);
                // At fraction 1 the blended color is replaced by the opaque or transparent
                // resource color for the side reached.
                if (animation.getAnimatedFraction() == 1) {
                    if (state == STATE_OPEN) {
                        if (getContext() != null) {
                            window.setStatusBarColor(opaqueStatusColor);
                        }
                    } else {
                        window.setStatusBarColor(transparentStatusColor);
                    }
                }
            }
        }

        private void applyIconTint(ValueAnimator animation, int alpha) {
            // At the start of a run the share image is swapped to the one for the side being left:
            // white when opening, dark when closing.
            if (animation.getAnimatedFraction() == 0) {
                if (state == STATE_OPEN) {
                    toolbar.getMenu2ImageButton().setImageResource(R.drawable.ic_share_white);
                } else {
                    toolbar.getMenu2ImageButton().setImageResource(R.drawable.ic_share);
                }
            }

            // The tint runs opposite to the background: alpha 0 gives opaque white, 255 opaque
            // black, 128 gives 0xFF7F7F7F gray.
            int inverseAlpha = 255 - alpha;
            int color = (255 << 24) | (inverseAlpha << 16) | (inverseAlpha << 8) | inverseAlpha;

            // handle navigation icon tint
            Drawable navIcon = toolbar.getNavigationIcon();
            if (navIcon != null) {
                navIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }

            // handle menu 2 icon tint
            Drawable menu2Icon = null;
            LottieAnimationView menu2ImageButton = toolbar.getMenu2ImageButton();
            if (menu2ImageButton != null) {
                menu2Icon = menu2ImageButton.getDrawable();
                if (menu2Icon != null) {
                    menu2Icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                }
            }

            // At the end the tint filters are cleared and the real resources for the reached side
            // are set, the same icons applyLightToolbar or applyDarkToolbar use.
            if (animation.getAnimatedFraction() == 1) {
                if (state == STATE_OPEN) {
                    toolbar.setNavIcon(R.drawable.btn_back_gray_44);
                    toolbar.getMenu2ImageButton().setImageResource(R.drawable.ic_share);
                    toolbar.getMenu2ImageButton().setAnimation("share/share_black.json");
                } else {
                    toolbar.setNavIcon(R.drawable.btn_back_white_44);
                    toolbar.getMenu2ImageButton().setImageResource(R.drawable.ic_share_white);
                    toolbar.getMenu2ImageButton().setAnimation("share/share_white.json");
                }

                if (navIcon != null) {
                    navIcon.clearColorFilter();
                }
                if (menu2Icon != null) {
                    menu2Icon.clearColorFilter();
                }
            }
        }

        @Override
        public void start() {
            // Calls while already opening or open are ignored, so frequent offset callbacks don't
            // restart the animation.
            if (state == STATE_OPEN) {
                return;
            }

            state = STATE_OPEN;
            int alpha = (int) getAnimatedValue();
            setIntValues(alpha, 255);
            // Duration scales with the distance left, 300 ms for the full 0 to 255. Example: from
            // alpha 100, 300 * 155 / 255 gives 182 ms.
            setDuration((int) (300 * Math.abs((255 - alpha) / 255f)));
            super.start();
        }

        @Override
        public void reverse() {
            if (state == STATE_CLOSE) {
                return;
            }

            state = STATE_CLOSE;
            int alpha = (int) getAnimatedValue();
            setIntValues(alpha, 0);
            // Example: reversing from alpha 100 takes 300 * 100 / 255 = 117 ms; a first call
            // before any values exist reads 0 and gets a zero duration.
            setDuration((int) (300 * Math.abs((0 + alpha) / 255f)));
            super.start();
        }

        @Override
        public Object getAnimatedValue() {
            Object animatedValue = super.getAnimatedValue();
            // Returns 0 before any values are set, so the int casts in start, reverse and
            // onAnimationUpdate never unbox null.
            return animatedValue == null ? 0 : animatedValue;
        }
    }

}
