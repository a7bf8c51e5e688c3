/*
 * Shows one shop's menu list, operating state, coupon and cart summary, and implements
 * ShopDetailView so the injected ShopDetailPresenter can drive these views. onCreate copies the
 * intent's ZenneRiaShopDetailParam into the presenter and its logger before asking it to load, so
 * those fields must be set first. A menu tap either opens the menu detail screen, for items with
 * options, or adds the item straight to the cart through the presenter's AddCartUseCase.
 * playItemAnimation then flies a button image toward the cart count, and updateCart slides in the
 * bottom order bar. Login uses request code 10000 in both requireLogin and onActivityResult.
 */
package com.zenneria.presentation.detail;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.privalio.presentation.ui.user.login.LoginActivity;
import com.robinhood.ticker.TickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.renrinex.R;
import com.zenneria.presentation.live.ZenneRiaShopLivePhotoActivity;
import com.zenneria.presentation.menu.ZenneRiaShopMenuDetailActivity;
import com.zenneria.widget.ZenneRiaToolbar;
import com.dalberio.library.design.widget.LoadingFailView;

import app.core.config.ResultCode;
import app.common.constant.WebPage;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.resource.ResourceProvider;
import app.core.presentation.web.ToolbarStyle;
import app.common.core.util.format.text.ext.StringExt;
import app.common.domain.cart.AddCartUseCase;
import com.privalio.ui.Navigator;
import app.common.ui.dialog.AlertDialogBuilder;
import app.common.util.EndAnimationRunnable;
import app.common.util.StartAnimationRunnable;
import app.core.util.ToastUtil;
import app.zenneria.domain.model.NewMenuConfirmOption;
import app.zenneria.domain.request.cart.AddCartRequest;
import app.zenneria.shop.common.ActionViewProvider;
import app.zenneria.shop.common.ActionViewSource;
import app.zenneria.presentation.base.BaseZenneRiaActivity;
import com.privalio.presentation.model.ListItem;
import app.zenneria.presentation.base.MenuItem;
import app.zenneria.shop.common.MenuListener;
import app.zenneria.presentation.shared.param.ShopMenuParam;
import app.zenneria.presentation.shopdetail.AddToCartConfirmListener;
import app.zenneria.presentation.shopdetail.BaedalEndAction;
import app.zenneria.presentation.shopdetail.BaedalStartAction;
import app.zenneria.presentation.shopdetail.CartAddedCallback;
import app.zenneria.presentation.shopdetail.CartClickListener;
import app.zenneria.presentation.shopdetail.ContentScrollListener;
import app.zenneria.presentation.shopdetail.CouponClickListener;
import app.zenneria.presentation.shopdetail.DialogConfirmListener;
import app.zenneria.presentation.shopdetail.DialogDismissListener;
import app.zenneria.presentation.shopdetail.LineMark;
import app.zenneria.presentation.shopdetail.LiveClickListener;
import app.zenneria.presentation.shopdetail.LottiePlayRunnable;
import com.app.widget.NavIconClickListener;
import app.zenneria.presentation.shopdetail.NavigationStyle;
import app.zenneria.presentation.shopdetail.OrderClickListener;
import app.zenneria.presentation.shopdetail.OrderLayoutAnimationListener;
import app.zenneria.presentation.shopdetail.RefreshListener;
import app.zenneria.presentation.shopdetail.RetryClickListener;
import app.zenneria.presentation.shopdetail.ShopClickLogger;
import app.zenneria.presentation.shopdetail.ShopDetailPresenter;
import app.zenneria.presentation.shopdetail.ShopDetailView;
import app.zenneria.presentation.shopdetail.adapter.MenuAdapter;
import app.zenneria.presentation.shopdetail.animation.AnimationImageView;
import app.zenneria.presentation.shopdetail.animation.ButtonAnimationParam;
import app.zenneria.presentation.shopdetail.animation.ScaleAnimationListener;
import app.zenneria.shop.detail.model.RecommendMenuGroup;
import app.zenneria.shop.detail.model.RecommendMenuItem;
import app.zenneria.presentation.shopdetail.model.ShopInfo;
import app.zenneria.presentation.shopdetail.model.ZenneRiaShopDetailParam;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class ZenneRiaShopDetailActivity extends BaseZenneRiaActivity implements ShopDetailView {

    public static final int defaultIndex = 0;
    /**
     * Ui Components
     */
    @BindView(R.id.smart_order_toolbar)
    public ZenneRiaToolbar zenneRiaToolbar;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.frame_layout_loading)
    public FrameLayout frameLayoutLoading;
    @BindView(R.id.loading_fail_view)
    public LoadingFailView loadingFailView;
    @BindView(R.id.nested_scroll_view_content)
    public NestedScrollView nestedScrollViewContent;
    @BindView(R.id.recycler_view_content)
    public RecyclerView recyclerViewContent;
    @BindView(R.id.constraint_layout_order_layout)
    public ConstraintLayout constraintLayoutOrderLayout;
    @BindView(R.id.view_cart_container)
    public View viewCartContainer;
    @BindView(R.id.view_order_container)
    public View viewOrderContainer;
    @BindView(R.id.image_view_baedal)
    public ImageView imageViewBaedal;
    @BindView(R.id.text_view_operate_state)
    public TextView textViewOperateState;
    @BindView(R.id.image_view_feel_live)
    public ImageView imageViewLive;
    @BindView(R.id.lottie_animation_view_live_photo)
    public LottieAnimationView lottieAnimationViewLivePhoto;
    @BindView(R.id.view_welcom_top_padding)
    public View viewWelcomTopPadding;
    @BindView(R.id.text_view_intro)
    public TextView textViewIntro;
    @BindView(R.id.text_view_shop_name)
    public TextView textViewShopName;
    @BindView(R.id.ticker_view_cart_added_count)
    public TickerView tickerViewCartAddedCount;
    @BindView(R.id.ticker_view_order_price)
    public TickerView tickerViewOrderPrice;
    @BindView(R.id.image_view_baedal_hands)
    public ImageView imageViewBaedalHands;
    @BindView(R.id.text_view_coupon)
    public TextView textViewCoupon;
    @BindView(R.id.group_coupon)
    public Group groupCoupon;
    @BindView(R.id.image_coupon)
    public ImageView imageCoupon;
    @BindView(R.id.view_coupon_border)
    public View viewCouponBorder;

    /**
     * Null until setMenuItems runs, and replaced on each later call; playItemAnimation reads its
     * items list, so it must only run after setMenuItems.
     */
    public MenuAdapter menuAdapter;

    /**
     * Presenter
     */
    @Inject
    public ShopDetailPresenter presenter;

    @Override
    public void showLoading(final boolean show) {
        // The fail view is hidden on both branches, so calling this with false also clears a
        // failure shown earlier by showLoadFailed.
        frameLayoutLoading.setVisibility(show ? View.VISIBLE : View.GONE);
        loadingFailView.hide();
    }

    @Override
    public void showDialog(final String content) {
        // One-button dialog; the confirm button and dismissal each get their own listener bound to
        // this activity.
        AlertDialogBuilder alertDialog = new AlertDialogBuilder();
        alertDialog.message = content;
        final String confirm = getString(R.string.confirm);
        final DialogConfirmListener listener = new DialogConfirmListener(this);
        alertDialog.positiveText = confirm;
        alertDialog.positiveListener = listener;
        alertDialog.dismissListener = new DialogDismissListener(this);
        alertDialog.build().show(this, null);
    }


    @Override public void openCartWeb(String path) {
        // No separator is added, so path is appended to the cart page base URL exactly as given;
        // openOrderWeb follows the same rule.
        String url = WebPage.SMART_ORDER_CART.getUrl() + path;
        Navigator.openWeb(this, ToolbarStyle.NONE, "", url, "", false, false);
    }

    @Override
    public void setMenuItems(final List<ListItem> listItems) {
        // A new adapter is created on every call, so item positions for later animations come from
        // the newest list.
        menuAdapter = new MenuAdapter(listItems, new MenuListener() {
            @Override
            public void onAddToCartClick(ListItem listItem) {
                // Entries that are not MenuItem instances are ignored for cart taps.
                if (listItem instanceof MenuItem) {
                    MenuItem menuItem = (MenuItem) listItem;
                    // This branch makes the same calls as onMenuClick, except that the options
                    // flag is logged as a literal true.
                    if (menuItem.hasOptions()) {
                        presenter.view.openMenuDetail(presenter.shopNo, presenter.shopKey,
                                String.valueOf(menuItem.getMenuGroupId()), String.valueOf(menuItem.getMenuId()),
                                presenter.origin);
                        presenter.logger.logMenuClick(true, listItem instanceof RecommendMenuItem,
                                String.valueOf(menuItem.getMenuGroupId()), String.valueOf(menuItem.getMenuId()));
                    } else {
                        // Menus without options are put into the cart directly
                        long menuGroupId = menuItem.getMenuGroupId();
                        long menuId = menuItem.getMenuId();
                        long price = menuItem.getPrice();
                        long optionId = menuItem.getOptionId();
                        AddCartUseCase addCartUseCase = presenter.addCartUseCase;
                        // A tap made while an earlier add is still in progress is dropped. The
                        // click event below is still sent either way.
                        if (!addCartUseCase.inProgress) {
                            // The callback gets the tapped listItem alongside the presenter, which
                            // lets the result be tied back to that row.
                            addCartUseCase.execute(
                                    new AddCartRequest(presenter.shopNo, presenter.shopKey, menuGroupId, menuId, price, optionId),
                                    new CartAddedCallback(presenter, listItem));
                        }
                        ShopClickLogger logger = presenter.logger;
                        // Event parameters are MenuGroupId and MenuId as strings, plus the
                        // logger's shopNo as it was set in onCreate.
                        HashMap map = new HashMap();
                        map.put("MenuGroupId", String.valueOf(menuItem.getMenuGroupId()));
                        map.put("MenuId", String.valueOf(menuItem.getMenuId()));
                        map.put("ShopNo", logger.shopNo);
                        logger.tracker.sendEvent("SO/ShopDet", "Cart", "CartClk", map);
                    }
                }
            }

            @Override
            public void onMenuClick(MenuItem menuItem) {
                // For a non-null argument this check always passes; a null argument fails
                // instanceof and is skipped.
                if (menuItem instanceof MenuItem) {
                    presenter.view.openMenuDetail(presenter.shopNo, presenter.shopKey,
                            String.valueOf(menuItem.getMenuGroupId()), String.valueOf(menuItem.getMenuId()),
                            presenter.origin);
                    // Here the options flag comes from hasOptions(), so items without options are
                    // also logged when tapped directly.
                    presenter.logger.logMenuClick(menuItem.hasOptions(), menuItem instanceof RecommendMenuItem,
                            String.valueOf(menuItem.getMenuGroupId()), String.valueOf(menuItem.getMenuId()));
                }
            }
        });
        // Nested scrolling is switched off on the list; scroll changes are watched on
        // nestedScrollViewContent instead (see setupScrollHandlers).
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerViewContent.setNestedScrollingEnabled(false);
        recyclerViewContent.setAdapter(menuAdapter);
    }

    @Override
    public void playItemAnimation(final ListItem listItem) {
        // First looks for the holder at the item's own adapter position. If that holder exists but
        // offers no action view, nothing is animated.
        RecyclerView.ViewHolder holder = recyclerViewContent.findViewHolderForAdapterPosition(menuAdapter.items.indexOf(listItem));
        if (holder != null) {
            if (!(holder instanceof ActionViewSource)) {
                return;
            }
            final View actionButton = ((ActionViewSource) holder).getActionView();
            playAddToCartAnimation(actionButton);
        } else if (listItem instanceof RecommendMenuItem) {
            for (ListItem sectionItem : menuAdapter.items) {
                if (!(sectionItem instanceof RecommendMenuGroup)) {
                    continue;
                }
                holder = recyclerViewContent.findViewHolderForAdapterPosition(menuAdapter.items.indexOf(sectionItem));
                if (!(holder instanceof ActionViewProvider)) {
                    continue;
                }
                ActionViewProvider actionViewProvider = (ActionViewProvider) holder;
                final View actionButton = actionViewProvider.findActionView(listItem);
                if (actionButton != null) {
                    playAddToCartAnimation(actionButton);
                    break;
                }
            }
        }
    }

    @Override
    public void setupScrollHandlers() {
        // Both the start animation and the scroll listener are set up here; finishScrollAnimation
        // undoes both. The runnable is queued on the view's message queue, so it runs after this
        // call returns.
        final BaedalStartAction startAction = new BaedalStartAction(this);
        imageViewBaedal.post(new StartAnimationRunnable(imageViewBaedal, 1000L, startAction));
        nestedScrollViewContent.setOnScrollChangeListener(new ContentScrollListener(this));
    }

    @Override
    public void runPendingAction() {
        // Holds an RxJava Action. When it is null, the shop detail is reloaded with false, whereas
        // onCreate passes true.
        io.reactivex.functions.Action pendingAction = presenter.pendingAction;
        if (pendingAction == null) {
            presenter.loadShopDetail(false);
        } else {
            try {
                // pendingAction is cleared only after run() returns normally. If run() throws, the
                // exception is swallowed and the action stays set, so the next call tries it
                // again.
                pendingAction.run();
                presenter.pendingAction = null;
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void showCoupon(final String couponTitle) {
        // Active coupon style: bold black title, coupon image shown and border clickable.
        // showCouponDisabled is the gray, disabled counterpart.
        groupCoupon.setVisibility(View.VISIBLE);
        imageCoupon.setVisibility(View.VISIBLE);
        textViewCoupon.setText(couponTitle);
        textViewCoupon.setTypeface(null, Typeface.BOLD);
        textViewCoupon.setTextColor(ResourceProvider.getInstance().getColor(R.color.black));
        viewCouponBorder.setEnabled(true);
    }

    @Override
    public void finishScrollAnimation() {
        // Removing the scroll listener stops further scrolling from triggering the start and end
        // animations again.
        final BaedalEndAction endAction = new BaedalEndAction(this);
        imageViewBaedal.post(new EndAnimationRunnable(imageViewBaedal, 1000L, endAction));
        // The cast picks NestedScrollView's own listener overload rather than View's, so passing
        // null clears the listener installed in setupScrollHandlers.
        nestedScrollViewContent.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
    }

    @Override
    public void startLottieAnimation() {
        // When the animation is already playing, no second play is queued. Otherwise
        // LottiePlayRunnable runs after 100 ms on a Handler tied to the calling thread's looper.
        if (lottieAnimationViewLivePhoto.isAnimating()) {
            return;
        }
        new Handler().postDelayed(new LottiePlayRunnable(this), 100);
    }

    @Override
    public void showToast(final String toast) {
        // 3500 is passed as the toast length here, while requireLogin passes 2000.
        ToastUtil.show(this, toast, 3500);
    }

    @Override
    public void showAddToCartConfirm(final String content, final NewMenuConfirmOption newMenuConfirmOption) {
        // Two-button dialog. The positive listener receives newMenuConfirmOption, and the "no"
        // button has no listener of its own.
        AlertDialogBuilder alertDialog = new AlertDialogBuilder();
        alertDialog.message = content;
        final String confirm = getString(R.string.so_add_to_cart_newly);
        AddToCartConfirmListener listener = new AddToCartConfirmListener(this, newMenuConfirmOption);
        alertDialog.positiveText = confirm;
        alertDialog.positiveListener = listener;
        alertDialog.negativeText = getString(R.string.no);
        alertDialog.negativeListener = null;
        alertDialog.build().show(this, null);
    }

    @Override
    public void hideOperateState() {
        // Hides the state text together with both baedal images; showMenuState leaves those images
        // untouched.
        textViewOperateState.setVisibility(View.GONE);
        imageViewBaedal.setVisibility(View.GONE);
        imageViewBaedalHands.setVisibility(View.GONE);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setRefreshing(final boolean refresh) {
        // A true argument does nothing. A false argument stops the spinner only when one is shown.
        if (!refresh) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void showLoadFailed() {
        // Clears the toolbar title and attaches a retry handler; showLoading hides this view
        // again.
        loadingFailView.show();
        zenneRiaToolbar.setTitle("");
        loadingFailView.setOnRetryClick(new RetryClickListener(this));
    }

    @Override
    public void hideCoupon() {
        groupCoupon.setVisibility(View.GONE);
        imageCoupon.setVisibility(View.GONE);
    }

    @Override public void openOrderWeb(String path) {
        String url = WebPage.SMART_ORDER_ORDER.getUrl() + path;
        Navigator.openWeb(this, ToolbarStyle.NONE, "", url, "", false, false);
    }

    /**
     * Describes a flight from the tapped button to the cart count ticker, then runs only the first
     * phase here. ScaleAnimationListener receives the param and targetRadius when that phase ends.
     * A null view returns before anything is added to the window.
     */
    public final void playAddToCartAnimation(final View view) {
        if (view == null) {
            return;
        }
        int[] location = new int[2];
        // location[1] is the order bar's top edge in screen coordinates and becomes containerTop.
        constraintLayoutOrderLayout.getLocationOnScreen(location);
        ButtonAnimationParam buttonAnimationParam = new ButtonAnimationParam();
        buttonAnimationParam.activityRef = new WeakReference<Activity>(this);
        buttonAnimationParam.startView = view;
        buttonAnimationParam.startWidth = view.getWidth();
        buttonAnimationParam.startHeight = view.getHeight();
        buttonAnimationParam.drawableRes = R.drawable.bp_01_btn_add_normal_copy;
        // The first phase lasts 10 ms; moveDuration 400 matches the 400 ms ticker delay set in
        // onCreate.
        buttonAnimationParam.scaleDuration = 10;
        buttonAnimationParam.moveDuration = 400;
        buttonAnimationParam.targetView = tickerViewCartAddedCount;
        buttonAnimationParam.targetWidth = tickerViewCartAddedCount.getWidth();
        buttonAnimationParam.targetHeight = tickerViewCartAddedCount.getWidth();
        buttonAnimationParam.containerTop = location[1];
        buttonAnimationParam.containerHeight = constraintLayoutOrderLayout.getHeight();
        buttonAnimationParam.listener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        };
        // Puts a copy of the pressed button over the decor view at the button's position
        if (buttonAnimationParam.activityRef.get() != null) {
            // A new bitmap is decoded on each call, and the copy is added to the decor view only
            // when it has no parent yet.
            ViewGroup decorView = (ViewGroup) buttonAnimationParam.activityRef.get().getWindow().getDecorView();
            buttonAnimationParam.bitmap = BitmapFactory.decodeResource(
                    buttonAnimationParam.activityRef.get().getResources(), buttonAnimationParam.drawableRes);
            if (buttonAnimationParam.animationView == null) {
                buttonAnimationParam.animationView = new AnimationImageView(buttonAnimationParam.activityRef.get());
            }
            buttonAnimationParam.animationView.setImageBitmap(buttonAnimationParam.bitmap);
            int[] startLocation = new int[2];
            buttonAnimationParam.startView.getLocationOnScreen(startLocation);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    buttonAnimationParam.startView.getWidth(), buttonAnimationParam.startView.getHeight());
            // Left and top margins come from the start view's on-screen x and y, and the copy uses
            // the start view's width and height.
            params.setMargins(startLocation[0], startLocation[1], 0, 0);
            if (buttonAnimationParam.animationView.getParent() == null) {
                decorView.addView(buttonAnimationParam.animationView, params);
            }
        }
        // Each radius is the larger side. For example, a 40x32 button gives a startRadius of 40.
        float targetRadius = Math.max(buttonAnimationParam.targetWidth, buttonAnimationParam.targetHeight);
        float startRadius = Math.max(buttonAnimationParam.startWidth, buttonAnimationParam.startHeight);
        // Only one value is given, so ObjectAnimator animates drawableRadius from its current
        // value to startRadius.
        Animator radiusAnimator = ObjectAnimator.ofFloat(buttonAnimationParam.animationView, "drawableRadius",
                new float[]{startRadius});
        radiusAnimator.setInterpolator(new AccelerateInterpolator());
        // All scale keyframes are 1.0, so the scale stays constant; the set mainly runs for
        // scaleDuration and then fires its listener.
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(buttonAnimationParam.animationView, View.SCALE_Y,
                new float[]{1.0F, 1.0F, 1.0F, 1.0F});
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(buttonAnimationParam.animationView, View.SCALE_X,
                new float[]{1.0F, 1.0F, 1.0F, 1.0F});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(buttonAnimationParam.scaleDuration);
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, radiusAnimator);
        animatorSet.addListener(new ScaleAnimationListener(buttonAnimationParam, targetRadius));
        animatorSet.start();
    }

    @Override
    public void showReadyState() {
        // The ready state hides the order bar and both baedal images; showMenuState hides only the
        // order bar.
        textViewOperateState.setText(getString(R.string.so_shop_operation_state_ready));
        textViewOperateState.setVisibility(View.VISIBLE);
        constraintLayoutOrderLayout.setVisibility(View.GONE);
        imageViewBaedal.setVisibility(View.GONE);
        imageViewBaedalHands.setVisibility(View.GONE);
    }

    @Override
    public void openMenuDetail(final long shopNo, final String shopKey, final String menuGroupId,
                               final String menuId, final String origin) {
        // CLEAR_TOP is added before the start. The ids arrive as strings and are parsed back with
        // Long.valueOf, which throws NumberFormatException for non-numeric text; the menu
        // listeners pass String.valueOf of longs.
        final Intent intent = new Intent(this, ZenneRiaShopMenuDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("com.privalio.EXTRA",
                new ShopMenuParam(shopNo, shopKey, Long.valueOf(menuGroupId), Long.valueOf(menuId), origin));
        startActivity(intent);
    }

    @Override
    public void showConfirmMessage(final String content) {
        AlertDialogBuilder alertDialog = new AlertDialogBuilder();
        alertDialog.message = content;
        alertDialog.positiveText = getString(R.string.confirm);
        alertDialog.positiveListener = null;
        alertDialog.build().show(this, null);
    }

    @Override
    public void openLivePhoto(final long shopNo, final String shopKey, final String origin) {
        // Reuses ShopMenuParam with 0 for both menu group and menu id, because this screen shows
        // no particular menu.
        final Intent intent = new Intent(this, ZenneRiaShopLivePhotoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("com.privalio.EXTRA",
                new ShopMenuParam(shopNo, shopKey, Long.valueOf("0"), Long.valueOf("0"), origin));
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_order_shop_detail);
        final ZenneRiaShopDetailParam param = (ZenneRiaShopDetailParam) getIntent().
                getSerializableExtra("com.privalio.EXTRA");
        // Without the intent parameter the screen closes before any listener or presenter setup,
        // so no load starts.
        if (param == null) {
            this.finish();
            return;
        }
        // The BLACK_ARROW style gets the gray back icon; any other style, including null, gets the
        // X icon.
        if (NavigationStyle.BLACK_ARROW.equals(param.navigationStyle)) {
            zenneRiaToolbar.setNavIcon(R.drawable.btn_back_gray_44);
        } else {
            zenneRiaToolbar.setNavIcon(R.drawable.btn_x_black_44);
        }
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        imageViewLive.setOnClickListener(new LiveClickListener(this));
        viewCartContainer.setOnClickListener(new CartClickListener(this));
        viewOrderContainer.setOnClickListener(new OrderClickListener(this));
        zenneRiaToolbar.setOnNavIconClickListener(new NavIconClickListener(this));
        loadingFailView.setOnClickListener(null);
        // Both tickers wait 400 ms, the same as moveDuration in playAddToCartAnimation.
        tickerViewCartAddedCount.setAnimationDelay(400);
        tickerViewOrderPrice.setAnimationDelay(400);

        viewCouponBorder.setOnClickListener(new CouponClickListener(this));

        // orEmpty turns a missing origin into an empty string before it is passed to menu and live
        // photo screens.
        presenter.origin = StringExt.orEmpty(param.origin);
        presenter.shopNo = param.shopNo;
        presenter.shopKey = param.shopKey;
        presenter.logger.shopNo = param.shopNo;
        presenter.logger.shopKey = param.shopKey;
        // Must run after the fields above, since the presenter and its logger read shopNo and
        // shopKey.
        presenter.loadShopDetail(true);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // 10000 is the login request started in requireLogin()
        if (requestCode == 10000) {
            // For request 10000 only LOGIN_OK is handled. Any other result is dropped and not
            // passed to super. On success this activity also reports RESULT_OK to its own caller.
            if (resultCode == ResultCode.LOGIN_OK.getCode()) {
                setResult(Activity.RESULT_OK);
                presenter.onLoginSuccess();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showCouponDisabled() {
        groupCoupon.setVisibility(View.VISIBLE);
        imageCoupon.setVisibility(View.GONE);
        textViewCoupon.setText(getString(R.string.so_coupon_has_description));
        textViewCoupon.setTypeface(null, Typeface.NORMAL);
        textViewCoupon.setTextColor(ResourceProvider.getInstance().getColor(R.color.gray3));
        viewCouponBorder.setEnabled(false);
    }

    @Override
    public void showMenuState() {
        textViewOperateState.setText(getString(R.string.so_shop_operation_state_menu));
        textViewOperateState.setVisibility(View.VISIBLE);
        constraintLayoutOrderLayout.setVisibility(View.GONE);
    }

    @Override
    public void updateCart(final int count, final String amount) {
        // A count of 0 hides the bar. The slide plays only when the bar goes from not visible to
        // visible: with the bar GONE and a count of 2, the bar slides up from its own height over
        // 200 ms and the listener sets the tickers. If the bar is already visible with a count of
        // 3, the tickers are set at once.
        final int visibility = count == 0 ? View.GONE : View.VISIBLE;
        final boolean animation = constraintLayoutOrderLayout.getVisibility() != View.VISIBLE
                && visibility == View.VISIBLE;
        final String curQtyText = String.valueOf(count);

        // Clears a previous slide, which uses fillAfter, before visibility changes or a new slide
        // starts.
        constraintLayoutOrderLayout.clearAnimation();
        constraintLayoutOrderLayout.setVisibility(visibility);

        if (visibility == View.VISIBLE) {
            if (animation) {
                final TranslateAnimation translateAnimation = new TranslateAnimation(0, 0,
                        constraintLayoutOrderLayout.getHeight(), 0);
                translateAnimation.setDuration(200);
                translateAnimation.setFillAfter(true);
                translateAnimation.setAnimationListener(new OrderLayoutAnimationListener(this, curQtyText, amount));
                constraintLayoutOrderLayout.startAnimation(translateAnimation);
            } else {
                tickerViewCartAddedCount.setText(curQtyText);
                tickerViewOrderPrice.setText(amount);
            }
        }
    }

    @Override
    public void showShopInfo(final ShopInfo info) {
        // Every preload URL is fetched into Glide's caches up front; nothing is shown from these
        // requests.
        for (final String url : info.preloadImageUrls) {
            Glide.with(this).
                    load(url).
                    apply(new RequestOptions().centerCrop().
                            diskCacheStrategy(DiskCacheStrategy.ALL)).
                    preload();
        }

        // The live photo is circle-cropped, and the same gray drawable is used as both placeholder
        // and error image.
        if (info.livePhotoEnabled) {
            Glide.with(imageViewLive).
                    load(info.livePhotoUrl).
                    apply(new RequestOptions().placeholder(R.drawable.layer_smart_order_live_photo_place_holder_gray_d8)
                            .error(R.drawable.layer_smart_order_live_photo_place_holder_gray_d8)
                            .circleCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).
                    into(imageViewLive);
        }

        // The live image, its Lottie overlay and the top padding are shown or hidden together from
        // one flag.
        imageViewLive.setVisibility(info.livePhotoEnabled ? View.VISIBLE : View.GONE);
        lottieAnimationViewLivePhoto.setVisibility(info.livePhotoEnabled ?
                View.VISIBLE : View.GONE);
        viewWelcomTopPadding.setVisibility(info.livePhotoEnabled ?
                View.VISIBLE : View.GONE);

        zenneRiaToolbar.setTitle(info.name);
        textViewIntro.setVisibility(StringExt.isNullOrEmpty(info.intro) ?
                View.GONE : View.VISIBLE);
        textViewIntro.setText(info.intro);
        // The bold and LineMark spans cover characters 0 to name length. For example, a name of
        // "Bean" spans 0 to 4, so so_shop_title_end must begin with the name.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.so_shop_title_end, info.name));
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, info.name.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        LineMark lineMark = new LineMark(this, 0, info.name.length(), R.drawable.bp01_mintline);
        spannableStringBuilder.setSpan(lineMark, 0, info.name.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textViewShopName.setText(spannableStringBuilder);
    }

    @Override
    public void requireLogin() {
        // Request code 10000 is matched by onActivityResult, which forwards a successful login to
        // the presenter.
        final Intent intent = LoginActivity.createIntent(this, null);
        startActivityForResult(intent, 10000, null);
        ToastUtil.show(this, getString(R.string.user_need_login), 2000);
    }

}
