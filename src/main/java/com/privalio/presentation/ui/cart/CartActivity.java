/*
 * Hosts the cart screen. It implements CartView, so CartPresenter drives it by calling its show,
 * update and open methods. User actions go back to the presenter through the listener objects
 * attached in onCreate and through the order button click. The cart contents live in the
 * CartMenuAdapter's item list, which setItems replaces wholesale and updateMenu patches through a
 * computed diff. CartState values feed three separate renderers, for the order button, the alcohol
 * notice and the toolbar menu button. A ReservationSettingFragment is shown in a back-stacked
 * container and reports back through the Interactor callbacks, which fade that container and
 * restyle the status bar.
 */
package com.privalio.presentation.ui.cart;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privalio.presentation.ui.cart.adapter.delegate.CartPriceSummaryAdapterDelegate;
import com.privalio.presentation.ui.cart.adapter.delegate.CartReceiveTypeAdapterDelegate;
import com.privalio.presentation.ui.home.HomeActivity;
import com.privalio.presentation.ui.shop.ShopDetailActivity;
import com.privalio.presentation.ui.user.login.LoginActivity;
import com.privalio.presentation.ui.web.OrderWebActivity;
import com.privalio.util.AccessibilityUtil;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;

import dagger.android.DispatchingAndroidInjector;

import app.common.design.widget.dialog.popup.AlertDialog;
import app.common.design.component.dialog.alert.ConfigDialog;
import app.di.android.support.InjectionHelper;
import app.core.domain.analytics.Analytics;
import app.main.domain.model.reservation.ReservationInfo;
import app.main.navigation.shop.ShopNavigator;
import com.privalio.presentation.base.BaseActivity;
import com.privalio.presentation.model.ListItem;
import app.main.presentation.base.dialog.AlertDialogBuilder;
import app.main.presentation.base.dialog.ReloginListener;
import com.privalio.presentation.base.mvp.BasePresenter;
import app.main.presentation.feature.cart.CartPresenter;
import app.main.presentation.feature.cart.CartUpdateRunnable;
import app.main.presentation.feature.cart.CartView;
import app.main.presentation.feature.cart.ChildDrawingOrderCallback;
import app.main.presentation.feature.cart.CommonErrorListener;
import app.main.presentation.feature.cart.ConsentPresenter;
import app.main.presentation.feature.cart.DebouncedClickListener;
import app.main.presentation.feature.cart.DialogActionListener;
import app.main.presentation.feature.cart.LiquorPopupCancelListener;
import app.main.presentation.feature.cart.LiquorPopupConfirmListener;
import app.main.presentation.feature.cart.MenuItemListener;
import app.main.presentation.feature.cart.MenuOptionListener;
import app.main.presentation.feature.cart.OptionSelectListener;
import app.main.presentation.feature.cart.PriceSummaryListener;
import app.main.presentation.feature.cart.PrimaryActionListener;
import app.main.presentation.feature.cart.ReservationClickListener;
import app.main.presentation.feature.cart.ReservationDisableListener;
import app.main.presentation.feature.cart.ReservationShopStateListener;
import app.main.presentation.feature.cart.SecondaryActionListener;
import app.main.presentation.feature.cart.TooltipClickListener;
import app.main.presentation.feature.cart.adapter.CartMenuAdapter;
import app.main.presentation.feature.cart.adapter.state.CartState;
import app.core.presentation.ui.common.view.util.ViewUtils;
import app.core.presentation.web.ToolbarStyle;
import app.core.presentation.web.WebConfiguration;
import app.main.util.AnimationConfig;
import app.core.util.CrashReporter;
import app.main.util.HtmlUtil;
import app.main.util.StatusBarStyles;
import app.core.util.ToastUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;

import io.reactivex.functions.Action;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

public class CartActivity extends BaseActivity implements CartView, HasAndroidInjector, ReservationSettingFragment.Interactor {
    public static final int DEFAULT_FLAG = 0;

    @BindView(R.id.privalio_toolbar) public PrivalioToolbar privalioToolbar;
    @BindView(R.id.cart_menu_recycler_view) public RecyclerView recyclerView;
    @BindView(R.id.cartOrderLayout) public ConstraintLayout cartOrderLayout;
    @BindView(R.id.cart_baera_alcohol_layout) public View baeraAlcoholLayout;
    @BindView(R.id.cart_privalio_alcohol_layout) public View privalioAlcoholLayout;
    @BindView(R.id.cartOrderButtonOutsideLayout) public ConstraintLayout orderButtonOutsideLayout;
    @BindView(R.id.cartOrderButtonLayout) public ConstraintLayout orderButtonLayout;
    @BindView(R.id.cartOrderCountTextView) public TextView orderCountTextView;
    @BindView(R.id.cartOrderPriceTextView) public TextView orderPriceTextView;
    @BindView(R.id.cart_activity_empty_layout) public View emptyView;
    @BindView(R.id.cart_reservation_picker_container) public View pickerContainerView;
    @BindView(R.id.cart_baera_alcohol_textview) public TextView cartBaeraAlcholTextView;
    @BindView(R.id.cart_privalio_alcohol_textview) public TextView cartPrivalioAlcholTextView;
    @BindView(R.id.loadingProgressView) public View loadingProgressView;

    /**
     * These four fields have no initializer here and are public, so they must be assigned from
     * outside before onCreate reads adapter; androidInjector is what androidInjector() hands out
     * for HasAndroidInjector.
     */
    public DispatchingAndroidInjector<Object> androidInjector;
    public CartPresenter presenter;
    public ConsentPresenter consentHelper;
    public CartMenuAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so whatever it assigns is in place before the base
        // class's onCreate runs and before adapter is used below.
        InjectionHelper.inject(CartActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);

        // The adapter attached here is the same instance whose item list setItems and updateMenu
        // later mutate in place.
        recyclerView.setLayoutManager(new LinearLayoutManager(CartActivity.this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The order in which the list draws its children is delegated to the shared
        // ChildDrawingOrderCallback instance.
        recyclerView.setChildDrawingOrderCallback(ChildDrawingOrderCallback.INSTANCE);

        Button menuTextButton = privalioToolbar.getMenuTextButton();
        // The toolbar text button gets a DebouncedClickListener built with this activity and 300,
        // and is forced visible; showEmptyView, setMenuEnabled and updateMenuButton later change
        // its state.
        menuTextButton.setOnClickListener(new DebouncedClickListener(CartActivity.this, 300));
        menuTextButton.setVisibility(View.VISIBLE);

        // Each adapter delegate's listener field is given an object wrapping this activity, so
        // events raised inside list rows are routed back to it.
        adapter.menuOptionDelegate.listener = new MenuOptionListener(CartActivity.this);
        adapter.menuItemDelegate.listener = new MenuItemListener(CartActivity.this);
        adapter.priceSummaryDelegate.listener = new PriceSummaryListener(CartActivity.this);
        // The receive-type row has three separate hooks: option selection, the reservation button
        // and the tooltip.
        CartReceiveTypeAdapterDelegate receiveTypeDelegate = adapter.receiveTypeDelegate;
        receiveTypeDelegate.optionSelectListener = new OptionSelectListener(CartActivity.this);
        receiveTypeDelegate.reservationListener = new ReservationClickListener(CartActivity.this);
        receiveTypeDelegate.tooltipListener = new TooltipClickListener(CartActivity.this);
    }

    /**
     * Reverses onReservationReady: the status bar returns to the default style and the picker
     * container fades from opaque to transparent, both over 350.
     */
    @Override
    public void onSettingViewDestroyed() {
        ViewUtils.setStatusBarStyle(getWindow(), StatusBarStyles.DEFAULT, new AnimationConfig(350));
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(pickerContainerView, "alpha", 1f, 0f);
        hideAnimator.setDuration(350);
        hideAnimator.start();
    }

    @Override
    public BasePresenter<CartView> getPresenter() {
        return presenter;
    }

    /**
     * Empty state hides the list, the order button area and both alcohol notices, clears the order
     * area background and disables the toolbar text button. hideEmptyView restores only the empty
     * view and the list. The other views are left for updateOrderButton, updateAlcoholNotice and
     * updateMenuButton to set again.
     */
    @Override
    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        orderButtonOutsideLayout.setVisibility(View.GONE);
        privalioAlcoholLayout.setVisibility(View.GONE);
        baeraAlcoholLayout.setVisibility(View.GONE);
        cartOrderLayout.setBackgroundResource(R.color.transparent);
        privalioToolbar.getMenuTextButton().setEnabled(false);
    }

    @Override
    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Changes clickability, which is a separate flag from the enabled state set by showEmptyView
     * and updateMenuButton, so the button can be enabled yet not clickable.
     */
    @Override
    public void setMenuEnabled(boolean isEnable) {
        privalioToolbar.getMenuTextButton().setClickable(isEnable);
    }

    /**
     * Full replacement: the list is cleared and refilled and every row is rebound with no item
     * animations, unlike updateMenu. CartUpdateRunnable is posted to cartOrderLayout, so it runs
     * later from the main thread's queue rather than inside this call.
     */
    @Override
    public void setItems(List<ListItem> items) {
        adapter.getItems().clear();
        adapter.getItems().addAll(items);
        adapter.notifyDataSetChanged();
        cartOrderLayout.post(new CartUpdateRunnable(CartActivity.this));
    }

    @Override
    public void goToHome() {
        startActivity(HomeActivity.createIntent(CartActivity.this, null, null));
    }

    /**
     * Sets RESULT_OK with an empty Intent for whichever activity started this one for a result.
     */
    @Override
    public void setOkResult() {
        setResult(RESULT_OK, new Intent());
    }

    /**
     * All AlertDialogs in this class are made non-cancelable, so back presses and outside touches
     * do not close them; only their buttons do. This one shows the network error text with a
     * single confirm button and no listener.
     */
    @Override
    public void showNetworkErrorDialog() {
        AlertDialog alertDialog = new AlertDialog(CartActivity.this, new AlertDialog.Params(R.string.error_message_network_disconnect_exception, R.string.confirm, null, null, 0, null, null, Gravity.CENTER));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    @Override
    public void showErrorDialog() {
        AlertDialog alertDialog = new AlertDialog(CartActivity.this, new AlertDialog.Params(R.string.error_message_common_exception, R.string.confirm, null, null, 0, null, null, Gravity.CENTER));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    @Override
    public void showLoading() {
        loadingProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingProgressView.setVisibility(View.GONE);
    }

    /**
     * shopNumber and receiveType travel in the fragment's argument Bundle, while the
     * ReservationInfo is set directly on the fragment field and so is not part of those arguments.
     */
    @Override
    public void showReservationPicker(long shopNumber, String receiveType, ReservationInfo info) {
        try {
            final ReservationSettingFragment settingFragment = new ReservationSettingFragment();
            Bundle arguments = new Bundle();
            arguments.putLong("shopNumber", shopNumber);
            arguments.putString("receiveType", receiveType);
            settingFragment.setArguments(arguments);
            settingFragment.reservationData = info;
            // While the fragment is shown, the toolbar, the list and the order button area are
            // hidden from accessibility services.
            AccessibilityUtil.hideFromAccessibilityWhileShown(settingFragment, Arrays.<ViewGroup>asList(privalioToolbar, recyclerView, orderButtonOutsideLayout));

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The enter animation slides up when the fragment is added, and popExit slides down
            // when the back stack pops it; the two zeros mean no animation for the other
            // transitions.
            fragmentTransaction.setCustomAnimations(R.anim.ani_fragment_slide_in_up, 0, 0, R.anim.ani_fragment_slide_out_down);
            fragmentTransaction.add(R.id.cart_reservation_picker_container, settingFragment);
            // Back-stacking makes a back press remove the picker instead of finishing the
            // activity.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } catch (IllegalStateException e) {
            CrashReporter.getInstance().logException(e);
        }
    }

    /**
     * The diff is computed against the current list before it is cleared; computing it afterwards
     * would compare against an empty list, and every row would be reported as inserted. The list
     * is then replaced in place and the changes are dispatched as insert, remove, move and change
     * notifications. Example: old [A, B, C] and new [A, C] yield one removal at position 1, if the
     * callback treats both A items and both C items as the same.
     */
    @Override
    public void updateMenu(List<ListItem> newItems) {
        CartMenuAdapter adapter = this.adapter;
        DiffUtil.DiffResult calculateDiff = DiffUtil.calculateDiff(new CartMenuAdapter.DiffCallback(adapter.getItems(), newItems));

        adapter.getItems().clear();
        adapter.getItems().addAll(newItems);

        calculateDiff.dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
    }

    /**
     * Unlike the plain error dialogs, its confirm button runs ReservationShopStateListener.
     */
    @Override
    public void showShopStateChangedDialog() {
        AlertDialog alertDialog = new AlertDialog(CartActivity.this, new AlertDialog.Params(R.string.cart_reservation_shop_state_change, R.string.confirm, null, null, 0, new ReservationShopStateListener(CartActivity.this), null, Gravity.CENTER));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Its confirm button runs ReservationDisableListener.
     */
    @Override
    public void showReservationDisabledDialog() {
        AlertDialog alertDialog = new AlertDialog(CartActivity.this, new AlertDialog.Params(R.string.cart_reservation_disable_order, R.string.confirm, null, null, 0, new ReservationDisableListener(CartActivity.this), null, Gravity.CENTER));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Same common error text as showErrorDialog, but here the confirm button runs
     * CommonErrorListener.
     */
    @Override
    public void showCommonErrorDialog() {
        AlertDialog alertDialog = new AlertDialog(CartActivity.this, new AlertDialog.Params(R.string.error_message_common_exception, R.string.confirm, null, null, 0, new CommonErrorListener(CartActivity.this), null, Gravity.CENTER));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * The builder gets the message and two buttons; only the first button gets a listener, a
     * ReloginListener that is given the builder itself.
     */
    @Override
    public void showReloginDialog() {
        AlertDialogBuilder builder = AlertDialogBuilder.create(CartActivity.this);
        builder.setMessageAndButtons(R.string.dialog_message_token_expired, R.string.relogin, R.string.continue_guest, new ReloginListener(builder), null, null);
    }

    /**
     * Request code 10000 identifies the login result when it comes back to this activity.
     */
    @Override
    public void openLogin() {
        Intent intent = LoginActivity.createIntent(CartActivity.this, null);
        ActivityCompat.startActivityForResult(CartActivity.this, intent, 10000, null);
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(CartActivity.this, message, 2000);
    }

    /**
     * Takes the message as a ready string rather than a resource ID.
     */
    @Override
    public void showMessageDialog(String message) {
        AlertDialog alertDialog = new AlertDialog(CartActivity.this, new AlertDialog.Params(message, R.string.confirm, 0, null, null, null, null, Gravity.CENTER));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Walks adapter positions from last to first and shakes the min-order price text of each price
     * summary row that currently has a view holder. findViewHolderForAdapterPosition gives null
     * for rows that are not laid out, and instanceof on null is false, so an off-screen summary
     * row is skipped. The translationX keyframes 0, -15, 0, -15, 0 over 500 give two nudges left
     * and end at rest.
     */
    @Override
    public void shakeMinOrderPrice() {
        for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
            if (recyclerView.findViewHolderForAdapterPosition(i) instanceof CartPriceSummaryAdapterDelegate.ViewHolder) {
                ObjectAnimator shaker = ObjectAnimator.ofFloat(((CartPriceSummaryAdapterDelegate.ViewHolder) recyclerView.findViewHolderForAdapterPosition(i)).minOrderPriceTextView, "translationX", 0, -15, 0, -15, 0);
                shaker.setDuration(500).start();
            }
        }
    }

    /**
     * Logs the Cart/IdConsent analytics event with ShopNo set to the cart number as text, so 42
     * becomes "42". It then shows a ConfigDialog whose confirm and cancel listeners both carry
     * that number.
     */
    @Override
    public void showConsentPopup(long cartNo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ShopNo", String.valueOf(cartNo));
        Analytics.logEvent("Cart/IdConsent", "", "", params);
        LiquorPopupCancelListener cancel = new LiquorPopupCancelListener(CartActivity.this, cartNo);
        LiquorPopupConfirmListener confirm = new LiquorPopupConfirmListener(CartActivity.this, cartNo);

        ConfigDialog.AlertDialogConfig dialogConfig = new ConfigDialog.AlertDialogConfig(
                R.drawable.img_liquor_popup,
                R.string.liquor_popup_text,
                R.string.agree_and_order,
                R.string.cancel,
                null,
                null,
                confirm,
                cancel);
        new ConfigDialog(CartActivity.this, dialogConfig).show();
    }

    /**
     * action is wrapped in PrimaryActionListener and subAction in SecondaryActionListener; title,
     * description and sub are passed as strings.
     */
    @Override
    public void showTwoButtonDialog(String title, String description, Action action, String sub, Action subAction) {
        AlertDialog alertDialog = new AlertDialog(CartActivity.this, new AlertDialog.Params(title, 0, 0, description, sub, new PrimaryActionListener(action), new SecondaryActionListener(subAction), Gravity.CENTER));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * The centered and start-aligned variants share showDialog and differ only in the gravity they
     * pass, CENTER or START.
     */
    @Override
    public void showCenteredDialog(String title, String description, Action action) {
        showDialog(title, description, action, Gravity.CENTER);
    }

    @Override
    public void showStartAlignedDialog(String title, String description, Action action) {
        showDialog(title, description, action, Gravity.START);
    }

    /**
     * One-button dialog whose listener wraps action in DialogActionListener; gravity is passed
     * through to the dialog params.
     */
    public final void showDialog(String title, String description, Action action, int gravity) {
        AlertDialog alertDialog = new AlertDialog(CartActivity.this, new AlertDialog.Params(title, 0, 0, description, null, new DialogActionListener(action), null, gravity));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * The outer area is made visible first, which undoes the GONE set by showEmptyView. When the
     * minimum order is not met, the button is disabled, shows the caution text and hides the count
     * badge.
     */
    @Override
    public void updateOrderButton(CartState cartState) {
        orderButtonOutsideLayout.setVisibility(View.VISIBLE);

        if (!cartState.minOrderSatisfied) {
            orderButtonLayout.setEnabled(false);
            orderPriceTextView.setText(R.string.cart_delivery_min_order_caution);
            orderPriceTextView.setContentDescription(getString(R.string.cart_delivery_min_order_caution));
            orderCountTextView.setVisibility(View.GONE);
        } else {
            // Stays empty for any receive type other than the three cases, since the switch has no
            // default.
            String receiveTypeString = "";
            switch (cartState.receiveType) {
                case DELIVERY:
                    receiveTypeString = this.getString(R.string.delivery);
                    break;
                case EAT_IN:
                    receiveTypeString = this.getString(R.string.eat_in);
                    break;
                case TAKEOUT:
                    receiveTypeString = this.getString(R.string.takeout);
                    break;
            }

            // Example: with itemCount 3 the badge shows "3". The content description joins the
            // cart_quantity_format text, the price text and the button word with single spaces, so
            // a screen reader announces them as one phrase.
            String priceButtonString = ViewUtils.getFormattedString(R.string.cart_order_button_with_receive_type, cartState.totalPrice, receiveTypeString);
            orderPriceTextView.setText(priceButtonString);
            String countButtonString = String.format(this.getString(R.string.cart_quantity_format), cartState.itemCount);
            String contentDescription = String.format("%s %s %s",
                    countButtonString, priceButtonString, this.getString(R.string.button));
            orderPriceTextView.setContentDescription(contentDescription);

            orderButtonLayout.setEnabled(true);
            orderCountTextView.setVisibility(View.VISIBLE);
            orderCountTextView.setText(String.valueOf(cartState.itemCount));
        }
    }

    /**
     * The notice is hidden when there is no alcohol, the cart is loading or the message is null or
     * empty. Otherwise exactly one of the two notice layouts is shown, chosen by isBaera, with the
     * message rendered as HTML. The order area background is white while a notice shows and
     * transparent otherwise.
     */
    @Override
    public void updateAlcoholNotice(CartState cartState) {
        if (!cartState.hasAlcohol || cartState.loading || ViewUtils.isNullOrEmpty(cartState.alcoholMessage)) {
            baeraAlcoholLayout.setVisibility(View.GONE);
            privalioAlcoholLayout.setVisibility(View.GONE);
            cartOrderLayout.setBackgroundResource(R.color.transparent);
        } else {
            if (cartState.isBaera) {
                baeraAlcoholLayout.setVisibility(View.VISIBLE);
                privalioAlcoholLayout.setVisibility(View.GONE);
                HtmlUtil.setHtmlText(cartBaeraAlcholTextView, cartState.alcoholMessage);
            } else {
                baeraAlcoholLayout.setVisibility(View.GONE);
                privalioAlcoholLayout.setVisibility(View.VISIBLE);
                HtmlUtil.setHtmlText(cartPrivalioAlcholTextView, cartState.alcoholMessage);
            }

            cartOrderLayout.setBackgroundResource(R.color.white);
        }
    }

    /**
     * The toolbar text button is disabled while the state is loading.
     */
    @Override
    public void updateMenuButton(CartState cartState) {
        privalioToolbar.getMenuTextButton().setEnabled(!cartState.loading);
    }

    /**
     * Interactor callback that dims the status bar with the black_a40 color, makes the container
     * visible and fades it in from 0 to 1 over 350; onSettingViewDestroyed runs the reverse.
     */
    @Override
    public void onReservationReady() {
        ViewUtils.setStatusBarStyle(getWindow(), new StatusBarStyles.ColorStyle(R.color.black_a40), new AnimationConfig((350)));
        pickerContainerView.setVisibility(View.VISIBLE);
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(pickerContainerView, "alpha", 0f, 1f);
        showAnimator.setDuration(350);
        showAnimator.start();
    }

    /**
     * Cancelling and changing the reservation both lead to the same presenter call, so the
     * presenter handles both alike.
     */
    @Override
    public void onReservationCancelled() {
        presenter.onReservationChanged();
    }

    @Override
    public void onReservationChanged() {
        presenter.onReservationChanged();
    }

    /**
     * CartActivity_ViewBinding wires this click through a debouncing listener.
     */
    @OnClick(R.id.cartOrderButtonLayout)
    public void onOrderButtonClicked() {
        presenter.onOrderButtonClicked();
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    /**
     * The shop number is passed as a string; the other extra fields are fixed to an empty string,
     * 0 and false.
     */
    @Override
    public void openShopDetail(long shopNumber) {
        ShopDetailActivity.ShopDetailExtra extra = new ShopDetailActivity.ShopDetailExtra(String.valueOf(shopNumber), "", 0, false, false, false);
        ShopNavigator.openShopDetail(CartActivity.this, extra);
    }

    /**
     * The WebConfiguration holding the URL goes under the ARGS_WEB_CONFIGURATION key, which the
     * receiving activity has to read by the same name.
     */
    @Override
    public void openOrderWeb(String url) {
        Intent intent = new Intent(CartActivity.this, OrderWebActivity.class);
        intent.putExtra(
                "ARGS_WEB_CONFIGURATION",
                new WebConfiguration(ToolbarStyle.NONE, null, url, null,
                        null, false, true, true, false, null, false, false, 0, null));
        startActivity(intent);
    }
}
