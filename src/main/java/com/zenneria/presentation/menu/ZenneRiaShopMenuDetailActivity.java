/*
 * Shows one menu item of a shop. onCreate reads a ShopMenuParam from the launching intent, copies
 * its ids into the injected presenter, logs the visit and runs the detail use case through a
 * MenuDetailLoadCallback. The MenuDetailView methods below then render the item, its option list,
 * the quantity and the add-to-cart button. The screen takes one of two looks, chosen by whether
 * the item has images. One is a photo pager under a transparent toolbar, and the other is an
 * opaque white toolbar above a padded top area. With photos, ToolbarAnimator fades the toolbar,
 * status bar, back icon and dim mask in as the content scrolls and back out at the top, while cart
 * actions are handed back to the presenter.
 */
package com.zenneria.presentation.menu;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.renrinex.R;
import com.zenneria.presentation.detail.ZenneRiaShopDetailActivity;
import com.zenneria.widget.ZenneRiaFixAppBarLayoutBehavior;
import com.zenneria.widget.ZenneRiaNumberIndicator;
import com.zenneria.widget.ZenneRiaToolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.privalio.presentation.base.mvp.BasePresenter;
import app.core.presentation.ui.common.view.util.ViewUtils;
import app.common.ui.dialog.AlertDialogBuilder;
import app.core.util.ToastUtil;
import com.app.widget.ViewWrapper;
import module.smartorder.domain.model.CartMenu;
import module.smartorder.domain.usecase.GetMenuDetailUseCase;
import com.privalio.presentation.model.ListItem;
import module.smartorder.ui.base.SmartOrderBaseActivity;
import app.zenneria.presentation.shared.param.ShopMenuParam;
import app.zenneria.presentation.shopdetail.NavigationStyle;
import app.zenneria.presentation.shopdetail.model.ZenneRiaShopDetailParam;
import module.smartorder.ui.menu.MenuDetailLoadCallback;
import module.smartorder.ui.menu.MenuDetailPresenter;
import module.smartorder.ui.menu.MenuDetailView;
import module.smartorder.ui.menu.OptionGroupListener;
import module.smartorder.ui.menu.adapter.MenuDetailAdapter;
import module.smartorder.ui.menu.model.MenuDetail;
import javax.inject.Inject;

import java.util.HashMap;
import java.util.List;

public class ZenneRiaShopMenuDetailActivity extends SmartOrderBaseActivity implements MenuDetailView {

    public static final int DEFAULT_FLAG = 0;

    @Inject
    public MenuDetailPresenter presenter;

    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.collapsingToolbar)
    public CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.constraintLayoutRoot)
    public ConstraintLayout constraintLayoutRoot;
    @BindView(R.id.viewContentNoImageTop)
    public View viewContentNoImageTop;
    @BindView(R.id.viewContentTop)
    public View viewContentTop;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.numberIndicator)
    public ZenneRiaNumberIndicator numberIndicator;
    @BindView(R.id.imageViewDimMask)
    public ImageView imageViewDimMask;
    @BindView(R.id.zenneRiaToolbar)
    public ZenneRiaToolbar zenneRiaToolbar;
    @BindView(R.id.viewToolbarBottomLine)
    public View viewToolbarBottomLine;
    @BindView(R.id.nestedScrollViewContent)
    public NestedScrollView nestedScrollViewContent;
    @BindView(R.id.textViewName)
    public TextView textViewName;
    @BindView(R.id.textViewRemark)
    public TextView textViewRemark;
    @BindView(R.id.textViewNutrition)
    public TextView textViewNutrition;
    @BindView(R.id.recyclerViewContent)
    public RecyclerView recyclerViewContent;
    @BindView(R.id.textViewCount)
    public TextView textViewCount;
    @BindView(R.id.imageViewAddToCartBackground)
    public ImageView imageViewAddToCartBackground;
    @BindView(R.id.textViewAddToCart)
    public TextView textViewAddToCart;
    @BindView(R.id.groupQuantity)
    public Group groupQuantity;
    @BindView(R.id.imageViewMinus)
    public ImageView imageViewMinus;
    @BindView(R.id.imageViewPlus)
    public ImageView imageViewPlus;

    public ToolbarAnimator toolbarAnimator;
    public MenuDetailAdapter menuAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_order_shop_menu_detail);

        // The extra is read by the same key in openShopDetail; a missing extra leaves param null
        // and the field copies below throw.
        Intent intent = getIntent();
        // The shop detail and live photo screens put a ShopMenuParam under this key.
        ShopMenuParam param = (ShopMenuParam) intent.getSerializableExtra("com.privalio.EXTRA");

        // presenter must already be injected here; these four ids are the only inputs the use case
        // params below are built from, so they have to be set before execute.
        presenter.shopNo = param.shopNo;
        presenter.shopKey = param.shopKey;
        presenter.categoryNo = param.menuGroupId;
        presenter.menuId = param.menuId;

        // 메뉴 상세 진입 로그
        HashMap<String, Object> logParams = new HashMap<>();
        logParams.put("ShopNo", param.shopNo);
        logParams.put("MenuId", String.valueOf(param.menuId));
        // MenuId is logged as a string while ShopNo goes in unchanged; origin is passed through
        // ViewUtils.safeString before logging.
        logParams.put("Ref", ViewUtils.safeString(param.origin));
        presenter.logger.tracker.logEvent("SO/MenuDet", null, null, logParams);

        GetMenuDetailUseCase.Params params = new GetMenuDetailUseCase.Params(presenter.shopNo, presenter.shopKey,
                presenter.categoryNo, presenter.menuId);
        // onCreate itself fills no views; whatever the use case returns is handled by
        // MenuDetailLoadCallback, which is built around the presenter.
        presenter.getMenuDetailUseCase.execute(params, new MenuDetailLoadCallback(presenter));
    }

    @Override
    public void onItemSelected(int position) {

    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public void onQuantityChanged(int orderedQuantity, int unitPrice) {

    }

    @Override
    public void showMenuDetail(MenuDetail detail) {
        // With at least one image, the pager shows the photos and the indicator follows its pages;
        // the name text over the photos is only filled in this branch.
        if (!ToastUtil.isEmpty(detail.images)) {
            viewPager.setAdapter(new ZenneRiaShopMenuDetailViewPagerAdapter(this, detail.images));
            viewPager.setVisibility(View.VISIBLE);
            numberIndicator.setViewPager(viewPager);

            textViewName.setText(detail.name);
        } else {
            // 사진이 없는 경우
            viewPager.setVisibility(View.GONE);
        }

        // The no-image spacer and the name over the photos exclude each other: each is VISIBLE
        // exactly when the other is GONE.
        viewContentNoImageTop.setVisibility(ToastUtil.isEmpty(detail.images) ? View.VISIBLE : View.GONE);
        textViewName.setVisibility(ToastUtil.isEmpty(detail.images) ? View.GONE : View.VISIBLE);
        // The page indicator needs two or more images; with exactly one it stays hidden.
        numberIndicator.setVisibility(detail.images.size() > 1 ? View.VISIBLE : View.GONE);

        // Without photos, the toolbar is opaque from the start, with a black title, a gray back
        // icon and a visible bottom line. With photos, it starts transparent with a white back
        // icon and a hidden line, and ToolbarAnimator fades it in later.
        if (ToastUtil.isEmpty(detail.images)) {
            zenneRiaToolbar.setBackgroundColor(Color.WHITE);
            zenneRiaToolbar.setTitleColor(Color.BLACK);
            zenneRiaToolbar.setNavIcon(R.drawable.btn_back_gray_44);
            viewToolbarBottomLine.setAlpha(1.0f);
        } else {
            zenneRiaToolbar.setBackgroundColor(Color.TRANSPARENT);
            zenneRiaToolbar.setTitleColor(Color.TRANSPARENT);
            zenneRiaToolbar.setNavIcon(R.drawable.btn_back_white_44);
            viewToolbarBottomLine.setAlpha(0.0f);
        }

        if (ToastUtil.isEmpty(detail.images)) {
            // Posted so the toolbar has been measured, since getHeight is 0 before layout. The
            // bottom padding is two toolbar heights plus 16dp: a 56px toolbar where 16dp is 48px
            // gives 160px.
            zenneRiaToolbar.post(() -> {
                viewContentTop.setPadding(0, 0, 0, zenneRiaToolbar.getHeight() + zenneRiaToolbar.getHeight() + ViewUtils.dpToPixel(this, 16));
            });
        } else {
            ViewWrapper viewWrapper = new ViewWrapper(nestedScrollViewContent);
            // The global layout listener fires on every layout pass and stays registered. The null
            // check installs the animator and the scroll listener only once, and only after the
            // scroll view has a nonzero height.
            nestedScrollViewContent.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                if (toolbarAnimator == null && viewWrapper.getWrappedView().getHeight() > 0) {
                    toolbarAnimator = new ToolbarAnimator(this, zenneRiaToolbar, imageViewDimMask);
                    nestedScrollViewContent.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                        // Any offset below the top fades the toolbar in, and returning to zero
                        // fades it out. ToolbarAnimator's state check turns repeated calls in the
                        // same direction into no-ops.
                        if (scrollY > 0) {
                            toolbarAnimator.start();
                        } else {
                            toolbarAnimator.reverse();
                        }
                    });
                }
            });
        }

        zenneRiaToolbar.setTitle(detail.name);

        // The remark text is set even when hidden; only its visibility depends on emptiness.
        textViewRemark.setVisibility(ViewUtils.isEmpty(detail.remark) ? View.GONE : View.VISIBLE);
        textViewRemark.setText(detail.remark);

        textViewNutrition.setOnClickListener(v -> {
        });

        // The quantity controls are always shown. When quantityEditable is false, both buttons get
        // a null listener, so taps reach no handler.
        groupQuantity.setVisibility(View.VISIBLE);
        imageViewMinus.setOnClickListener(detail.quantityEditable ? v -> {
            presenter.decreaseQuantity();
        } : null);
        imageViewPlus.setOnClickListener(detail.quantityEditable ? v -> {
            presenter.increaseQuantity();
        } : null);

        ((CoordinatorLayout.LayoutParams)appBarLayout.getLayoutParams()).setBehavior(new ZenneRiaFixAppBarLayoutBehavior());

        // The custom app bar behavior is installed first. The expand is posted so it runs after
        // pending layout, opening the app bar fully without animation.
        appBarLayout.post(() -> appBarLayout.setExpanded(true, false));

        // Returns the content to the top 200 ms after this call. If that changes the scroll
        // position, the scroll listener sees 0 and reverses the toolbar animator.
        nestedScrollViewContent.postDelayed(() -> nestedScrollViewContent.scrollTo(0, 0), 200L);
    }

    @Override
    public void showAddToCartDialog(String message, CartMenu menu) {
        // Only the positive button acts, adding the given menu through the presenter; the negative
        // button has no listener attached.
        AlertDialogBuilder dialog = new AlertDialogBuilder();
        dialog.message = message;
        dialog.positiveText = getString(R.string.so_add_to_cart_newly);
        dialog.positiveListener = (dialog1, which) -> {
            presenter.addToCart(menu);
        };
        dialog.negativeText = getString(R.string.no);
        dialog.negativeListener = null;
        dialog.build().show(this, null);
    }

    @Override
    public void showToast(String message) {
        // 2000 is the duration argument handed to ToastUtil.show.
        ToastUtil.show(this, message, 2000);
    }

    @Override
    public void showConfirmDialog(String message) {
        // Single-button notice; the confirm button has no listener of its own.
        AlertDialogBuilder dialog = new AlertDialogBuilder();
        dialog.message = message;
        dialog.positiveText = getString(R.string.confirm);
        dialog.positiveListener = null;
        dialog.build().show(this, null);
    }

    @Override
    public void updateQuantity(boolean minusEnabled, int quantity, boolean plusEnabled) {
        // An enabled flag picks the normal icon, and a disabled one the _pressed drawable. Only
        // the look changes here: click listeners stay as showMenuDetail set them.
        imageViewMinus.setImageDrawable(getResources().getDrawable(minusEnabled ? R.drawable.ic_cart_minus : R.drawable.ic_cart_minus_pressed));
        imageViewPlus.setImageDrawable(getResources().getDrawable(plusEnabled ? R.drawable.ic_cart_plus : R.drawable.ic_cart_plus_pressed));

        textViewCount.setText(getString(R.string.so_cart_added_count, quantity));
        // The count is black while either button is enabled and gray3 only when both are disabled.
        textViewCount.setTextColor(getResources().getColor(minusEnabled || plusEnabled ? R.color.black : R.color.gray3));
    }

    @Override
    public void setAddToCartPrice(String priceString) {
        // The formatted price string is inserted into the add-to-cart label resource.
        textViewAddToCart.setText(getString(R.string.so_add_to_cart_price, priceString));
    }

    @Override
    public void setAddToCartVisible(boolean visibility) {
        // Hiding removes the background, the label and its click listener together. Showing
        // attaches a listener that adds the presenter's current menu at tap time, not a menu
        // captured here.
        imageViewAddToCartBackground.setVisibility(visibility ? View.VISIBLE : View.GONE);
        textViewAddToCart.setVisibility(visibility ? View.VISIBLE : View.GONE);
        textViewAddToCart.setOnClickListener(visibility ? view -> {
            presenter.addToCart(presenter.getMenu());
        } : null);
    }

    @Override
    public void showMenuList(List<ListItem> item) {
        // Nested scrolling is off so the list moves as part of nestedScrollViewContent;
        // scrollToItem relies on this by scrolling the outer view.
        recyclerViewContent.setNestedScrollingEnabled(false);
        // The adapter callback fades the toolbar out. Without images the animator is never
        // created, so the null check is required.
        menuAdapter = new MenuDetailAdapter(this, item, () -> {
            if (toolbarAnimator != null) {
                toolbarAnimator.reverse();
            }
        }, new OptionGroupListener(this));
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerViewContent.setAdapter(menuAdapter);
    }

    @Override
    public void scrollToItem(int position) {
        // Collapses the app bar first. findViewByPosition returns null for a row that is not laid
        // out, and then nothing scrolls.
        appBarLayout.setExpanded(false);
        View anchor = recyclerViewContent.getLayoutManager().findViewByPosition(position);
        if (anchor == null) {
            return;
        }
        // Posted so window positions are read after pending layout. The distance is the anchor's
        // window y minus the list's window y: an anchor at 900 and a list at 400 scroll the
        // content by 500.
        nestedScrollViewContent.post(() -> {
            int[] anchorPosition = new int[2];
            anchor.getLocationInWindow(anchorPosition);
            int[] container = new int[2];
            recyclerViewContent.getLocationInWindow(container);

            int anchorOffset = 0;
            nestedScrollViewContent.scrollBy(0, anchorPosition[1] - container[1] - anchorOffset);
        });
    }

    @Override
    public void openShopDetail() {
        // Reads the same extra as onCreate. Only shopNo and shopKey carry over, with BLACK_X
        // navigation and the same SO/MenuDet tag used in the entry log.
        Intent intent = getIntent();
        ShopMenuParam param = (ShopMenuParam) intent.getSerializableExtra("com.privalio.EXTRA");

        // The shop detail screen reads a ZenneRiaShopDetailParam under this key.
        ZenneRiaShopDetailParam detailParam =
                new ZenneRiaShopDetailParam(param.shopNo, param.shopKey,
                        NavigationStyle.BLACK_X, "SO/MenuDet");

        Intent detail = new Intent(this, ZenneRiaShopDetailActivity.class);
        detail.putExtra("com.privalio.EXTRA", detailParam);
        // With CLEAR_TOP plus SINGLE_TOP, an existing shop detail activity in the task has the
        // activities above it finished and receives this intent, instead of a new instance being
        // created.
        detail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        startActivity(detail);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * A ValueAnimator that is its own update listener, animating an int alpha from 0 to 255 and
     * applying it to the toolbar, status bar, back icon tint and the given content view. state
     * records the last requested direction (0 for none, then NORMAL or REVERSED), and each run
     * starts from the current animated value, so a direction change mid-fade continues from where
     * it stands.
     */
    public class ToolbarAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {

        public Window statusBarWindow;
        public ZenneRiaToolbar toolbar;
        public View contentView;

        /**
         * Read once in the constructor. The transparent colors get the alpha ORed into their top
         * byte on every frame, while the opaque one is used only when a fade-in ends.
         */
        public int statusBarOpaqueColor;
        public int statusBarTransparentColor;
        public int blackTransparentColor;
        public int whiteTransparentColor;

        /**
         * 0 until the first start or reverse call, then NORMAL after start and REVERSED after
         * reverse.
         */
        public int state;

        static final int REVERSED = 2;
        static final int NORMAL = 1;

        /**
         * Milliseconds for a full 0 to 255 sweep; shorter distances are scaled down in proportion.
         */
        static final int DURATION_RATE = 300;

        public ToolbarAnimator(Activity activity, ZenneRiaToolbar zenneRiaToolbar, View contentView) {
            this.statusBarWindow = activity.getWindow();
            this.toolbar = zenneRiaToolbar;
            this.contentView = contentView;
            this.state = 0;
            this.statusBarTransparentColor = ViewUtils.getColor(activity, R.color.status_bar_transparent);
            this.statusBarOpaqueColor = ViewUtils.getColor(activity, R.color.status_bar_opaque);
            this.blackTransparentColor = ViewUtils.getColor(activity, R.color.black_transparent);
            this.whiteTransparentColor = ViewUtils.getColor(activity, R.color.white_transparent);

            this.addUpdateListener(this);
            this.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
        }

        @Override
        public Object getAnimatedValue() {
            // Returns 0 while the superclass has no value, as before the first setIntValues, so
            // the first run starts from alpha 0 and the Integer casts below succeed.
            Object animatedValue = super.getAnimatedValue();

            return animatedValue == null ? 0 : animatedValue;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {

            int alpha = (Integer)animation.getAnimatedValue();

            // 배경 및 타이틀 색상 출력
            toolbar.setBackgroundColor(whiteTransparentColor | (alpha << 24));
            toolbar.setTitleColor(blackTransparentColor | (alpha << 24));

            // The title's left compound drawable, when present, fades with the same alpha.
            Drawable drawable = toolbar.getTitleTextView().getCompoundDrawables()[0];
            if (drawable != null) {
                drawable.setAlpha(alpha);
            }

            statusBarWindow.setStatusBarColor((alpha << 24) | statusBarTransparentColor);

            // On the last frame the status bar is pinned to a fixed color: opaque after a fade-in,
            // plain transparent after a fade-out.
            if (animation.getAnimatedFraction() == 1.f) {
                if (state == NORMAL) {
                    if (statusBarWindow.getContext() != null) {
                        statusBarWindow.setStatusBarColor(statusBarOpaqueColor);
                    }
                } else {
                    statusBarWindow.setStatusBarColor(statusBarTransparentColor);
                }
            }

            // 투명도에 따라 흰색에서 검은색으로 바뀌는 불투명 아이콘 색상
            int gray = 255 - alpha;
            // With alpha 0, gray is 255 and the tint is opaque white; with alpha 255, gray is 0
            // and the tint is opaque black. SRC_ATOP keeps the icon's shape and replaces its
            // color.
            int blackColor = 0xff000000 | gray << 16 | gray << 8 | gray;
            Drawable navIcon = toolbar.getNavigationIcon();
            if (navIcon != null) {
                navIcon.setColorFilter(androidx.core.graphics.BlendModeColorFilterCompat.createBlendModeColorFilterCompat(blackColor, androidx.core.graphics.BlendModeCompat.SRC_ATOP));
            }

            // The dim mask follows the same alpha divided by 256, so 255 maps to about 0.996 and 0
            // to fully transparent.
            contentView.setAlpha((float)alpha / 256);
        }

        @Override
        public void start() {
            // Already fading in or fully shown, so nothing happens, which keeps every scroll event
            // from restarting the animation.
            if (state == NORMAL) {
                return;
            }

            state = NORMAL;

            int from = (Integer)getAnimatedValue();
            int to = 255;

            this.setIntValues(from, to);

            // The duration scales with distance: from 0 it is 300 ms, and from 128 it is
            // (127/255)*300, cast to 149 ms.
            this.setDuration((int) (Math.abs((to - from) / 255f) * DURATION_RATE));

            super.start();
        }

        @Override
        public void reverse() {
            if (state == REVERSED) {
                return;
            }

            state = REVERSED;

            // Starts from the current alpha, so reversing during a fade-in fades out from that
            // point. From 200, the run takes (200/255)*300, cast to 235 ms.
            int from = (Integer)this.getAnimatedValue();
            int to = 0;

            this.setIntValues(from, to);
            this.setDuration((int) (Math.abs((from - to) / 255f) * DURATION_RATE));

            // super.start is used rather than ValueAnimator.reverse; the direction comes from the
            // values just set.
            super.start();
        }
    }
}
