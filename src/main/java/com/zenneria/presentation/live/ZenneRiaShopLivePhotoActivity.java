/*
 * Shows a shop's menu videos in a horizontal carousel that snaps one page at a time and wraps from
 * the last menu to the first, with a page counter and a detail button. onCreate reads the
 * ShopMenuParam extra, binds views, attaches the snap helper, copies shop data into the injected
 * LivePhotoPresenter and calls loadMenus. The LivePhotoView methods are the display side:
 * showMenus builds the Toro player config, the padded adapter and the page listener, while the
 * error, dialog and indicator methods only update views. Page changes and taps go back to the
 * presenter, and the detail button reads the presenter's position and menus fields.
 */
package com.zenneria.presentation.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.presentation.base.mvp.BasePresenter;
import app.common.ui.dialog.AlertDialogBuilder;
import app.main.util.HtmlUtil;
import app.core.listener.ViewClickListener;
import app.zenneria.data.remote.request.MenuDetailRequest;
import com.privalio.presentation.base.BaseActivity;
import app.zenneria.presentation.live.ConfirmDialogClickListener;
import app.zenneria.presentation.live.ConfirmDialogDismissListener;
import app.zenneria.presentation.live.LivePhotoMenu;
import app.zenneria.presentation.live.LivePhotoPresenter;
import app.zenneria.presentation.live.LivePhotoView;
import app.zenneria.presentation.live.MenuDetailCallback;
import app.zenneria.presentation.live.RetryClickListener;
import app.zenneria.presentation.shared.param.ShopMenuParam;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;
import com.zenneria.presentation.menu.ZenneRiaShopMenuDetailActivity;
import com.dalberio.library.design.widget.LoadingFailView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.util.Clock;

import im.ene.toro.ToroUtil;
import im.ene.toro.exoplayer.BaseMeter;
import im.ene.toro.exoplayer.Config;
import im.ene.toro.exoplayer.ExoCreator;
import im.ene.toro.exoplayer.MediaSourceBuilder;
import im.ene.toro.exoplayer.ToroExo;
import im.ene.toro.widget.Container;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import androidx.recyclerview.widget.PagerSnapHelper;

import module.smartorder.di.SmartOrderInjector;

public class ZenneRiaShopLivePhotoActivity extends BaseActivity implements LivePhotoView {

    @BindView(R.id.recyclerViewContainer)
    public Container recyclerViewContainer;
    @BindView(R.id.textViewNumberIndicator)
    public TextView textViewNumberIndicator;
    @BindView(R.id.textViewDetail)
    public TextView textViewDetail;
    @BindView(R.id.loadingFailView)
    public LoadingFailView loadingFailView;
    /**
     * Set in onCreate and read in the playback-completed callback to find the page that is
     * currently snapped into view.
     */
    public PageSnapHelper snapHelper;
    @Inject
    public LivePhotoPresenter presenter;

    /**
     * Handed to the Toro Config built in showMenus as its cache.
     */
    public Cache cache;
    /**
     * Holds the player obtained in showMenus; it is released and replaced on each showMenus call,
     * and released and cleared in onDestroy.
     */
    public ExoPlayer player;

    @Override
    public void showMenus(List<LivePhotoMenu> menus) {
        textViewDetail.setVisibility(View.VISIBLE);

        // One menu gets a looping source so its single video repeats; with several menus DEFAULT
        // plays each once, and completion drives the scroll to the next page.
        MediaSourceBuilder mediaSourceBuilder = MediaSourceBuilder.DEFAULT;
        if (menus.size() == 1) {
            mediaSourceBuilder = MediaSourceBuilder.LOOPING;
        }
        // The bandwidth estimate uses a sliding window with max weight 2000 and keeps its value
        // when the network type changes; the same meter fills both slots of BaseMeter.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).setSlidingWindowMaxWeight(2000)
                .setClock(Clock.DEFAULT).setResetOnNetworkTypeChange(false).build();
        BaseMeter<DefaultBandwidthMeter> meter = new BaseMeter<>(bandwidthMeter, bandwidthMeter);
        DefaultLoadControl loadControl = new DefaultLoadControl();

        ToroUtil.checkNotNull(mediaSourceBuilder, "Need non-null MediaSourceBuilder");
        // Config carries the meter, load control, media source builder and cache; the null slots
        // are left unset.
        final Config config = new Config(0, meter, loadControl, null, mediaSourceBuilder, null, cache);
        final ExoCreator exoCreator = ToroExo.with(this).getCreator(config);
        // Any player from an earlier showMenus call goes through release() before the field is
        // overwritten below.
        if (player != null) {
            player.release();
        }

        // The pool may already hold a spare player for this creator; only when it returns none is
        // a new one created.
        player = ToroExo.with(this).getPool(exoCreator).acquire();
        if (player == null) {
            player = exoCreator.createPlayer();
        }

        ZenneRiaShopLivePhotoAdapter adapter = new ZenneRiaShopLivePhotoAdapter(config, menus, new ZenneRiaShopLivePhotoAdapter.ItemListener() {
            @Override
            public void onPlaybackRepeated() {
                // Only a single looping menu reports each repeat as page 0; with several menus,
                // pages are reported by the scroll listener instead.
                if (menus.size() == 1) {
                    presenter.onPageSelected(0);
                }
            }

            @Override
            public void onPlaybackCompleted(boolean isLastItem) {
                // Each step stops quietly on null, so a missing container, layout manager or
                // snapped view means no scroll happens.
                RecyclerView recyclerView = recyclerViewContainer;
                if (recyclerView != null) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        // The snap helper returns the page nearest the centre, and scrolling by
                        // its width moves exactly one page; for a 1080 px wide item,
                        // smoothScrollBy(1080, 0) lands on the next item, while the last item
                        // scrolls by 0 and stays put.
                        View view = snapHelper.findSnapView(layoutManager);
                        if (view != null) {
                            int width = view.getWidth();
                            if (isLastItem) {
                                recyclerViewContainer.smoothScrollBy(0, 0);
                            } else {
                                recyclerViewContainer.smoothScrollBy(width, 0);
                            }
                        }
                    }
                }
            }
        });
        recyclerViewContainer.setAdapter(adapter);

        textViewNumberIndicator.setVisibility(View.VISIBLE);
        // The page listener is added only for two or more menus; its item count is the padded
        // count, for example 5 for 3 menus.
        if (menus.size() > 1) {
            com.zenneria.presentation.live.ZenneRiaShopLivePhotoActivity.PageScrollListener pageScrollListener = new com.zenneria.presentation.live.ZenneRiaShopLivePhotoActivity.PageScrollListener(
                    adapter.getItemCount(),
                    (LinearLayoutManager) recyclerViewContainer.getLayoutManager(),
                    new PageChangeListener() {
                        @Override
                        public void onPageChanged(int position) {
                            presenter.onPageSelected(position);
                        }
                    });
            recyclerViewContainer.addOnScrollListener(pageScrollListener);
        }
        // Position 1 is the first real menu in the padded list, so the carousel opens on menu 0
        // with the copy of the last menu to its left.
        recyclerViewContainer.scrollToPosition(1);

        textViewDetail.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Picks the menu at the presenter's current position, logs an event with shop,
                // menu id and position, then asks for that menu's detail.
                LivePhotoMenu menu = presenter.menus.get(presenter.position);
                long position = presenter.position;
                HashMap<String, Object> params = new HashMap<>();
                params.put("ShopNo", presenter.shopNo);
                params.put("MenuId", String.valueOf(menu.menuId));
                params.put("Position", position);
                presenter.logger.eventLogger.log("SO/LivePhoto", "Menu", "MenuDet", params);

                // A fetch is skipped while the repository is still loading, so quick repeated taps
                // send a single request.
                if (!presenter.menuRepository.loading) {
                    presenter.menuRepository.fetchMenu(new MenuDetailRequest(presenter.shopNo, String.valueOf(menu.menuId)), new MenuDetailCallback(presenter));
                }
            }
        });
    }

    @Override
    public void showError() {
        // The detail button is hidden and the failure view shown, with a retry listener that holds
        // this activity.
        textViewDetail.setVisibility(View.GONE);
        loadingFailView.show();
        loadingFailView.setOnRetryClick(new RetryClickListener(this));
    }

    @Override
    public void hideLoading(boolean isData) {
        // isData is not read; the failure view is hidden in either case.
        loadingFailView.hide();
    }

    @Override
    public void showPageIndicator(int position, int total) {
        // Bolds the current page number; for example, position 2 with total 5 gives <b>2</b> / 5.
        HtmlUtil.setHtmlText(textViewNumberIndicator, "<b>" + position + "</b> / " + total);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so presenter is already set when the base class's
        // onCreate runs.
        SmartOrderInjector.inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_smart_order_shop_live_photo);
        // Without the extra there is nothing to load, so the screen closes. The return keeps the
        // code below from binding views or touching the presenter. The shop page puts a ShopMenuParam.
        ShopMenuParam param = (ShopMenuParam) getIntent().getSerializableExtra("com.privalio.EXTRA");
        if (param == null) {
            finish();
            return;
        }
        // Views are bound only after setContentView and the extra check; the @BindView fields are
        // null before this point.
        ButterKnife.bind(this, getWindow().getDecorView());

        // A horizontal, non-reversed layout; with PageSnapHelper attached, each fling settles on
        // one page.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerViewContainer.setLayoutManager(layoutManager);
        snapHelper = new com.zenneria.presentation.live.ZenneRiaShopLivePhotoActivity.PageSnapHelper();
        snapHelper.attachToRecyclerView(recyclerViewContainer);

        // The failure view keeps no click handler of its own; retry goes through setOnRetryClick
        // in showError.
        loadingFailView.setOnClickListener(null);

        // Presenter fields are filled before loadMenus; shopKey is stored as shopName and origin
        // as basketUniqueId.
        presenter.shopNo = param.shopNo;
        presenter.shopName = param.shopKey;
        presenter.basketUniqueId = param.origin;
        presenter.loadMenus();
    }

    @Override
    public void onDestroy() {
        // The player is released before super.onDestroy and the field is cleared, so a second
        // release cannot reach it.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public void showConfirmDialog(String message) {
        // Builds a single-button dialog: the confirm string labels the positive button, and both
        // the click and dismiss listeners hold this activity.
        AlertDialogBuilder dialogFragment = new AlertDialogBuilder();
        dialogFragment.message = message;
        String btnOk = getString(R.string.confirm);
        ConfirmDialogClickListener listener = new ConfirmDialogClickListener(this);
        dialogFragment.positiveText = btnOk;
        dialogFragment.positiveListener = listener;
        dialogFragment.dismissListener = new ConfirmDialogDismissListener(this);
        dialogFragment.build().show(this, null);
    }


    @Override
    public void openMenuDetail(long shopNo, String shopName, long menuNo, long priceTitle, String basketUniqueId) {
        String menuNoStr = String.valueOf(menuNo);
        String priceTitleStr = String.valueOf(priceTitle);
        Intent intent = new Intent(this, ZenneRiaShopMenuDetailActivity.class);
        // With CLEAR_TOP, if a menu detail activity is already in the task, the activities above
        // it are finished and it receives this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // menuNo and priceTitle go through String and back to Long, and their values are
        // unchanged. The menu page reads a ShopMenuParam (shop, table key, group, menu, origin).
        intent.putExtra("com.privalio.EXTRA", new ShopMenuParam(shopNo, shopName, Long.valueOf(priceTitleStr), Long.valueOf(menuNoStr), basketUniqueId));
        startActivity(intent);
    }

    public interface PageChangeListener {
        /**
         * Receives the real 0-based menu index, with the padding already removed.
         */
        void onPageChanged(int i);
    }

    /**
     * Maps scroll positions in the padded list to real menu indices and jumps off the padding
     * copies, so swiping wraps around.
     */
    public class PageScrollListener extends RecyclerView.OnScrollListener {
        /**
         * The padded count, which is two more than the number of menus.
         */
        public final int itemCount;
        public final LinearLayoutManager layoutManager;
        public com.zenneria.presentation.live.ZenneRiaShopLivePhotoActivity.PageChangeListener listener;

        public PageScrollListener(int itemCount, LinearLayoutManager layoutManager, com.zenneria.presentation.live.ZenneRiaShopLivePhotoActivity.PageChangeListener listener) {
            this.itemCount = itemCount;
            this.layoutManager = layoutManager;
            this.listener = listener;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int currentPosition = layoutManager.findFirstVisibleItemPosition();
            int firstCompletelyVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastCompletelyVisible = layoutManager.findLastCompletelyVisibleItemPosition();
            // NO_POSITION means the layout has no position to report yet, so nothing is done.
            if (firstCompletelyVisible == RecyclerView.NO_POSITION || lastCompletelyVisible == RecyclerView.NO_POSITION) {
                return;
            }
            // The list is padded at both ends; jump from a padding item to the matching real one so paging loops.
            if (currentPosition > 0 && currentPosition % (itemCount - 1) == 0) {
                recyclerView.scrollToPosition(1);
                currentPosition = 1;
            } else if (currentPosition == 0){
                recyclerView.scrollToPosition(itemCount - 2);
                currentPosition = itemCount - 2;
            }
            // Runs on every scroll step, so the presenter can receive the same index many times in
            // a row.
            listener.onPageChanged(currentPosition - 1);
        }
    }

    /**
     * Adds nothing to PagerSnapHelper, which snaps to the page nearest the centre.
     */
    public class PageSnapHelper extends PagerSnapHelper {
    }
}
