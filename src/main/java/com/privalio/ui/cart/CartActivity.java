/*
 * Shows the shopping cart for one shop as a list with a shop header and a price footer. The user
 * can deselect, restore and change the quantity of items, and can place the order. Each onStart
 * fetches the cart through GetCartUseCase, and showCart stores the response and fills the header
 * and footer. refreshCartList then loads the items from CartDatabase, recomputes the total and
 * looks up the liquor agreement. Item edits write to CartDatabase first and then update the
 * in-memory CartItem, the total and the alert area. The order button checks login, the minimum
 * price and the liquor agreement before OrderTask runs, and its callbacks drive the loading dialog
 * and navigation.
 */
package com.privalio.ui.cart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.privalio.ActivityServices;
import com.privalio.analytics.event.cart.AnalyticsEvent;
import com.privalio.analytics.tracker.AnalyticsTracker;
import com.privalio.api.request.order.OrderRequest;
import com.privalio.api.response.order.OrderResult;
import com.privalio.model.shop.menu.liquor.agreement.LiquorAgreement;
import com.privalio.api.task.OrderTask;
import com.privalio.api.task.listener.OrderTaskListener;
import com.privalio.presentation.base.BaseActivity;
import com.privalio.constants.Codes;
import com.privalio.data.provider.DataProvider;
import com.privalio.database.CartDatabase;
import com.privalio.domain.cart.CartResponse;
import com.privalio.domain.cart.DeliveryInfo;
import com.privalio.domain.registry.DomainRegistry;
import com.privalio.domain.usecase.ClearCartUseCase;
import com.privalio.domain.usecase.DefaultObserver;
import com.privalio.domain.usecase.DeleteCartItemsUseCase;
import com.privalio.domain.usecase.GetCartUseCase;
import com.privalio.domain.usecase.GetDeliveryInfoUseCase;
import com.privalio.domain.usecase.GetLiquorAgreementInfoUseCase;
import com.privalio.domain.usecase.GetLiquorAgreementUseCase;
import com.privalio.domain.usecase.SaveLiquorAgreementUseCase;
import com.privalio.model.cart.CartItem;
import com.privalio.model.cart.CartOption;
import com.privalio.presentation.resource.ResourceProvider;
import com.privalio.presentation.widget.MintLoadingDialog;
import com.privalio.ui.Navigator;
import com.privalio.util.AppLogger;
import com.privalio.util.DisplayUtils;
import com.privalio.util.LoginChecker;
import com.privalio.util.PriceFormatter;
import com.privalio.util.PriceUtils;
import com.privalio.util.StringUtils;
import com.privalio.util.ToastUtils;
import com.privalio.widget.LineImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.renrinex.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the click listener for the order button and the footer's add button. It is also the
 * listener of the OrderTask it starts, so onTaskStart, onComplete and onError arrive here.
 */
public class CartActivity extends BaseActivity implements View.OnClickListener, OrderTaskListener<OrderResult> {

    /**
     * Local cart store created in onCreate. It is queried by shop slug for items, counts and order
     * JSON, and is released and then closed in onDestroy.
     */
    private CartDatabase cartDatabase;
    private OrderTask mApiOrderTask;
    private MintLoadingDialog mBadgeLoadingDialog;
    /**
     * Shop id from the last cart response, as a string. It keys every CartDatabase lookup and the
     * shop link, and stays empty until showCart runs.
     */
    private String shopSlug = "";
    /**
     * Set in showCart. isBaeraShop, startOrder and the analytics calls all read it, so they need a
     * cart to have been fetched first.
     */
    private CartResponse mCartResponse;
    /**
     * Filled asynchronously by refreshCartList. Until that callback arrives it keeps its previous
     * value, null on first load, and startOrder and the trackers pass it on as it is.
     */
    private DeliveryInfo mDeliveryInfo;
    private LiquorAgreement mLiquorAgreement;
    /**
     * Zero means there is no minimum; otherwise an order needs mTotalPrice to be at least this
     * amount.
     */
    private int mMinOrderPrice;
    /**
     * Sum over selected items only, recomputed by recalcTotalPrice after each change to selection
     * or quantity.
     */
    private int mTotalPrice;
    /**
     * Backing list of CartAdapter. refreshCartList replaces it with the database list, or clears
     * it when the database returns null.
     */
    private List<CartItem> cartItems = new ArrayList<>();
    private CartAdapter cartAdapter;
    @BindView(R.id.liquor_order_alert_layout_container)
    View liquorOrderAlertLayoutContainer;
    @BindView(R.id.baera_agreement_liquor_order_textview)
    TextView baeraLiquorOrderAgreementTextView;
    @BindView(R.id.privalio_agreement_liquor_order_textview)
    TextView privalioLiquorOrderAgreementTextView;
    @BindView(R.id.cart_activity_go_order_ib)
    View mIbGoOrder;
    @BindView(R.id.baera_liquor_order_alert_layout)
    View baeraLiquorOrderAlertLayout;
    @BindView(R.id.privalio_liquor_order_alert_layout)
    View privalioLiquorOrderAlertLayout;
    @BindView(R.id.agree_liquor_order_checkbox)
    CheckBox baeraLiquorOrderAgreeCheckBox;
    @BindView(R.id.cart_activity_nodata_ll)
    View noDataLayout;
    @BindView(R.id.cart_activity_listview_lv)
    ListView mLvFoodList;
    /**
     * Count across the whole database (getItemCount with null), taken in showCart; zero switches
     * the screen to the empty layout.
     */
    private int mOrderItemCount;
    private View headerView;
    private View footerView;
    private TextView shopNameTextView;
    private TextView mTvTotalPrice;
    private TextView mTvMinOrderPrice;
    /**
     * Footer area whose bottom padding is set from the alert height and the order button's space,
     * so the last rows stay reachable above them.
     */
    private LinearLayout dynamicNoticeLayout;
    private TextView deliveryNoticeTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, so the annotated views can be
        // found.
        setContentView(R.layout.cart_activity);
        ButterKnife.bind(this);
        cartDatabase = new CartDatabase(this);
        // The adapter is created here but set on the list only after setupHeader and setupFooter,
        // so the header and footer views are added before setAdapter.
        cartAdapter = new CartAdapter();
        mIbGoOrder.setOnClickListener(this);
        // Header and footer setup assign shopNameTextView, mTvTotalPrice, mTvMinOrderPrice and the
        // notice views that showCart writes, so they must run before any cart arrives.
        setupHeader();
        setupFooter();
        mLvFoodList.setAdapter(cartAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refetches the cart each time the screen becomes visible, so changes made on other
        // screens show up on return.
        this.fetchCart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Guarded so that a database never created is skipped.
     */
    private void releaseDatabase() {

        if (this.cartDatabase != null) {
            this.cartDatabase.release();
        }
    }

    @Override
    public String getScreenName() {

        // Screen name passed to the cart trackers in the adapter listeners and in
        // sendCartAnalytics.
        return "/Shop/Cart";
    }

    @Override
    protected void onDestroy() {
        // After the superclass runs, this releases the database, clears the local and server cart
        // while the database still reports items, and then closes the database.
        super.onDestroy();
        releaseDatabase();
        clearCart();
        cartDatabase.close();
    }

    private void clearCart() {

        // Both the local delete and the server clear are skipped when the database already reports
        // itself empty.
        if (!this.cartDatabase.isEmpty()) {
            deleteCart(null);
            clearServerCart();
        }
    }

    /**
     * Deletes cart items through the use case without forcing a remote call. onDeleted runs once
     * the use case completes; passing null means nothing further happens.
     */
    private void deleteCart(final Runnable onDeleted) {
        DeleteCartItemsUseCase deleteCartItemsUseCase = new DeleteCartItemsUseCase(
                DomainRegistry.getCartRepository(),
                DataProvider.getCartDataSource(),
                DataProvider.getCartDataSource()
        );
        deleteCartItemsUseCase.execute(DeleteCartItemsUseCase.Builder.create().setForceRemote(false).build(),
                new DefaultObserver<Void>() {
                    @Override
                    public void onComplete() {
                        if (onDeleted != null) {
                            onDeleted.run();
                        }
                    }
                });
    }

    /**
     * Clears the cart through ClearCartUseCase with forceRemote false. The observer overrides
     * nothing, so completion and errors go to DefaultObserver's defaults.
     */
    private void clearServerCart() {

        ClearCartUseCase clearCartUseCase = new ClearCartUseCase(
                DomainRegistry.getCartRepository(),
                DataProvider.getCartDataSource(),
                DataProvider.getCartDataSource()
        );
        clearCartUseCase.execute(ClearCartUseCase.Builder.create().setForceRemote(false).build(),
                new DefaultObserver<Void>() {

                });
    }

    private void fetchCart() {

        GetCartUseCase getCartUseCase = new GetCartUseCase(
                DomainRegistry.getCartRepository(),
                DataProvider.getOrderDataSource(),
                DataProvider.getShopDataSource()
        );
        // Each emitted CartResponse is rendered by showCart; onComplete only defers to the base
        // observer.
        getCartUseCase.execute(new DefaultObserver<CartResponse>() {
            @Override
            public void onNext(CartResponse value) {
                showCart(value);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Fills the header and footer from the response and chooses between the empty layout and the
     * list. For example, a minimum of 12000 is formatted into the cart_min_order_price text. With
     * zero items in the database, the empty layout shows and the button and list are hidden;
     * otherwise refreshCartList loads the items.
     */
    private void showCart(CartResponse cartResponse) {
        this.mCartResponse = cartResponse;
        mOrderItemCount = cartDatabase.getItemCount(null);
        shopSlug = String.valueOf(cartResponse.getShopId());
        this.mMinOrderPrice = cartResponse.getMinOrderPrice();
        String text = StringUtils.getFormattedString(R.string.cart_min_order_price,
                new Object[]{PriceFormatter.format(mMinOrderPrice)});
        this.mTvMinOrderPrice.setText(text);
        this.shopNameTextView.setText(cartResponse.getShopName());
        // The delivery notice text is set only for Baera-channel shops; other shops keep the
        // layout's own text.
        if (isBaeraShop() && this.deliveryNoticeTextView != null) {
            String noticeText = getString(R.string.cart_footer_notice_delivery_service);
            this.deliveryNoticeTextView.setText(noticeText);
        }
        if (mOrderItemCount == 0) {
            this.noDataLayout.setVisibility(View.VISIBLE);
            this.mIbGoOrder.setVisibility(View.GONE);
            this.mLvFoodList.setVisibility(View.GONE);
        } else {
            refreshCartList();
        }
    }

    private boolean isBaeraShop() {
        // Compares the channel's string form with BAERA, ignoring case. It reads mCartResponse, so
        // it must only run after showCart has stored a response.
        return Codes.ServiceChannel.BAERA.toString().equalsIgnoreCase(String.valueOf(this.mCartResponse.getServiceChannel()));
    }

    private void setupFooter() {
        // The footer is inflated without a parent; the ListView supplies its layout params when
        // addFooterView attaches it.
        this.footerView = getLayoutInflater().inflate(R.layout.cart_footer, null, false);
        this.mTvTotalPrice = footerView.findViewById(R.id.total_price_tv);
        // The footer's add button routes to onClick, which opens the shop page.
        footerView.findViewById(R.id.cart_footer_menu_add_ib).setOnClickListener(this);
        this.mTvMinOrderPrice = footerView.findViewById(R.id.min_order_price_tv);
        this.dynamicNoticeLayout = footerView.findViewById(R.id.cart_footer_notice_dynamic_ll);
        this.mTvTotalPrice = footerView.findViewById(R.id.total_price_tv);
        this.deliveryNoticeTextView = footerView.findViewById(R.id.cart_footer_notice_tv);
        this.mLvFoodList.addFooterView(footerView);
    }

    private void setupHeader() {
        this.headerView = getLayoutInflater().inflate(R.layout.baro_shoppingbox_list_header, null);
        this.shopNameTextView = headerView.findViewById(R.id.baro_shoppingbox_shopNm);
        // Tapping anywhere on the header opens the shop page for the current shopSlug.
        this.headerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openShopDetail();
            }
        });
        this.mLvFoodList.addHeaderView(headerView);
    }

    /**
     * The cart's shop page, by the app's link for it (the legacy page's ShopDetailExtras is not in
     * the build; the router opens the shop page the program has).
     */
    private void openShopDetail() {
        // The link carries shopSlug, so before the first cart arrives the shop number in it is
        // empty.
        Navigator.open(this, android.net.Uri.parse("privalio://./shopDetail?shopDetail_shopNo=" + shopSlug));
    }

    protected void startOrder(String cartSession) {
        // Builds the order from CartDatabase's JSON for this shop, the given session and the
        // service channel, then attaches the delivery info. OrderTask reports back to this
        // activity through onTaskStart, onComplete and onError.
        JSONObject orderJson = this.cartDatabase.getOrderJson(shopSlug, cartSession, String.valueOf(this.mCartResponse.getServiceChannel()));
        OrderRequest.Builder builder = new OrderRequest.Builder();
        builder.setBody(orderJson.toString());
        builder.setDeliveryInfo(mDeliveryInfo);
        this.mApiOrderTask = new OrderTask(this, builder.build());
        this.mApiOrderTask.setListener(this);
        this.mApiOrderTask.start();
        AppLogger.log(1, "orderAccessLog => " + this.mDeliveryInfo);
    }

    private void openMenu(String link, boolean external) {
        // Same minimum rule as the order button. A minimum of 0 always passes, while a minimum of
        // 15000 against a total of 14000 shows the warning instead of navigating. A null link with
        // the minimum met does nothing.
        if (this.mMinOrderPrice == 0 || this.mMinOrderPrice <= this.mTotalPrice) {
            if (link != null) {
                Navigator.openMenu(this, link, external);
            }
        } else {
            showMinOrderWarning();
        }
    }

    private void showMinOrderWarning() {
        // The minimum price is formatted into the cart_order_constraint text and shown as a toast.
        String strMsg = StringUtils.getFormattedString(R.string.cart_order_constraint,
                new Object[]{PriceFormatter.format(this.mMinOrderPrice)});
        ToastUtils.showMessage(this, strMsg);
    }

    private void refreshCartList() {
        // Starts the delivery info fetch and, without waiting for it, reloads this shop's items,
        // shows the list, recomputes the total and refreshes the footer.
        GetDeliveryInfoUseCase getDeliveryInfoUseCase = new GetDeliveryInfoUseCase(
                DomainRegistry.getCartRepository(),
                DataProvider.getCartDataSource(),
                DataProvider.getCartDataSource()
        );
        // The result only lands in mDeliveryInfo; nothing is re-rendered when it arrives.
        getDeliveryInfoUseCase.execute(new DefaultObserver<DeliveryInfo>() {
            @Override
            public void onNext(DeliveryInfo value) {
                setDeliveryInfo(value);
            }
        });
        List<CartItem> items = cartDatabase.getCartItems(shopSlug);
        if (items == null) {
            this.cartItems.clear();
        } else {
            this.cartItems = items;
        }
        this.noDataLayout.setVisibility(View.INVISIBLE);
        this.mLvFoodList.setVisibility(View.VISIBLE);
        // Items must be assigned before this call, since the adapter reads cartItems directly on
        // every getView.
        this.cartAdapter.notifyDataSetChanged();
        this.recalcTotalPrice();
        this.mTvTotalPrice.setText(PriceUtils.format(this.mTotalPrice));
        // The liquor agreement is fetched only when cartDatabase.isEmpty() is false. Otherwise the
        // alert is hidden, which also runs deleteCart.
        if (!cartDatabase.isEmpty()) {
            fetchLiquorAgreement();
        } else {
            updateLiquorAlertVisibility(false);
        }
    }

    private void setDeliveryInfo(DeliveryInfo value) {
        this.mDeliveryInfo = value;
    }

    private void fetchLiquorAgreement() {
        // Asks for the current shop's liquor agreement. A result goes to applyLiquorAgreement; an
        // error hides the alert, which also runs deleteCart.
        GetLiquorAgreementInfoUseCase getLiquorAgreementInfoUseCase = new GetLiquorAgreementInfoUseCase(
                DomainRegistry.getCartRepository(),
                DataProvider.getOrderDataSource(),
                DataProvider.getShopDataSource()
        );
        GetLiquorAgreementInfoUseCase.Builder builder = GetLiquorAgreementInfoUseCase.Builder.create().setShopId(
                Long.toString(mCartResponse.getShopId()));
        getLiquorAgreementInfoUseCase.execute(builder.build(), new DefaultObserver<LiquorAgreement>() {
            @Override
            public void onNext(LiquorAgreement value) {
                applyLiquorAgreement(value);
            }

            @Override
            public void onError(Throwable e) {
                updateLiquorAlertVisibility(false);
            }
        });
    }

    private void applyLiquorAgreement(LiquorAgreement value) {
        // When the agreement is required, its message goes into the Baera alert or the other
        // alert, and the matching alert is shown; Baera shops also load the saved checkbox state.
        // When it is not required nothing changes, so an alert already showing stays.
        this.mLiquorAgreement = value;
        if (value.isRequired()) {
            if (isBaeraShop()) {
                this.baeraLiquorOrderAgreementTextView.setText(value.getMessage());
                fetchLiquorCheckState();
            } else {
                this.privalioLiquorOrderAgreementTextView.setText(value.getMessage());
            }
            this.updateLiquorAlertVisibility(true);
        }
    }

    private void fetchLiquorCheckState() {
        GetLiquorAgreementUseCase getLiquorAgreementUseCase = new GetLiquorAgreementUseCase(
                DomainRegistry.getCartRepository(),
                DataProvider.getOrderDataSource(),
                DataProvider.getShopDataSource()
        );
        // Reads the stored agreement flag, and each emitted value sets the checkbox.
        getLiquorAgreementUseCase.execute(new DefaultObserver<Boolean>() {
            @Override
            public void onNext(Boolean value) {
                applyLiquorChecked(value);
            }
        });
    }

    private void applyLiquorChecked(Boolean value) {
        // The value must not be null, because setChecked takes a primitive boolean. The resulting
        // change callback is ignored because the box isn't pressed.
        this.baeraLiquorOrderAgreeCheckBox.setChecked(value);
    }

    /**
     * For each selected item, adds up every option price and multiplies the sum by the count. For
     * example, options priced [9000] and [500, 1000] with count 2 give 2 × 10500 = 21000;
     * deselected items add 0. Prices are indexed up to the names length, so each option's prices
     * array must be at least that long.
     */
    private void recalcTotalPrice() {
        int totalPrice = 0;
        for (int i = 0; i < this.cartItems.size(); i++) {
            CartItem cartItem = this.cartItems.get(i);
            if (cartItem.isSelected()) {
                int menuPrice = 0;
                for (int j = 0; j < cartItem.getOptions().size(); j++) {
                    CartOption cartOption = cartItem.getOptions().get(j);
                    for (int k = 0; k < cartOption.getNames().length; k++) {
                        menuPrice += cartOption.getPrices()[k];
                    }
                }
                totalPrice += cartItem.getCount() * menuPrice;
            }
        }
        this.mTotalPrice = totalPrice;
    }

    private void updateLiquorAlertVisibility(boolean visibleLiquorAlert) {
        // true shows the container and then either the Baera alert or the other alert. false hides
        // the container and runs deleteCart, which unchecks the box once deletion completes.
        if (visibleLiquorAlert) {
            this.liquorOrderAlertLayoutContainer.setVisibility(View.VISIBLE);
            if (this.isBaeraShop()) {
                this.baeraLiquorOrderAlertLayout.setVisibility(View.VISIBLE);
            } else {
                this.privalioLiquorOrderAlertLayout.setVisibility(View.VISIBLE);
            }
        } else {
            this.liquorOrderAlertLayoutContainer.setVisibility(View.GONE);
            deleteCart(new Runnable() {
                @Override
                public void run() {
                    baeraLiquorOrderAgreeCheckBox.setChecked(false);
                }
            });
        }
        // Reserve space at the bottom of the list for the alert and the order button once laid out
        this.liquorOrderAlertLayoutContainer.post(new Runnable() {
            @Override
            public void run() {
                int extraFooterPadding = 0;
                // The height is read inside post, so it reflects the layout after the visibility
                // change; a hidden container counts as 0.
                int liquorAlertHeight = liquorOrderAlertLayoutContainer.getVisibility() == View.VISIBLE ? liquorOrderAlertLayoutContainer.getHeight() : 0;
                // The order button shows only when the database holds items for this shop, and
                // only then are 70dp reserved for it. For example, a 300px alert on a density-2
                // screen gives 300 + 140 = 440px of bottom padding.
                if (cartDatabase.countByShop(shopSlug) > 0) {
                    mIbGoOrder.setVisibility(View.VISIBLE);
                    extraFooterPadding = DisplayUtils.dpToPx(CartActivity.this, 70.0f);
                } else {
                    mIbGoOrder.setVisibility(View.GONE);
                }
                setFooterPadding(liquorAlertHeight + extraFooterPadding);
            }
        });
    }

    /**
     * Changes only the bottom padding and keeps the other three; it does nothing before
     * setupFooter has found the layout.
     */
    public void setFooterPadding(int bottomPadding) {
        if (this.dynamicNoticeLayout != null) {
            this.dynamicNoticeLayout.setPadding(this.dynamicNoticeLayout.getPaddingLeft(),
                    this.dynamicNoticeLayout.getPaddingTop(), this.dynamicNoticeLayout.getPaddingRight(), bottomPadding);
        }
    }

    @OnCheckedChanged(R.id.agree_liquor_order_checkbox)
    void onLiquorOrderAgreementChanged(CompoundButton compoundButton, boolean isChecked) {
        // isPressed is true only for a user touch, so the setChecked calls from applyLiquorChecked
        // and the deleteCart callback don't write the flag back.
        if (compoundButton.isPressed()) {
            saveLiquorAgreement(isChecked);
        }
    }

    private void saveLiquorAgreement(boolean checked) {
        // Stores the new flag; the observer overrides nothing, so the outcome isn't reflected on
        // screen.
        SaveLiquorAgreementUseCase saveLiquorAgreementUseCase = new SaveLiquorAgreementUseCase(
                DomainRegistry.getCartRepository(),
                DataProvider.getOrderDataSource(),
                DataProvider.getShopDataSource()
        );
        saveLiquorAgreementUseCase.execute(checked
                , new DefaultObserver<Void>() {

                });
    }

    @Override
    public void onClick(View view) {

        // When the user isn't logged in, every click here is ignored.
        if (LoginChecker.getInstance().isLoggedIn()) {

            switch (view.getId()) {
                case R.id.cart_activity_go_order_ib:

                    // The order goes ahead only when the minimum is met and needsLiquorAgreement
                    // is false; otherwise a toast explains what is missing.
                    if (this.mMinOrderPrice == 0 || this.mMinOrderPrice <= this.mTotalPrice) {
                        if (needsLiquorAgreement()) {
                            showToast(ResourceProvider.getInstance().getString(R.string.need_to_agree_liquor_order));
                        } else {
                            prepareOrderPayment();
                            // prepareOrderPayment runs first, so getCartSession has a value when
                            // startOrder reads it.
                            startOrder(getCartSession().getValue());
                        }
                        return;
                    }
                    showMinOrderWarning();
                    return;
                case R.id.cart_footer_menu_add_ib:
                    openShopDetail();
                    return;
                default:
                    return;
            }
        }
    }

    private boolean needsLiquorAgreement() {
        // True only for a Baera shop when CartDatabase.isEmpty() is true and the checkbox is
        // unchecked; any other combination lets the order go ahead.
        return this.isBaeraShop() && this.cartDatabase.isEmpty() && !this.baeraLiquorOrderAgreeCheckBox.isChecked();
    }

    private void prepareOrderPayment() {
        // Falls back to a default value when none has been set yet
        if (!getCartSession().hasValue()) {
            getCartSession().setValue("000000000000");
        }
    }

    private boolean isLiquorAgreed() {
        // Used after each delete or restore tap: true only when an agreement was loaded, is
        // required and CartDatabase.isEmpty() is true. false hides the alert and runs deleteCart.
        return this.mLiquorAgreement != null && this.mLiquorAgreement.isRequired() && this.cartDatabase.isEmpty();
    }

    @Override
    public void onTaskStart() {

        // The dialog stays up until onComplete or onError hides it.
        showLoading();
    }

    private void showLoading() {

        // Builds the non-cancelable dialog once and reuses it. It skips showing when the dialog is
        // already up or the activity is destroyed.
        if (!isDestroyed()) {

            if (mBadgeLoadingDialog == null || !mBadgeLoadingDialog.isShowing()) {

                if (mBadgeLoadingDialog == null) {

                    mBadgeLoadingDialog = new MintLoadingDialog.Builder(CartActivity.this).setCancelable(
                            false).build();
                }
                mBadgeLoadingDialog.show();

            }
        }
    }

    private void hideLoading() {
        // Nothing is dismissed if the dialog was never built or the activity is destroyed.
        if (!isDestroyed()) {

            if (mBadgeLoadingDialog != null) {
                mBadgeLoadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onComplete(OrderResult orderResult) {

        hideLoading();

        // Shows the result message, then opens the returned link through openMenu, which rechecks
        // the minimum price.
        showToast(orderResult.getMessage());

        openMenu(orderResult.getLink(), orderResult.isExternal());
    }

    @Override
    public void onError(int errorCode, String msg) {

        // The error code isn't used; only the message reaches the user.
        hideLoading();

        showError(msg);
    }

    private void showError(String msg) {

        showErrorMessage(msg);
    }

    private void showToast(String text) {
        // Messages that StringUtils.isEmpty reports as empty show no toast.
        if (!StringUtils.isEmpty(new String[]{text})) {
            ToastUtils.show(this, text, 3000);
        }
    }

    /**
     * Rows are keyed by position, and that same position is the index passed to CartDatabase's
     * update calls. The list order must therefore match the database's order for this shop.
     */
    private class CartAdapter extends BaseAdapter {
        LayoutInflater inflater;

        public CartAdapter() {
            //noinspection ResourceType
            this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return CartActivity.this.cartItems.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the boxed position rather than the CartItem; getView reads cartItems itself.
            return Integer.valueOf(position);
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.cart_menu_item, null);
                holder = new ViewHolder();
                holder.contentLayout = convertView.findViewById(R.id.cart_menu_item_content_ll);
                holder.putBackLayout = convertView.findViewById(R.id.cart_menu_item_put_back_ll);
                holder.optionsLayout = convertView.findViewById(R.id.lay_food_list);
                holder.menuImageView = convertView.findViewById(R.id.cart_item_menu_image_iv);
                holder.titleTextView = convertView.findViewById(R.id.tv_title);
                holder.priceTextView = convertView.findViewById(R.id.tv_price2);
                holder.countTextView = convertView.findViewById(R.id.tv_count);
                holder.putBackNameTextView = convertView.findViewById(R.id.cart_menu_item_put_back_name_tv);
                holder.deleteButton = convertView.findViewById(R.id.bt_del);
                holder.minusButton = convertView.findViewById(R.id.bt_minus);
                holder.plusButton = convertView.findViewById(R.id.bt_plus);
                holder.putBackImageView = convertView.findViewById(R.id.cart_menu_item_put_back_imageview);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final CartItem cartitem = CartActivity.this.cartItems.get(position);
            holder.titleTextView.setText(cartitem.getName());
            String imgUrl = "";
            // Only the first menu image is shown. With no image the URL stays empty, and
            // loadMenuImage hides the view.
            if (!ToastUtils.isEmpty(cartitem.getMenuImages())) {
                imgUrl = cartitem.getMenuImages().get(0).getUrl();
            }
            loadMenuImage(imgUrl, holder.menuImageView);
            bindOptions(holder, cartitem);
            bindMenuName(holder, cartitem);
            // Selected items hide the put-back overlay, while deselected ones show it fully
            // opaque, so the row reads as removed with a restore control.
            if (cartitem.isSelected()) {
                holder.putBackLayout.setAlpha(0.0f);
                holder.putBackLayout.setVisibility(View.GONE);
            } else {
                holder.putBackLayout.setAlpha(1.0f);
                holder.putBackLayout.setVisibility(View.VISIBLE);
            }
            // Restore first marks the item selected in the database. Only when that reports
            // success does it log analytics and fade the overlay out over 100ms. The item is
            // selected and the total recomputed when the fade ends. The alert update below runs
            // either way.
            holder.putBackImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CartActivity.this.cartDatabase.countByShop(CartActivity.this.shopSlug) == 0) {
                    }
                    if (CartActivity.this.cartDatabase.updateItem(CartActivity.this.shopSlug, position, true)) {
                        CartActivity.this.sendCartAnalytics(cartitem, holder);
                        ViewCompat.animate(holder.putBackLayout).setDuration(100L).alpha(0.0f).setListener(new ViewPropertyAnimatorListener() {
                            @Override
                            public void onAnimationEnd(View view) {
                                holder.putBackLayout.setVisibility(View.GONE);
                                cartitem.setSelected(true);
                                CartActivity.this.recalcTotalPrice();
                                CartActivity.this.mTvTotalPrice.setText(PriceUtils.format(CartActivity.this.mTotalPrice));
                                CartAdapter.this.notifyDataSetChanged();
                            }

                            @Override
                            public void onAnimationStart(View view) {
                            }

                            @Override
                            public void onAnimationCancel(View view) {
                            }
                        }).start();
                    }
                    CartActivity.this.updateLiquorAlertVisibility(CartActivity.this.isLiquorAgreed());
                }
            });
            // Delete marks the item unselected in the database. On success it tracks the deletion
            // and fades the overlay in. The in-memory item is deselected only when the fade ends,
            // so the total changes after 100ms.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CartActivity.this.cartDatabase.countByShop(CartActivity.this.shopSlug) == 1) {
                    }
                    if (CartActivity.this.cartDatabase.updateItem(CartActivity.this.shopSlug, position, false)) {
                        AnalyticsTracker.getInstance().trackCartDelete(CartActivity.this.getScreenName(), CartActivity.this.mCartResponse, CartActivity.this.mDeliveryInfo);
                        ViewCompat.animate(holder.putBackLayout).setDuration(100L).alpha(1.0f).setListener(new ViewPropertyAnimatorListener() {
                            @Override
                            public void onAnimationStart(View view) {
                                holder.putBackLayout.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(View view) {
                                cartitem.setSelected(false);
                                CartActivity.this.recalcTotalPrice();

                                CartActivity.this.mTvTotalPrice.setText(PriceUtils.format(CartActivity.this.mTotalPrice));
                                CartAdapter.this.notifyDataSetChanged();
                            }

                            @Override
                            public void onAnimationCancel(View view) {
                            }
                        }).start();
                    }
                    CartActivity.this.updateLiquorAlertVisibility(CartActivity.this.isLiquorAgreed());
                }
            });
            holder.minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The current count comes from the count view's tag set by bindPrice, not from
                    // cartitem.
                    int count = Integer.valueOf(holder.countTextView.getTag().toString()).intValue();
                    // The lower bound is 1, so a tap at 1 does nothing. Otherwise the database,
                    // the item, the row price and the total are all updated.
                    if (count > 1) {
                        count--;
                        CartActivity.this.cartDatabase.updateQuantity(CartActivity.this.shopSlug, position, count);
                        cartitem.setCount(count);
                        CartAdapter.this.bindPrice(holder, cartitem);
                        CartActivity.this.recalcTotalPrice();
                        CartActivity.this.mTvTotalPrice.setText(PriceUtils.format(CartActivity.this.mTotalPrice));
                    }
                }
            });
            holder.plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int count = Integer.valueOf(holder.countTextView.getTag().toString()).intValue();
                    // Counts up to 9 may grow, so 10 is the highest reachable value, and a tap at
                    // 10 does nothing.
                    if (count <= 9) {
                        count++;
                        CartActivity.this.cartDatabase.updateQuantity(CartActivity.this.shopSlug, position, count);
                        cartitem.setCount(count);
                        CartAdapter.this.bindPrice(holder, cartitem);
                        CartActivity.this.recalcTotalPrice();
                        CartActivity.this.mTvTotalPrice.setText(PriceUtils.format(CartActivity.this.mTotalPrice));
                    }
                }
            });
            return convertView;
        }

        /**
         * Builds the put-back line from the item name plus a subject particle and a fixed suffix,
         * underlining only the name. An empty name leaves the text view as it was.
         */
        private void bindMenuName(ViewHolder viewHolder, CartItem item) {
            String menuName = item.getName();
            String description = "";
            if (menuName.length() > 0) {
                char lastCharacter = item.getName().charAt(menuName.length() - 1);
                // Korean subject particle depends on whether the name ends with a final consonant
                if (ToastUtils.hasFinalConsonant(lastCharacter) || ToastUtils.getConsonantReading(lastCharacter) != null) {
                    description = "이";
                } else {
                    description = "가";
                }

                description += " 삭제되었습니다.";

                SpannableString spannableString = new SpannableString(menuName + description);
                spannableString.setSpan(new UnderlineSpan(), 0, menuName.length(), 0);
                viewHolder.putBackNameTextView.setText(spannableString);
            }

        }

        /**
         * Null or empty URLs hide the view. Otherwise the view gets a thin translucent border and
         * Glide loads the image, resizing the view once it is ready.
         */
        private void loadMenuImage(String imgUrl, LineImageView imageview) {
            if (imgUrl == null || imgUrl.length() < 1) {
                imageview.setVisibility(View.GONE);
                return;
            }
            imageview.setVisibility(View.VISIBLE);
            imageview.setLineColor(Color.argb(25, 0, 0, 0));
            imageview.setLineWidths(1, 1, 1, 1);
            Glide.with(imageview).load(imgUrl).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model,
                        Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Both branches scale to a third of the screen width and keep the aspect
                    // ratio. For example, a 1080 screen gives 360: a 720×480 image has ratio 2 and
                    // becomes 360×240, and a 180×120 image also becomes 360×240.
                    int mImgWidth = DisplayUtils.getScreenWidth(CartActivity.this) / 3;
                    int orgWidth = resource.getIntrinsicWidth();
                    int orgHeight = resource.getIntrinsicHeight();
                    int destWidth;
                    int destHeight;
                    if (mImgWidth > orgWidth) {
                        float ratio = ((float) mImgWidth) / ((float) orgWidth);
                        destWidth = (int) (((float) orgWidth) * ratio);
                        destHeight = (int) (((float) orgHeight) * ratio);
                    } else {
                        float ratio = ((float) orgWidth) / ((float) mImgWidth);
                        destWidth = (int) (((float) orgWidth) / ratio);
                        destHeight = (int) (((float) orgHeight) / ratio);
                    }
                    // The cast requires the image view to sit directly inside a LinearLayout.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageview.getLayoutParams();
                    lp.width = destWidth;
                    lp.height = destHeight;
                    imageview.setLayoutParams(lp);
                    // Returning false lets Glide still place the drawable into the view.
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model,
                        Target<Drawable> target, boolean isFirstResource) {
                    // Returning false leaves failure handling to Glide.
                    return false;
                }
            }).into(imageview);
        }

        private void bindOptions(ViewHolder viewHolder, CartItem item) {
            // Option rows are rebuilt on every bind, so clearing first keeps rows from a recycled
            // view from piling up. Options with no names add no row and no price.
            viewHolder.optionsLayout.removeAllViews();
            int optionsTotal = 0;
            for (int optionIdx = 0; optionIdx < item.getOptions().size(); optionIdx++) {
                CartOption option = item.getOptions().get(optionIdx);
                if (option.getNames().length > 0) {
                    String name;
                    int price = 0;
                    name = "";
                    // Joins names with commas and sums their prices. For example, names [Cheese,
                    // Bacon] priced 500 and 1000 give "(Cheese,Bacon)" and a price of 1500 as
                    // formatted by PriceUtils.
                    for (int nameIdx = 0; nameIdx < option.getNames().length; nameIdx++) {
                        price += option.getPrices()[nameIdx];
                        optionsTotal += option.getPrices()[nameIdx];
                        if (nameIdx == option.getNames().length - 1) {
                            name = name + option.getNames()[nameIdx];
                        } else {
                            name = name + option.getNames()[nameIdx] + ",";
                        }
                    }
                    View v = this.inflater.inflate(R.layout.row_baro_sbox_item_subname, null);
                    // Rows after the first get 11dp of top padding to separate them.
                    if (optionIdx != 0) {
                        v.setPadding(0, DisplayUtils.dpToPx(CartActivity.this, 11.0f), 0, 0);
                    }

                    TextView label = (TextView) v.findViewById(R.id.cart_menu_item_row_title_tv);
                    TextView value = (TextView) v.findViewById(R.id.cart_menu_item_row_value_tv);
                    TextView subValue = (TextView) v.findViewById(R.id.cart_menu_item_row_subvalue_tv);
                    // An empty title keeps the layout's default label text.
                    if (!option.getTitle().equalsIgnoreCase("")) {
                        label.setText(option.getTitle());
                    }
                    String optionPrice = PriceUtils.format(price);
                    // Free options show their price without the "+ " prefix.
                    value.setText((option.isFree() ? "" : "+ ") + optionPrice);
                    if (name.length() > 0) {
                        subValue.setVisibility(View.VISIBLE);
                        subValue.setText("(" + name + ")");
                    }
                    viewHolder.optionsLayout.addView(v);
                }
            }
            // The sum of all option prices becomes the unit price that bindPrice and
            // sendCartAnalytics read from the holder.
            viewHolder.optionsTotal = optionsTotal;
            bindPrice(viewHolder, item);
        }

        private void bindPrice(ViewHolder viewHolder, CartItem item) {
            // For example, an optionsTotal of 10500 with count 2 shows 21000. The count is also
            // stored as the tag that the plus and minus listeners read back.
            int itemPriceTotal = viewHolder.optionsTotal * item.getCount();
            viewHolder.priceTextView.setText(PriceUtils.format(itemPriceTotal));

            viewHolder.countTextView.setTag(Integer.valueOf(item.getCount()));
            viewHolder.countTextView.setText("" + item.getCount());
        }

        public class ViewHolder {
            /**
             * Unit price from the last bindOptions on this row; it is 0 until then.
             */
            int optionsTotal = 0;
            LinearLayout contentLayout;
            TextView countTextView;
            ImageButton deleteButton;
            LinearLayout putBackLayout;
            TextView putBackNameTextView;
            ImageView putBackImageView;
            LineImageView menuImageView;
            ImageButton minusButton;
            LinearLayout optionsLayout;
            ImageButton plusButton;
            TextView priceTextView;
            TextView titleTextView;

        }
    }

    /**
     * Reports a restored item with its name, its unit price from the holder and its count. The
     * category id comes from server cart items whose shop id equals the cart's shop seq; with
     * several matches the last one wins, and with none the category stays unset.
     */
    private void sendCartAnalytics(CartItem item, CartAdapter.ViewHolder viewHolder) {
        AnalyticsEvent.AnalyticsEventBuilder eventBuilder = new AnalyticsEvent.AnalyticsEventBuilder();
        eventBuilder.setMenuName(item.getName());
        eventBuilder.setPrice(viewHolder.optionsTotal);
        eventBuilder.setQuantity(item.getCount());

        ActivityServices activityServices = ActivityServices.getInstance(this);
        List<com.privalio.domain.order.CartItem> items = activityServices.getCartItems();
        for (com.privalio.domain.order.CartItem cartItemFromServer : items) {

            int shopIdFromServer = cartItemFromServer.getShopId();
            if (shopIdFromServer == this.mCartResponse.getShopSeq()) {
                eventBuilder.setCategoryId(cartItemFromServer.getCategory());
            }
        }
        AnalyticsTracker.getInstance().trackCart(getScreenName(), this.mCartResponse, this.mDeliveryInfo,
                eventBuilder.build());
    }

}
