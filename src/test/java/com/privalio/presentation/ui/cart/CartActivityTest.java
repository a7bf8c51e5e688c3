/*
 * Fills the CartDatabase as the menu screen would, opens CartActivity as the shop detail does, and
 * checks several things. These are the rows and totals, the order request sent to the StubServer,
 * the minimum-order block, deleting the last menu and the empty notice. setUp resets the server,
 * clears the cart and resets TapGuards. After each test the main looper is idled and the database
 * closed. open waits until loading ends and the adapter has rows, because the cart loads off the
 * main thread.
 */
package com.privalio.presentation.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privalio.api.model.menu.detail.item.MenuOption;
import com.privalio.api.model.menu.detail.item.MenuOption2;
import com.privalio.database.CartDatabase;
import com.privalio.presentation.ui.web.OrderWebActivity;
import com.renrinex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.core.presentation.ui.common.view.util.ViewUtils;
import core.presentation.screen.cart.adapter.item.CartMenuPriceItem;
import core.presentation.screen.cart.adapter.item.CartTitleItem;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {

    private final Gson gson = new Gson();
    /**
     * A single option group that every menu put in shares; the choice under it carries the price.
     */
    private final MenuOption size = gson.fromJson("{\"Shop_Food_Price_Grp_Nm\":\"Size\"}", MenuOption.class);
    private StubServer server;
    private CartDatabase cart;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
        ViewUtils.init(RuntimeEnvironment.getApplication());
        cart = new CartDatabase(RuntimeEnvironment.getApplication());
        cart.clear();
        // TapGuards is reset along with the cart, so taps from an earlier test do not carry into
        // this one.
        com.renrinex.testing.TapGuards.reset();
    }

    /** Runs what the clicks posted (ButterKnife's re-enable of clicks), so the next test's clicks count. */
    @org.junit.After
    public void runPosted() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Each test opens its own CartDatabase in setUp, so each is closed here.
        cart.close();
    }

    /** What the menu screen puts in (MenuActivity): one menu of the stand-in's shop 1000002 (minimum order 12,000). */
    private void put(int menuNo, String name, String price, int quantity) {
        // The price stays a string, with or without a thousands comma. "16,000" once plus "2000"
        // twice gives the 20,000 total checked later.
        MenuOption2 choice = gson.fromJson("{\"Food_Price_Nm\":\"Regular\",\"Food_Price\":\"" + price + "\"}", MenuOption2.class);
        cart.insertCartItem("1000002", menuNo, name, quantity, Arrays.asList(size),
                Collections.singletonList(Collections.singletonList(choice)), null, false);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle after the loop runs anything posted once the condition held.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As the shop detail opens it (ShopDetailFragment.openCart, request 10030). */
    private CartActivity open() throws InterruptedException {
        // The cart is started with an intent built from a separate plain activity's context.
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        CartActivity activity = Robolectric.buildActivity(CartActivity.class, new Intent(shop, CartActivity.class)).setup().get();
        waitFor(() -> activity.loadingProgressView.getVisibility() != View.VISIBLE && !activity.adapter.getItems().isEmpty());
        return activity;
    }

    /**
     * Walks the view tree depth-first and collects each QuantityButton's count in screen order, so
     * index 0 is the first menu row.
     */
    private static java.util.List<String> quantities(View v, java.util.List<String> out) {
        if (v instanceof com.privalio.presentation.widget.QuantityButton) out.add(((com.privalio.presentation.widget.QuantityButton) v).quantityTextView.getText().toString());
        else if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) quantities(((android.view.ViewGroup) v).getChildAt(i), out);
        return out;
    }

    @Test
    public void whatWasPutInShowsAndIsOrdered() throws Exception {
        put(1, "Cheese pizza", "16,000", 1);
        put(3, "Cola", "2000", 2);
        CartActivity activity = open();

        // The first adapter item is the title row, named after the shop the stub server returns.
        assertEquals("Seoul Pizza", ((CartTitleItem) activity.adapter.getItems().get(0)).title);
        CartMenuPriceItem price = (CartMenuPriceItem) activity.adapter.getItems().get(activity.adapter.getItemCount() - 1);
        // The price row is last: 16,000 × 1 + 2,000 × 2 = 20,000.
        assertEquals(20000, price.menuPrice);
        // The count is the sum of the quantities, 1 + 2 = 3.
        assertEquals("3", activity.orderCountTextView.getText().toString());
        assertEquals("1", quantities(activity.getWindow().getDecorView(), new java.util.ArrayList<>()).get(0));   // the first row's count

        activity.orderButtonLayout.performClick();
        // The order request goes to the server first and OrderWebActivity starts after its reply,
        // so the test waits for the start.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderWebActivity.class.getName(), started.getComponent().getClassName());
        // The order is sent as JSON text in the jsonord parameter of the v1/cart/order request.
        JsonObject order = JsonParser.parseString(server.requests("v1/cart/order").get(0).param("jsonord")).getAsJsonObject();
        assertEquals("1000002", order.get("shop_no").getAsString());
        assertEquals(20000, order.get("total_price").getAsInt());
        // RESULT_OK is set for the screen that opened the cart.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void deliveryBelowTheMinimumIsNotOrdered() throws Exception {
        // A single 2,000 cola is below the shop's minimum order.
        put(3, "Cola", "2000", 1);
        CartActivity activity = open();

        assertFalse(activity.orderButtonLayout.isEnabled());
        // Calls the presenter directly, because the disabled button would not pass a click; this
        // shows the presenter itself also refuses to order.
        activity.presenter.onOrderButtonClicked();

        assertTrue(server.requests("v1/cart/order").isEmpty());
        assertEquals(activity.getString(R.string.cart_delivery_min_order_caution), activity.orderPriceTextView.getText().toString());
    }

    @Test
    public void deletingTheLastMenuEmptiesTheCart() throws Exception {
        put(1, "Cheese pizza", "16,000", 1);
        CartActivity activity = open();
        RecyclerView list = activity.recyclerView;
        // measure(0, 0) leaves both dimensions unspecified, and the 4000-pixel-tall layout gives
        // every row a view holder. findViewHolderForAdapterPosition returns null for rows that
        // were not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);

        for (int i = 0; i < list.getAdapter().getItemCount(); i++) { // the menu's row (the rows above it vary with the shop's state)
            View delete = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cartMenuDeleteImageButton);
            // Only the menu row has a delete button; the loop taps the first one it finds and
            // stops.
            if (delete != null) {
                delete.performClick();
                break;
            }
        }

        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        // Deleting in the screen also removed the row from the database.
        assertTrue(cart.isEmpty());
    }

    @Test
    public void emptyCartShowsItsNotice() throws Exception {
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        // Nothing was put in, and the checks run straight after setup without waiting.
        CartActivity activity = Robolectric.buildActivity(CartActivity.class, new Intent(shop, CartActivity.class)).setup().get();

        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        // The toolbar's text button is disabled while the cart is empty.
        assertFalse(activity.privalioToolbar.getMenuTextButton().isEnabled());
    }
}
