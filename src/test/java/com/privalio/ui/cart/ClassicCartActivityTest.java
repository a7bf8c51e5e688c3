/*
 * Exercises CartActivity under Robolectric with a signed-in user and an emptied CartDatabase. put
 * writes a cart line the way the menu screen does, open starts the activity and waits for the shop
 * name to load, and await polls a condition while draining the main looper. The tests check the
 * shown shop, line count and total, the web screen that ordering opens and its amount, and that
 * the cart keeps its lines with an unticked item or a ticked liquor agreement. They also check the
 * toasts when an order is under the minimum or the shop refuses it.
 */
package com.privalio.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import app.core.presentation.ui.common.view.util.ViewUtils;
import app.core.presentation.web.WebConfiguration;

import com.privalio.api.model.menu.detail.item.MenuOption;
import com.privalio.api.model.menu.detail.item.MenuOption2;
import com.privalio.database.CartDatabase;
import com.privalio.domain.registry.DomainRegistry;
import com.privalio.user.UserInfo;
import com.renrinex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The classic cart (the drawer's cart row) shows the cart's menus with the stand-in's shop and orders them there. */
@RunWith(RobolectricTestRunner.class)
public class ClassicCartActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private CartDatabase cart;

    @Before
    public void signedInWithEmptyCart() {
        // ViewUtils is set up with the application before any activity is built.
        ViewUtils.init(app);
        // Marks the user signed in with a token in UserInfo's preferences file; commit writes
        // synchronously, so the activity reads it when it starts.
        app.getSharedPreferences(UserInfo.FILE_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean("Key_loginstate", true).putString("Token", "token-1").commit();
        cart = new CartDatabase(app);
        // Clearing the cart database and resetting the cart service keeps lines and service state
        // from an earlier test out of this one.
        cart.clear();
        DomainRegistry.getCartService().reset();
    }

    /** As the menu screen puts it in: a menu of the stand-in's shop, its size chosen. */
    private void put(String shop, int menuNo, String name, String choice, String price, int count) {
        // Gson fills the option group and the chosen choice from JSON under the field names these
        // classes map, with the price given as a string.
        MenuOption sizes = new Gson().fromJson("{\"Shop_Food_Price_Grp_Nm\":\"Size\"}", MenuOption.class);
        MenuOption2 size = new Gson().fromJson("{\"Food_Price_Nm\":\"" + choice + "\",\"Food_Price\":\"" + price + "\"}", MenuOption2.class);
        // insertCartItem takes the group list and a parallel list of chosen choices per group,
        // here one group with one choice.
        cart.insertCartItem(shop, menuNo, name, count, Collections.singletonList(sizes), Collections.singletonList(Collections.singletonList(size)), null, false);
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times with 20 ms sleeps, about ten seconds, idling the main looper each
        // round so callbacks posted by background work run. On timeout it returns quietly and
        // leaves the next assert to fail.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private CartActivity open() throws InterruptedException {
        CartActivity activity = Robolectric.buildActivity(CartActivity.class, new Intent(app, CartActivity.class)).setup().get();
        TextView shopName = activity.findViewById(R.id.baro_shoppingbox_shopNm);
        // A non-empty shop name means the shop's data has loaded and the screen is filled in.
        await(() -> shopName.getText().length() > 0);
        return activity;
    }

    @Test
    public void showsTheCartAndOrdersItThroughTheStandIn() throws InterruptedException {
        put("1000002", 2, "Pepperoni pizza", "Large", "20000", 2);
        CartActivity activity = open();

        assertEquals("Seoul Pizza", ((TextView) activity.findViewById(R.id.baro_shoppingbox_shopNm)).getText().toString());
        ListView list = activity.findViewById(R.id.cart_activity_listview_lv);
        // Subtracting header and footer rows from the adapter count leaves the cart lines, here
        // one.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // Two Large at 20000 each gives a total shown with 40,000.
        assertTrue(((TextView) activity.findViewById(R.id.total_price_tv)).getText().toString().contains("40,000"));

        activity.findViewById(R.id.cart_activity_go_order_ib).performClick();
        Intent[] opened = new Intent[1];
        // The one-element array lets the lambda keep the started intent, because
        // getNextStartedActivity consumes it on the call that finds it.
        await(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);

        // the stand-in's pay page of the order opens in the web screen
        assertNotNull(opened[0]);
        WebConfiguration page = (WebConfiguration) opened[0].getSerializableExtra("ARGS_WEB_CONFIGURATION");
        // The page URL is the failure message, and its amount 40000 matches the cart total.
        assertTrue(page.url, page.url.contains("amount=40000"));
    }

    @Test
    public void viewingTheCartKeepsAnUntickedItem() throws InterruptedException {
        put("1000002", 2, "Pepperoni pizza", "Large", "20000", 1);
        put("1000002", 3, "Cola", "Regular", "2000", 1);
        cart.updateItem("1000002", 1, false);
        CartActivity activity = open();
        View liquorAlert = activity.findViewById(R.id.liquor_order_alert_layout_container);
        // Once the liquor alert is visible the screen has finished showing the cart, and both
        // lines must still be in the database.
        await(() -> liquorAlert.getVisibility() == View.VISIBLE);

        assertEquals(2, cart.getItemCount("1000002"));
    }

    @Test
    public void tickingTheLiquorAgreementKeepsItAndTheCart() throws InterruptedException {
        put("1000002", 2, "Pepperoni pizza", "Large", "20000", 1);
        put("1000002", 3, "Cola", "Regular", "2000", 1);
        cart.updateItem("1000002", 1, false);
        DomainRegistry.getCartService().start(1000002, "BAERA");
        CheckBox agree = open().findViewById(R.id.agree_liquor_order_checkbox);
        await(agree::isShown);
        agree.setPressed(true);
        agree.performClick();

        // A second activity opened on the same database must come back with the box ticked and
        // both lines kept.
        CheckBox again = open().findViewById(R.id.agree_liquor_order_checkbox);
        await(again::isChecked);
        assertTrue(again.isChecked());
        assertEquals(2, cart.getItemCount("1000002"));
    }

    @Test
    public void belowTheShopsMinimumNothingIsOrdered() throws InterruptedException {
        put("1000002", 3, "Cola", "Regular", "2000", 1);
        // One Cola at 2000 is under the shop's minimum.
        CartActivity activity = open();

        activity.findViewById(R.id.cart_activity_go_order_ib).performClick();
        // A single idle is enough here, because the minimum check ends in a toast without waiting
        // on the server.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Orders start from 12,000.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aShopThatTakesNoOrdersRefusesTheOrder() throws InterruptedException {
        put("1000001", 1, "Fried chicken", "Large", "19000", 1);
        CartActivity activity = open();

        activity.findViewById(R.id.cart_activity_go_order_ib).performClick();
        // The refusal comes from the server, so the test polls until a toast appears.
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Golden Chicken takes no orders now.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
