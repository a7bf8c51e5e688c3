/*
 * Fills CartDatabase through add() and checks item counts, ticked state and the order JSON built
 * from the cart. add() wraps one chosen option in a single group under the one "Size" option.
 * Options are built with Gson from JSON using the server's field names, so prices arrive as
 * strings.
 */
package com.privalio.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.privalio.api.model.menu.detail.item.MenuOption;
import com.privalio.api.model.menu.detail.item.MenuOption2;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The classic cart: same menu and choices add up, only ticked items are ordered and counted. */
@RunWith(RobolectricTestRunner.class)
public class CartDatabaseTest {

    private final Gson gson = new Gson();
    private final CartDatabase cart = new CartDatabase(RuntimeEnvironment.getApplication());
    private final MenuOption size = gson.fromJson("{\"Shop_Food_Price_Grp_Nm\":\"Size\"}", MenuOption.class);
    /**
     * This price carries a thousands comma while the other does not. The totals below only hold if
     * both are read as plain numbers.
     */
    private final MenuOption2 large = gson.fromJson("{\"Food_Price_Nm\":\"Large\",\"Food_Price\":\"18,000\"}", MenuOption2.class);
    private final MenuOption2 small = gson.fromJson("{\"Food_Price_Nm\":\"Small\",\"Food_Price\":\"15000\"}", MenuOption2.class);

    @After
    public void closeCart() {
        cart.close();
    }

    private void add(String shop, int menu, MenuOption2 choice, int quantity) {
        List<List<MenuOption2>> chosen = Collections.singletonList(Collections.singletonList(choice));
        cart.insertCartItem(shop, menu, "Pizza " + menu, quantity, Arrays.asList(size), chosen, null, false);
    }

    @Test
    public void sameMenuWithSameChoicesAddsUp() throws Exception {
        add("10", 1, large, 1);
        add("10", 1, large, 2);
        add("10", 1, small, 1);

        // The first two adds share menu 1 and Large, so they merge into one row of count 1 + 2 =
        // 3; Small makes a second row. countCart("") sums the quantities, 3 + 1 = 4.
        assertEquals(2, cart.getItemCount("10"));
        assertEquals(3, cart.getCartItems("10").get(0).getCount());
        assertEquals(4, cart.countCart(""));
        JSONObject order = cart.getOrderJson("10", "session-1", "PRIVALIO");
        // 3 × 18000 + 15000 = 69000, and the first item's first option names "Large".
        assertEquals(3 * 18000 + 15000, order.getInt("total_price"));
        assertEquals("Large", order.getJSONArray("items").getJSONObject(0).getJSONArray("options")
                .getJSONObject(0).getJSONArray("names").getString(0));
    }

    @Test
    public void untickedItemsAreNotOrdered() throws Exception {
        add("10", 1, large, 1);
        add("10", 2, small, 2);

        // Unticking position 0 drops menu 1 from the count and from the order. What is left is
        // menu 2 alone, 2 × 15000 = 30000.
        assertTrue(cart.updateItem("10", 0, false));
        assertEquals(1, cart.countByShop("10"));
        JSONObject order = cart.getOrderJson("10", "", "PRIVALIO");
        assertEquals(1, order.getJSONArray("items").length());
        assertEquals(30000, order.getInt("total_price"));
    }

    @Test
    public void positionsOutsideTheShopsItemsChangeNothing() {
        add("10", 1, large, 1);
        add("20", 1, large, 1);

        // Shop "10" holds one item, so position 1 is out of range and returns false. Setting
        // quantity 0 is also refused and leaves the count at 1. Positions count within a shop, so
        // position 0 of "20" is that shop's own item.
        assertFalse(cart.updateItem("10", 1, false));
        assertFalse(cart.updateQuantity("10", 0, 0));
        assertTrue(cart.updateQuantity("20", 0, 5));
        assertEquals(5, cart.getCartItems("20").get(0).getCount());
        assertEquals(1, cart.getCartItems("10").get(0).getCount());
        assertFalse(cart.isEmpty());
    }
}
