/*
 * Drives EatoutMenuActivity through Robolectric. Each test opens the screen either with a shop and
 * menu number, which the screen loads itself, or with a shop and menu already parsed from JSON by
 * loaded(). It then reads rows from the measured RecyclerView, taps them, and checks the toasts,
 * the CartDatabase contents and the CartService delivery session the screen leaves behind. The
 * setup clears both the database and the singleton service before every test, so no test sees
 * another test's cart. The polling helpers sleep and drain the main looper, because loading and
 * finishing happen off the test thread.
 */
package com.privalio.ui.menu.eatout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.privalio.api.model.menu.detail.Shop;
import com.privalio.api.model.menu.detail.item.Menu2;
import com.privalio.database.CartDatabase;
import com.privalio.domain.cart.DeliveryInfo;
import com.privalio.domain.service.CartService;
import com.privalio.model.cart.CartItem;
import com.privalio.ui.menu.eatout.liqourorder.LiquorMenuPopupFragment;
import com.renrinex.R;
import com.renrinex.testing.TapGuards;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.core.presentation.ui.common.view.util.ViewUtils;

/**
 * The eat-out menu screen, started by its intent (extraData: EatoutMenuArgs), lists the stand-in's menu of
 * Seoul Pizza and puts the chosen menu in the cart; then its rules: choices, sold out, another shop's cart,
 * a shop that takes no orders, liquor.
 */
@RunWith(RobolectricTestRunner.class)
public class EatoutMenuActivityTest {

    /**
     * Robolectric gives each test a new application, so the context, database and preferences
     * start fresh per test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Opened on the same application as the screen, so the test sees the rows the screen writes
     * and can seed rows the screen reads.
     */
    private CartDatabase cart;

    @Before
    public void emptyCart() {
        // the cart kept through ViewUtils' context: this test's application
        ViewUtils.init(app);
        cart = new CartDatabase(app);
        cart.clear();
        // CartService is a process-wide singleton, so without this reset a delivery session set by
        // one test would still be there in the next.
        CartService.getInstance().reset();
        TapGuards.reset();
    }

    /**
     * Builds the screen with its arguments under the "extraData" extra and runs it through
     * setup(). It then polls up to 500 times at 20 ms (about 10 s) until the list has rows or the
     * screen is finishing. The finishing check lets tests with an unknown menu return early
     * instead of waiting out the loop.
     */
    private EatoutMenuActivity open(EatoutMenuArgs args) throws InterruptedException {
        Intent intent = new Intent(app, EatoutMenuActivity.class).putExtra("extraData", args);
        EatoutMenuActivity activity = Robolectric.buildActivity(EatoutMenuActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() == 0 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last drain runs any work the final load posted, such as binding the rows that the loop
        // only counted.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns the row view at an adapter position; the caller must ask only for positions the
     * adapter has.
     */
    private static View row(EatoutMenuActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The RecyclerView creates view holders only after a layout pass. At 480×4000 px every row
        // in these menus fits on screen, so findViewHolderForAdapterPosition finds them all
        // instead of returning null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Clears TapGuards before each click so every click in a sequence starts from the same state
     * as the first one, then drains the looper so the click's effects are visible to the next
     * assertion.
     */
    private static void tap(View view) {
        TapGuards.reset();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Same 10 s polling budget as open(), used after adding to the cart, because the screen
     * finishes only after the cart write it starts has completed.
     */
    private void waitUntilFinishing(EatoutMenuActivity screen) throws InterruptedException {
        for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A menu handed to the screen as loaded, from the stand-in's JSON form. */
    private static EatoutMenuArgs loaded(boolean orderable, String menuJson) {
        // Shop_No 1000002 matches the shop the number-based tests use, and the Orderable value is
        // spliced into the JSON so a test can choose whether the shop takes orders.
        Gson gson = new Gson();
        Shop shop = gson.fromJson("{\"Shop_No\":\"1000002\",\"Shop_Nm\":\"Seoul Pizza\",\"Ct_Cd\":\"3\",\"Orderable\":" + orderable + "}", Shop.class);
        // The two nulls leave the shop and menu numbers unset; the parsed Shop and Menu2 take
        // their place, so the screen shows them without loading anything.
        return new EatoutMenuArgs(null, null, shop, gson.fromJson(menuJson, Menu2.class), "12000");
    }

    /**
     * One required choice (Min_Sel 1, Max_Sel 1) of Regular at 16,000 or Large at 19,000. With
     * Def_Price_Yn "Y", Regular starts out taken, which later tests rely on.
     */
    private static final String SIZE = "{\"Shop_Food_Price_Grp_Nm\":\"Size\",\"Min_Sel\":1,\"Max_Sel\":1,\"Def_Price_Yn\":\"Y\",\"Food_Price_List\":["
            + "{\"Food_Price_Nm\":\"Regular\",\"Food_Price\":\"16000\"},{\"Food_Price_Nm\":\"Large\",\"Food_Price\":\"19000\"}]}";
    /**
     * Requires at least one and allows at most two of three sauces. This is what the limit test
     * exercises: picking Garlic (500) and Hot (700) and then Honey makes a third pick, over
     * Max_Sel 2.
     */
    private static final String SAUCES = "{\"Shop_Food_Price_Grp_Nm\":\"Sauce\",\"Min_Sel\":1,\"Max_Sel\":2,\"Food_Price_List\":["
            + "{\"Food_Price_Nm\":\"Garlic\",\"Food_Price\":\"500\"},{\"Food_Price_Nm\":\"Honey\",\"Food_Price\":\"500\"},"
            + "{\"Food_Price_Nm\":\"Hot\",\"Food_Price\":\"700\"}]}";

    @Test
    public void listsTheShopsMenuAndPutsTheChosenOneInTheCart() throws InterruptedException {
        EatoutMenuActivity screen = open(new EatoutMenuArgs("1000002", "2"));

        // description, the size group's title, Regular (taken), Large (discounted), count and price
        assertEquals(5, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("Pepperoni pizza (regular)", text(row(screen, 0), R.id.food_description_textview));
        assertEquals("Size", text(row(screen, 1), R.id.group_title_textview));
        assertTrue(((CompoundButton) row(screen, 2).findViewById(R.id.radio_button)).isChecked());
        assertEquals("22,000", text(row(screen, 3), R.id.original_price));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.add_to_cart_textview).getVisibility());

        // Picks Large, then raises the count from 1 to 2. Forty thousand won for two is 20,000
        // each, the discounted price shown beside the 22,000 original.
        tap(row(screen, 3));
        tap(row(screen, 4).findViewById(R.id.count_increasing_button));
        assertTrue(((CompoundButton) row(screen, 3).findViewById(R.id.radio_button)).isChecked());
        assertEquals("40,000 won", text(row(screen, 4), R.id.total_price_tv));

        // Adding an allowed menu finishes the screen, so the cart and session are checked only
        // after waitUntilFinishing.
        tap(screen.findViewById(R.id.add_to_cart_textview));
        waitUntilFinishing(screen);

        assertTrue(screen.isFinishing());
        List<CartItem> items = cart.getCartItems("1000002");
        assertEquals(1, items.size());
        assertEquals("Pepperoni pizza", items.get(0).getName());
        assertEquals(2, items.get(0).getCount());
        assertEquals("Large", items.get(0).getOptions().get(0).getNames()[0]);
        // Adding to the cart also records the shop in the delivery session, keyed by the numeric
        // shop id parsed from "1000002".
        DeliveryInfo session = (DeliveryInfo) CartService.getInstance().getDelivery().getInfo();
        assertEquals(1000002L, session.getShopId());
        assertEquals("BAERA", session.getServiceChannel());
    }

    @Test
    public void aGroupNeedsItsMinimumAndTakesNoMoreThanItsLimit() throws InterruptedException {
        // The menu has no description, so the size group begins at row 0 and the count and price
        // row sits after Hot, at 7.
        EatoutMenuActivity screen = open(loaded(true, "{\"Shop_Food_Seq\":\"1\",\"Food_Nm\":\"Fried chicken\",\"Food_Price\":[" + SIZE + "," + SAUCES + "]}"));
        // the size at 0..2 (Regular taken), the sauces: title at 3, Garlic, Honey, Hot at 4..6
        assertEquals("Choose 1", text(row(screen, 3), R.id.group_title_description_textview));

        // Sauce has Min_Sel 1 and nothing is picked yet, so adding is refused with a toast and the
        // screen stays open.
        tap(screen.findViewById(R.id.add_to_cart_textview));
        assertEquals("Choose at least 1 of Sauce.", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // The taps pick Garlic and then Hot, and then try Honey as a third pick. With Max_Sel 2,
        // Honey stays unchecked and a toast explains the limit. The total is Regular 16,000 +
        // Garlic 500 + Hot 700 = 17,200.
        tap(row(screen, 4));
        tap(row(screen, 6));
        tap(row(screen, 5));
        assertEquals("You can choose up to 2.", ShadowToast.getTextOfLatestToast());
        assertFalse(((CompoundButton) row(screen, 5).findViewById(R.id.checkbox)).isChecked());
        assertEquals("17,200 won", text(row(screen, 7), R.id.total_price_tv));
    }

    @Test
    public void soldOutMenusAndChoicesCantBeTaken() throws InterruptedException {
        // Soldout_Yn on the whole menu hides the add button, and the choice rows show no radio
        // buttons.
        EatoutMenuActivity soldOut = open(loaded(true, "{\"Shop_Food_Seq\":\"1\",\"Food_Nm\":\"Fried chicken\",\"Soldout_Yn\":true,\"Food_Price\":[" + SIZE + "]}"));
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.sold_out_textview).getVisibility());
        assertEquals(View.GONE, soldOut.findViewById(R.id.add_to_cart_textview).getVisibility());
        assertEquals(View.GONE, row(soldOut, 1).findViewById(R.id.radio_button).getVisibility());
        // Three rows, the Size title plus Regular and Large, so a sold-out menu gets no count and
        // price row.
        assertEquals(3, ((RecyclerView) soldOut.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // the stand-in's Cola: its Large is sold out
        EatoutMenuActivity cola = open(new EatoutMenuArgs("1000002", "3"));
        assertEquals(View.VISIBLE, row(cola, 3).findViewById(R.id.soldout_badge_textview).getVisibility());
        // Tapping the sold-out Large has no effect: the default at row 2 stays checked and Large
        // stays unchecked.
        tap(row(cola, 3));
        assertTrue(((CompoundButton) row(cola, 2).findViewById(R.id.radio_button)).isChecked());
        assertFalse(((CompoundButton) row(cola, 3).findViewById(R.id.radio_button)).isChecked());
    }

    @Test
    public void anotherShopsCartIsEmptiedOnlyWhenTheMemberAgrees() throws InterruptedException {
        // Seeds a row for a different shop, 1000004, so that adding a menu from 1000002 meets a
        // cart belonging to another shop.
        cart.insertCartItem("1000004", 1, "Noodles", 1, null, null, null, false);
        EatoutMenuActivity screen = open(new EatoutMenuArgs("1000002", "1"));

        // The tap only asks. The seeded row stays until the dialog's positive button is pressed,
        // and only then is it replaced by the new menu.
        tap(screen.findViewById(R.id.add_to_cart_textview));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, cart.getCartItems("1000004").size());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntilFinishing(screen);
        assertEquals(0, cart.getCartItems("1000004").size());
        assertEquals("Cheese pizza", cart.getCartItems("1000002").get(0).getName());
    }

    @Test
    public void aShopThatTakesNoOrdersShowsTheMenuOnly() throws InterruptedException {
        // Golden Chicken takes no orders here
        EatoutMenuActivity screen = open(new EatoutMenuArgs("1000001", "1"));

        // With a shop that takes no orders, the add button is hidden. The sold-out label is hidden
        // too, so neither message takes the button's place.
        assertEquals(View.GONE, screen.findViewById(R.id.add_to_cart_textview).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.sold_out_textview).getVisibility());
        assertEquals("Cooked when you order", text(row(screen, 0), R.id.food_cook_type_textview));
        assertEquals(View.GONE, row(screen, 1).findViewById(R.id.group_title_description_textview).getVisibility());
        // Four rows are shown but no choice can be made, and the group title carries no "Choose"
        // description.
        assertEquals(4, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void aMenuWithPhotosShowsThemUnderASeeThroughToolbarAndItsNameInTheList() throws InterruptedException {
        // Two Menu_Img entries should become two pages in the view pager.
        EatoutMenuArgs args = loaded(true, "{\"Shop_Food_Seq\":\"1\",\"Food_Nm\":\"Fried chicken\",\"Menu_Img\":["
                + "{\"Img_Url\":\"http://img.company.example/menu/1.png\"},{\"Img_Url\":\"http://img.company.example/menu/2.png\"}],"
                + "\"Food_Price\":[" + SIZE + "]}");
        // Built here rather than through open() to keep the controller, so the test can take the
        // screen through pause, stop and destroy at the end.
        org.robolectric.android.controller.ActivityController<EatoutMenuActivity> controller = Robolectric.buildActivity(
                EatoutMenuActivity.class, new Intent(app, EatoutMenuActivity.class).putExtra("extraData", args)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        EatoutMenuActivity screen = controller.get();

        // With photos, the pager is shown together with its page-number indicator, and the menu
        // name moves into the first list row.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_pager).getVisibility());
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.number_indicator).getVisibility());
        assertEquals("Fried chicken", text(row(screen, 0), R.id.food_name_textview));
        // the pager's auto-scroll timer stops with the screen
        controller.pause().stop().destroy();
    }

    @Test
    public void anUnknownMenuClosesTheScreen() throws InterruptedException {
        // Menu "99" cannot be loaded. open() returns as soon as the screen starts finishing, and
        // the toast says why.
        EatoutMenuActivity screen = open(new EatoutMenuArgs("1000002", "99"));
        assertTrue(screen.isFinishing());
        assertEquals("The menu could not be loaded.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLiquorMenuAsksForTheAgreementAndDecliningEmptiesTheCartAndCloses() throws InterruptedException {
        // A row already in the cart for the same shop, which declining the liquor agreement must
        // remove.
        cart.insertCartItem("1000002", 2, "Pepperoni pizza", 1, null, null, null, false);
        EatoutMenuActivity screen = open(loaded(true, "{\"Shop_Food_Seq\":\"1\",\"Food_Nm\":\"Beer\",\"Adult_Yn\":true,\"Food_Price\":[" + SIZE + "]}"));
        // The popup is a child of the menu fragment in contentFrame, not of the activity, so it is
        // looked up through that fragment's child manager.
        Fragment menu = screen.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        LiquorMenuPopupFragment popup = null;
        // Polls until the popup exists and its title has text, because the popup is added and its
        // agreement filled in after the screen opens.
        for (int i = 0; i < 500 && (popup == null || ((TextView) popup.getView().findViewById(R.id.liquor_title_textview)).length() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            popup = (LiquorMenuPopupFragment) menu.getChildFragmentManager().findFragmentByTag(LiquorMenuPopupFragment.TAG);
        }
        assertNotNull(popup);
        assertEquals("Liquor is sold to adults only", text(popup.getView(), R.id.liquor_title_textview));

        // back does not dismiss it; a guest can't add liquor
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        tap(screen.findViewById(R.id.add_to_cart_textview));
        assertEquals("Sign in to order liquor.", ShadowToast.getTextOfLatestToast());

        // Declining the agreement empties the cart and ends the session before the screen closes.
        tap(popup.getView().findViewById(R.id.cancel_button));
        for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            // idleFor moves the looper clock 200 ms each pass, so steps posted with a delay also
            // run; idle() alone would run only the work already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(screen.isFinishing());
        assertTrue(cart.getCartItems("").isEmpty());
        // Declining also clears the delivery session, so no shop stays attached to it.
        assertNull(CartService.getInstance().getDelivery().getInfo());
    }
}
