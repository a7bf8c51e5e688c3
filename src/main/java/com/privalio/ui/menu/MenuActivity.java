/*
 * Shows the detail screen for one menu item. It either takes the item from the intent or fetches
 * it, then builds a header, an expandable option list, an optional price footer and a bottom
 * button bar around one ExpandableListView. The adapter reports option choices through
 * selectionListener, which recomputes the unit price into totalPrice; the quantity buttons
 * multiply that price for the footer. Adding to cart checks each option group's minimum and
 * whether the cart belongs to another shop, then writes the cart through use cases and
 * CartDatabase and finishes. Sharing builds text from the shop, menu and option ids, asks a use
 * case for a URL, and opens a chooser with the URL or, on error, the raw text.
 */
package com.privalio.ui.menu;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.privalio.ActivityServices;
import com.privalio.analytics.event.cart.AnalyticsEvent;
import com.privalio.analytics.tracker.AnalyticsTracker;
import com.privalio.api.model.menu.MenuResponse;
import com.privalio.api.model.menu.detail.Shop;
import com.privalio.api.model.menu.detail.item.Menu2;
import com.privalio.api.model.menu.detail.item.MenuImage;
import com.privalio.api.model.menu.detail.item.MenuOption;
import com.privalio.api.model.menu.detail.item.MenuOption2;
import com.privalio.presentation.base.BaseActivity;
import com.privalio.constants.Codes;
import com.privalio.data.provider.DataProvider;
import com.privalio.database.CartDatabase;
import com.privalio.domain.cart.CartItem;
import com.privalio.domain.provider.DomainProvider;
import com.privalio.domain.menu.MenuResult;
import com.privalio.domain.cart.DeliveryInfo;
import com.privalio.domain.registry.DomainRegistry;
import com.privalio.domain.share.ShareDomainProvider;
import com.privalio.domain.usecase.AddCartUseCase;
import com.privalio.domain.usecase.ClearCartUseCase;
import com.privalio.domain.usecase.DefaultObserver;
import com.privalio.domain.usecase.DeleteCartItemsUseCase;
import com.privalio.domain.usecase.MenuDetailUseCase;
import com.privalio.domain.usecase.ResetCartUseCase;
import com.privalio.domain.usecase.ShareMenuUseCase;
import com.privalio.extra.MenuIntentData;
import com.privalio.ui.Navigator;
import com.privalio.ui.menu.eatout.cart.CartManager;
import com.privalio.util.CommonUtils;
import com.privalio.util.DisplayUtils;
import com.privalio.util.PriceFormatter;
import com.privalio.util.PriceUtils;
import com.privalio.util.StringUtils;
import com.privalio.util.share.ShareTextBuilder;
import com.privalio.widget.PrivalioToolbar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.renrinex.R;

import java.util.List;

public class MenuActivity extends BaseActivity {

    @BindView(R.id.privalio_toolbar)
    PrivalioToolbar privalioToolbar;

    @BindView(R.id.expandable_listview)
    ExpandableListView mExpandableListView;

    @BindView(R.id.button_layout)
    View mButtonLayout;

    @BindView(R.id.menu_share_loading_progress)
    View shareLoadingProgress;

    @BindView(R.id.block_touch_view)
    View blockTouchView;

    /**
     * The quantity buttons keep quantity between these bounds, from 1 to 10 inclusive.
     */
    private final int maxCount = 10;
    private final int minCount = 1;
    private MenuExpandableAdapter adapter;
    private String categoryCode;
    private String categoryName;
    private CartManager cartManager;
    private MenuLogger logger;
    private Menu2 menu;
    private String menuId;
    private Shop shop;
    private String shopCategory;
    private String shopId;
    private String shopName;
    private TextView totalPriceView;
    /**
     * Unit price: the sum of the prices of the selected option items, before quantity is applied.
     */
    private int totalPrice = 0;
    private int quantity = 1;
    private String minOrderAmount;
    /**
     * Created in addTotalPriceFooter on every bind, eat-out or not, because saveCartItem writes
     * through it.
     */
    private CartDatabase cartDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        ButterKnife.bind(this);
        // The content stays hidden until bindMenuView completes; if the menu cannot be shown, the
        // screen finishes instead.
        setContentVisible(false);
        cartManager = ActivityServices.getCartManager(this);
        // This must run in onCreate because it creates logger, which onStart uses right away.
        readIntentExtras();
    }

    @Override
    protected void onStart() {
        super.onStart();
        logger.start();
    }

    @Override
    public String getScreenName() {
        // Each segment prefers shop data, then the category name or code, and falls back to "NA";
        // menu must already be set. Example: with no shop, an empty categoryName, categoryCode
        // "C1" and menu id "42", this gives "/Category_NA/C1/Menu/42".
        return "/Category_" + (shop != null ? shop.getCategoryName() : !StringUtils.isEmpty(categoryName) ? categoryName : "NA") + "/" +
                (shop != null ? shop.getId() : !StringUtils.isEmpty(categoryCode) ? categoryCode : "NA") + "/Menu/" + menu.getId();
    }

    private void readIntentExtras() {
        // A missing "extraData" extra gives null here, and the next line then throws a
        // NullPointerException.
        MenuIntentData menuIntentData = (MenuIntentData) getIntent().getSerializableExtra("extraData");
        shopId = menuIntentData.getShopId();
        shopName = menuIntentData.getShopName();
        menuId = menuIntentData.getMenuId();
        menu = menuIntentData.getMenu();
        shop = menuIntentData.getShop();
        minOrderAmount = menuIntentData.getMinOrderAmount();
        categoryCode = menuIntentData.getCategoryCode();
        categoryName = menuIntentData.getCategoryName();
        // Without a shop object the category is "N"; fetching replaces it from the response.
        shopCategory = shop == null ? "N" : shop.getCategory();

        logger = new MenuLogger(shopId, menuId, false);
        // A true flag triggers a network fetch; a false flag binds the menu that came with the
        // intent straight away.
        if (menuIntentData.isFetchRequired()) {
            fetchMenu(shopId, menuId);
        } else {
            bindMenuView();
        }
    }

    private void fetchMenu(String shopId, String menuId) {
        MenuDetailUseCase.Builder builder = MenuDetailUseCase.Builder.builder()
                .setShopId(shopId)
                .setMenuId(menuId)
                .build();
        DefaultObserver<MenuResult> defaultObserver = new DefaultObserver<MenuResult>() {
            @Override
            public void onNext(MenuResult menuResult) {
                MenuResponse menuResponse = menuResult.getResponse();
                // The item is picked from the response by the activity's menuId field, which holds
                // the same id that fetchMenu received.
                applyMenuData(menuResponse, MenuActivity.this.menuId);
            }

            @Override
            public void onError(Throwable e) {
                // Any fetch failure closes the screen instead of showing a partial menu.
                finish();
            }
        };
        MenuDetailUseCase menuDetailUseCase = new MenuDetailUseCase(DataProvider.getRemoteDataSource(), DataProvider.getLocalDataSource(),
                DomainProvider.getMenuRepository());
        menuDetailUseCase.execute(builder, defaultObserver);
    }

    private void applyMenuData(MenuResponse menuResponse, String menuId) {
        shop = menuResponse.getShop();
        // If the response has no item for this id, menu becomes null and bindMenuView finishes the
        // activity.
        menu = menuResponse.getMenu(menuId);
        minOrderAmount = menuResponse.getMinOrderAmount();
        shopName = menuResponse.getShopName();
        shopCategory = shop.getCategory();
        bindMenuView();
    }

    private void bindMenuView() {
        // The fetch callback can arrive after the user has left the screen, so binding stops here
        // in that case.
        if (isFinishing()) {
            return;
        }

        if (menu == null) {
            finish();
            return;
        }

        privalioToolbar.setTitle(getToolbarTitle());
        // The adapter must exist before addTotalPriceFooter runs, because bindTotalPrice reads its
        // initial selection.
        adapter = new MenuExpandableAdapter(this, shopCategory, menu.isSoldOut(), menu.getOptions());
        updateButtonLayout();
        // The header and footer are both added before setupExpandableList calls setAdapter.
        addDescriptionHeader();
        addTotalPriceFooter();
        setupExpandableList();
        setupShareButton();
        AnalyticsTracker.getInstance().trackScreen(getScreenName());
        setContentVisible(true);
    }

    private String getToolbarTitle() {
        return shop == null ? shopName : shop.getName();
    }

    private void addDescriptionHeader() {
        String firstImage = "";
        if (!CommonUtils.isEmpty(menu.getImages())) {
            MenuImage menuImage = menu.getImages().get(0);
            firstImage = menuImage.getUrl();
        }
        String description = menu.getDescription();

        boolean noImageUrl = StringUtils.isEmpty(firstImage);
        boolean noDescription = StringUtils.isEmpty(description);

        // Inflated without a parent; addHeaderView attaches it to the list.
        View view = getLayoutInflater().inflate(R.layout.menu_detail_food_description_area, null);
        bindFoodImage(firstImage, noImageUrl, view);
        bindFoodName(view);
        bindFoodDescription(description, noDescription, view);
        mExpandableListView.addHeaderView(view);

        // Runs after the header is attached, but it writes into the same inflated view, so the
        // nutrition link still appears in the header.
        bindNutritionTitle(menu.hasNutritionInfo(), menu.getNutritionUrl(), view);
    }

    private void bindNutritionTitle(boolean isNutritionUrl, String nutritionUrl, View view) {
        TextView foodNutritionTitleTextView = view.findViewById(R.id.food_nutrition_title_textview);
        foodNutritionTitleTextView.setVisibility(View.GONE);
        if (isNutritionUrl) {
            foodNutritionTitleTextView.setVisibility(View.VISIBLE);
            foodNutritionTitleTextView.setText(R.string.food_nutrition_title);
            foodNutritionTitleTextView.setOnClickListener(v -> Navigator.openNutrition(this, nutritionUrl));
        }
    }

    private void bindFoodName(View view) {
        TextView foodNameTextView = (TextView) view.findViewById(R.id.food_name_textview);
        foodNameTextView.setText(menu.getName());

        View adultOnly = view.findViewById(R.id.adult_only_imageview);
        adultOnly.setVisibility(menu.isAdultOnly() ? View.VISIBLE : View.GONE);
    }

    private void bindFoodImage(String firstImage, boolean noImageUrl, View view) {
        ImageView foodImageView = view.findViewById(R.id.food_imageview);
        ImageView foodBorderImageView = view.findViewById(R.id.food_border_imageview);

        if (noImageUrl) {
            foodBorderImageView.setVisibility(View.GONE);
            foodImageView.setVisibility(View.GONE);
        } else {
            foodBorderImageView.setVisibility(View.VISIBLE);
            foodImageView.setVisibility(View.VISIBLE);
            // This placeholder background shows until Glide delivers the image.
            foodImageView.setBackgroundResource(R.drawable.img_shop_detail_menu_recommend_item_empty);

            Glide.with(foodImageView).load(firstImage)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide carry on with its default failure
                            // handling.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Fade the image in once it has loaded
                            Animation visibleAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.ani_alpha_visible);
                            foodImageView.startAnimation(visibleAnimation);
                            // Returning false lets Glide still set the loaded drawable on
                            // foodImageView.
                            return false;
                        }
                    })
                    .into(foodImageView);
        }
    }

    private void bindFoodDescription(String description, boolean noDescription, View view) {
        TextView foodDescriptionTextView = view.findViewById(R.id.food_description_textview);
        if (noDescription) {
            foodDescriptionTextView.setVisibility(View.GONE);
        } else {
            foodDescriptionTextView.setText(description);
            foodDescriptionTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every change of selection in the adapter recomputes the unit price and the footer text.
     */
    private OptionSelectionListener selectionListener = selectedOptions -> updateTotalFromSelection(selectedOptions);

    private void setupExpandableList() {
        adapter.setSelectionListener(selectionListener);
        mExpandableListView.setOnGroupClickListener(adapter);
        mExpandableListView.setOnChildClickListener(adapter);
        mExpandableListView.setAdapter(adapter);
        // Every group is expanded, so all option lists are visible without tapping.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            mExpandableListView.expandGroup(i);
        }
    }

    private void addTotalPriceFooter() {
        // The footer is built only for eat-out menus that are not sold out; in every other case
        // totalPriceView stays null.
        if (CommonUtils.isEatout(shopCategory) && !menu.isSoldOut()) {
            View footerView = getLayoutInflater().inflate(R.layout.item_eatout_food_total_price, null);
            View priceAreaPaddingTop = footerView.findViewById(R.id.price_area_padding_top);
            bindQuantityButtons(footerView);
            bindTotalPrice(footerView);
            bindMinOrderPrice(footerView);
            mExpandableListView.addFooterView(footerView);

            mExpandableListView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The listener removes itself, so the padding is computed only once, after the
                    // first layout.
                    mExpandableListView.removeOnLayoutChangeListener(this);
                    // Pad the footer so the price area sits at the bottom when the list is shorter than the screen
                    int listViewHeight = DisplayUtils.getScreenHeight(MenuActivity.this)
                            - privalioToolbar.getHeight() - mButtonLayout.getHeight();
                    int currentListHeight = mExpandableListView.getHeight();
                    if (listViewHeight > currentListHeight) {
                        // Example: a screen height of 1920 minus a 150 toolbar and a 170 button
                        // bar leaves 1600; a list of 1200 then gets a spacer of 400.
                        priceAreaPaddingTop.getLayoutParams().height = listViewHeight - currentListHeight;
                        priceAreaPaddingTop.setLayoutParams(priceAreaPaddingTop.getLayoutParams());
                        mExpandableListView.requestLayout();
                    }
                }
            });
        }
        cartDatabase = new CartDatabase(this);
    }

    private void bindQuantityButtons(View view) {
        TextView quantityTextView = (TextView) view.findViewById(R.id.count_textview);
        view.findViewById(R.id.count_increasing_button).setOnClickListener(v -> {
            // At 3, the check 3 < 10 passes, quantity becomes 4 and the text shows "4". At 10, the
            // check fails, quantity briefly becomes 11, and --quantity restores it to 10.
            quantityTextView.setText(quantity++ < maxCount ? "" + quantity : "" + --quantity);
            updateTotalPrice();
        });
        view.findViewById(R.id.count_decreasing_button).setOnClickListener(v -> {
            // At 1, the check 1 > 1 fails, quantity drops to 0, and ++quantity restores it to 1,
            // so the count never goes below minCount.
            quantityTextView.setText(quantity-- > minCount ? "" + quantity : "" + ++quantity);
            updateTotalPrice();
        });
    }

    private void bindTotalPrice(View view) {
        totalPriceView = (TextView) view.findViewById(R.id.total_price_tv);
        // Shows the price for the adapter's initial selection before the user taps anything.
        updateTotalFromSelection(adapter.getSelectedOptions());
    }

    private void bindMinOrderPrice(View view) {
        TextView minOrderPriceTextView = (TextView) view.findViewById(R.id.min_order_price_tv);
        minOrderPriceTextView.setText(String.format(getString(R.string.cart_min_order_price), PriceFormatter.format(minOrderAmount)));
    }

    private void updateButtonLayout() {
        // A category code hides the button bar whatever the shop or stock state is.
        if (hasCategoryCode()) {
            mButtonLayout.setVisibility(View.GONE);
        } else if (shop != null && shop.isOrderable() && menu.isSoldOut()) {
            mButtonLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.sold_out_view).setVisibility(View.VISIBLE);
            findViewById(R.id.add_to_cart_button).setVisibility(View.GONE);
        } else if (shop != null && shop.isOrderable()) {
            mButtonLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.sold_out_view).setVisibility(View.GONE);
            findViewById(R.id.add_to_cart_button).setVisibility(View.VISIBLE);
            // The add-to-cart click handler is attached only when the shop is orderable and the
            // menu is not sold out.
            findViewById(R.id.add_to_cart_button).setOnClickListener(view -> onAddToCartClick());
        } else {
            mButtonLayout.setVisibility(View.GONE);
        }
    }

    private void onAddToCartClick() {
        logger.logAddToCartClick();
        // The cart-shop check runs only after every option group meets its minimum.
        if (hasValidOptions() && checkCartShop()) {
            addToCart();
        }
    }

    private boolean hasValidOptions() {
        // Selection group i is read against menu option i, so the two lists must have the same
        // order. The first group below its minimum shows a toast and stops the check; for example,
        // a minimum of "2" with one item picked fails.
        for (int i = 0; i < adapter.getSelectedOptions().size(); i++) {
            MenuOption option = menu.getOptions().get(i);
            // This local minCount comes from the option's own minimum text, not from the quantity
            // bound in the field.
            int minCount = PriceFormatter.toInt(option.getMinCount());
            int selected = adapter.getSelectedOptions().get(i).size();
            if (selected < minCount) {
                showMinCountWarning(option.getName(), String.valueOf(option.getMinCount()));
                return false;
            }
        }
        return true;
    }

    private boolean checkCartShop() {
        String cartShopId = cartManager.getCartShopId();
        // An empty cart shop id means the cart is free; only a different, non-empty shop id raises
        // the conflict dialog.
        if (!StringUtils.isEmpty(cartShopId) && !cartShopId.equals(shop.getId())) {
            showCartConflictDialog();
            return false;
        }
        return true;
    }

    private void showCartConflictDialog() {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.cart_menu_warning_message_for_cart_new))
                .setPositiveButton(getString(R.string.put), (dialog, which) -> {
                    resetCart();
                    // After the reset, the full option and shop checks run again before anything
                    // is added.
                    onAddToCartClick();
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    private void resetCart() {
        cartManager.clear();
        deleteCartOnServer();
        // The local cart is cleared first; both use cases below are built with
        // setSendToServer(false).
        resetCartOnServer();
    }

    private void deleteCartOnServer() {
        DeleteCartItemsUseCase.Builder builder = DeleteCartItemsUseCase.Builder.builder()
                .setSendToServer(false)
                .build();
        // The empty observer ignores both the result and any error.
        new DeleteCartItemsUseCase(DomainRegistry.getCartService(), DataProvider.getRemoteDataSource(), DataProvider.getLocalDataSource()).execute(builder, new DefaultObserver<Void>() {
        });
    }

    private void resetCartOnServer() {
        ClearCartUseCase.Builder builder = ClearCartUseCase.Builder.builder()
                .setSendToServer(false)
                .build();
        new ClearCartUseCase(DomainProvider.getMenuRepository(), DataProvider.getRemoteDataSource(), DataProvider.getLocalDataSource()).execute(builder, new DefaultObserver<Void>() {
        });
    }

    private void addToCart() {
        saveCartItem();
        showToast(getString(R.string.added_food_to_cart));
        // Calling finish() does not end this method, so the analytics call below still runs with
        // the current fields.
        finish();
        sendAddToCartAnalytics();
    }

    private void setupShareButton() {
        if (!canShare()) {
            // Without both a shop id and a menu id, the share icon is hidden and no listener is
            // attached.
            privalioToolbar.getMenu2ImageButton().setVisibility(View.GONE);
            return;
        }
        privalioToolbar.getMenu2ImageButton().setAnimation("share/share_black.json");
        privalioToolbar.setOnMenu2IconClickListener(view -> {
            LottieAnimationView menu2ImageButton = privalioToolbar.getMenu2ImageButton();
            // A tap during the animation does not restart it, but it still starts a share; the
            // button is made unclickable until the request returns.
            if (!menu2ImageButton.isAnimating()) {
                menu2ImageButton.playAnimation();
            }
            shareMenu();
        });
    }

    private boolean canShare() {
        return hasShareShopInfo() && hasShareMenuInfo();
    }

    private boolean hasShareShopInfo() {
        return !StringUtils.isEmpty(shopId) || (shop != null && !StringUtils.isEmpty(shop.getId()));
    }

    private boolean hasShareMenuInfo() {
        return !StringUtils.isEmpty(menuId) || (menu != null && !StringUtils.isEmpty(menu.getId()));
    }

    private void shareMenu() {
        String shareShopId = getShareShopId();
        String shareMenuId = getShareMenuId();
        // The ids are checked again at click time, because canShare was only evaluated when the
        // menu was bound.
        if (StringUtils.isEmpty(shareShopId) || StringUtils.isEmpty(shareMenuId)) {
            return;
        }

        // Touches are blocked and the share button is disabled until onNext or onError restores
        // them.
        showBlockTouch();
        disableShareButton();
        showShareProgress();
        ShareMenuUseCase shareMenuUseCase = new ShareMenuUseCase(ShareDomainProvider.getShareRepository(),
                DataProvider.getRemoteDataSource(), DataProvider.getLocalDataSource());
        String shareText = new ShareTextBuilder().build(shareShopId, shareMenuId, getShareOptionIds());
        shareMenuUseCase.execute(shareText, new DefaultObserver<String>() {
            @Override
            public void onNext(String url) {
                showShareResult(url);
            }

            private void showShareResult(String url) {
                hideShareProgress();
                enableShareButton();
                hideTouchBlock();
                showShareChooser(url);
            }

            @Override
            public void onError(Throwable e) {
                // Fall back to sharing the unshortened text
                hideShareProgress();
                enableShareButton();
                hideTouchBlock();
                showShareChooser(shareText);
            }
        });
        // Logged as soon as the request has started, before its result arrives.
        logger.logShareStart();
    }

    private String getShareShopId() {
        // Prefers the shopId from the intent, then shop.getId(), and otherwise returns "".
        return !StringUtils.isEmpty(shopId) ? shopId : shop != null && !StringUtils.isEmpty(shop.getId()) ? shop.getId() : "";
    }

    private String getShareMenuId() {
        return !StringUtils.isEmpty(menuId) ? menuId : menu != null && !StringUtils.isEmpty(menu.getId()) ? menu.getId() : "";
    }

    private String getShareOptionIds() {
        boolean hasOptionIds = shop != null && !StringUtils.isEmpty(shop.getOptionIds());
        // Empty when there is no shop or it has no option ids.
        return hasOptionIds ? shop.getOptionIds() : "";
    }

    private void showShareChooser(String shareUrl) {
        // The share result can arrive after the screen has closed, so the chooser is skipped then.
        if (isFinishing()) {
            return;
        }
        // The URL, or the fallback text, is inserted into the share message resource.
        String shareExtraText = StringUtils.getString(R.string.menu_share_message, shareUrl);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareExtraText);
        startActivity(Intent.createChooser(intent, null));
    }

    private void showBlockTouch() {
        blockTouchView.setVisibility(View.VISIBLE);
    }

    private void hideTouchBlock() {
        blockTouchView.setVisibility(View.GONE);
    }

    private void showShareProgress() {
        shareLoadingProgress.setVisibility(View.VISIBLE);
    }

    private void enableShareButton() {
        privalioToolbar.getMenu2ImageButton().setClickable(true);
    }

    private void disableShareButton() {
        privalioToolbar.getMenu2ImageButton().setClickable(false);
    }

    private void hideShareProgress() {
        shareLoadingProgress.setVisibility(View.GONE);
    }

    private void showMinCountWarning(String name, String minCount) {
        if (isFinishing()) {
            return;
        }
        String minCountText = "" + minCount;
        String warningMessage = String.format(getString(R.string.must_choose_min_msg), name, minCountText);
        showToast(warningMessage);
    }

    private void showToast(String message) {
        // Empty messages and closing screens produce no toast.
        if (isFinishing() || StringUtils.isEmpty(message)) {
            return;
        }
        CommonUtils.showToast(this, message);
    }

    private int updateTotalPrice() {
        // Example: a unit price of 3500 and a quantity of 2 give 7000, which is shown and
        // returned.
        int totalPriceWithQuantity = totalPrice * quantity;
        // Only eat-out menus have the price footer (totalPriceView stays null elsewhere).
        if (totalPriceView != null) {
            totalPriceView.setText(PriceUtils.formatPrice(totalPriceWithQuantity));
        }
        return totalPriceWithQuantity;
    }

    private void updateTotalFromSelection(List<List<Integer>> selectedOptions) {
        // The price is reset and then summed again on every call. Example: with selections
        // [[0],[1,2]] and item prices 500, 300 and 200, the total is 1000. A price that is not an
        // integer makes Integer.valueOf throw NumberFormatException.
        totalPrice = 0;
        for (int i = 0; i < selectedOptions.size(); i++) {
            MenuOption option = menu.getOptions().get(i);
            for (Integer itemIndex : selectedOptions.get(i)) {
                MenuOption2 item = option.getOptions().get(itemIndex);
                totalPrice += Integer.valueOf(item.getPrice());
            }
        }
        updateTotalPrice();
    }

    private void saveCartItem() {
        // The reset and add use cases both use empty observers, so their results and errors are
        // ignored here.
        new ResetCartUseCase(DomainRegistry.getCartService(),
                DataProvider.getCartDataSource(), DataProvider.getCartDataSource()).execute(new DefaultObserver<Void>() {
        });
        AddCartUseCase.Builder builder = AddCartUseCase.Builder.builder()
                .setShopId(Long.parseLong(shop.getId()))
                .setServiceChannel(Codes.ServiceChannel.PRIVALIO.toString())
                .build();
        new AddCartUseCase(DomainRegistry.getCartService(),
                DataProvider.getCartDataSource(), DataProvider.getCartDataSource()).execute(builder, new DefaultObserver<Void>() {
        });

        // Uses the shopId from the intent, falling back to shop.getId() when only shop was passed.
        // The menu id must parse as an integer.
        cartDatabase.insertCartItem(StringUtils.isEmpty(shopId) ? shop.getId() : shopId, Integer.valueOf(menu.getId()), menu.getName(), quantity,
                menu.getOptions(), adapter.getSelectedOptions(), menu.getImages(), menu.isAdultOnly());
    }

    private void sendAddToCartAnalytics() {
        AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder()
                .setName(menu.getName())
                .setPrice(totalPrice)
                .setQuantity(quantity);

        // Collects the option id of each cart item whose id, as a string, equals the shop's cart
        // key.
        for (CartItem cartItem : ActivityServices.getCartData(this).getItems()) {
            String cartKey = String.valueOf(cartItem.getId());
            if (cartKey.equals(shop.getCartKey())) {
                String optionId = String.valueOf(cartItem.getOptionId());
                builder.addOptionId(optionId);
            }
        }

        // The delivery info is cast to DeliveryInfo, so a different info type would throw a
        // ClassCastException.
        DeliveryInfo deliveryInfo = (DeliveryInfo) DomainRegistry.getCartService().getDelivery().getInfo();
        AnalyticsTracker.getInstance().trackAddToCart(getScreenName(), shop, deliveryInfo, builder.build());
    }

    private boolean hasCategoryCode() {
        // A non-empty category code marks a browse-only entry, which hides the button bar in
        // updateButtonLayout.
        return !StringUtils.isEmpty(categoryCode);
    }
}
