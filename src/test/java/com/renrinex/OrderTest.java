/*
 * Runs the app's order flow under Robolectric against a StubServer started once for the class and
 * reset before each test. Helpers open a shop's menu through its detail screen in tab 1, or write
 * a cart line straight into DBBaroPayment and show the cart in tab 3; member signs a user in
 * through the preferences. The tests follow a menu item into the cart, the order request and the
 * pay page with its card bridge. They also check that food items survive parcelling, keep the cart
 * quantity in range, stop orders that are too small or refused, and route card-app links through
 * Baro_WebViewClient.
 */
package com.renrinex;

import static com.renrinex.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galradex.database.DBBaroPayment;
import com.galradex.etc.Baro_WebViewClient;
import com.galradex.item.baro.BaroFoodItem;
import com.galradex.item.baro.BaroPriceGroupItem;
import com.galradex.item.baro.BaroPriceItem;
import com.galradex.json.menu.List_Shop_Food;
import com.galradex.main.TabGroupActivity;
import com.renrinex.etc.baro.Baro_FoodAct;
import com.renrinex.etc.storedetail.StoreDetailTabActivity;
import com.renrinex.group3.Baro_WebAct;
import com.renrinex.group3.Baro_shoppingbox;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.server.StubServer;

/** Immediate order and pay. A menu item goes into the cart tab, the order opens the pay page. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * Shared by every test in the class; reset clears the requests it recorded.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @Before
    public void setUp() throws Exception {
        server.reset();
        device();
    }

    @Test
    public void menuItemGoesIntoTheCartAndTheOrderOpensThePayPage() throws Exception {
        MainActivity main = openMain();
        // Tab 1's group is where the shop detail and the menu screen are pushed.
        TabGroupActivity home = tab(main, 1);
        Activity menu = openSeafoodNoodles(home);
        assertTrue(menu instanceof Baro_FoodAct);
        // The basket button puts the shown item into the cart, which tab 3 then shows.
        menu.findViewById(R.id.bt_basket).performClick();

        TabGroupActivity cart = tab(main, 3);
        assertTrue(top(cart) instanceof Baro_shoppingbox);
        List<String> shown = texts(top(cart).getWindow().getDecorView());
        // The cart's texts must include the shop, the food, the chosen size and the price; the
        // text list is the failure message.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Noodle House", "Seafood noodles", "Size : Regular", "16,000원")));

        // The user must be signed in before ordering; the order request carries the member number
        // 9001 that member stores.
        member(cart);
        top(cart).findViewById(R.id.bt_ok).performClick();
        // waitFor polls up to ten seconds until the top screen of tab 3 is the web screen.
        assertTrue("the pay page opens", waitFor(() -> top(cart) instanceof Baro_WebAct, 10000));
        // The order request's jsonord holds shop 1000004, member 9001 and one line: food 1,
        // quantity 1, group 10 with price 101.
        assertEquals("{\"Shop_No\":1000004,\"Mem_No\":\"9001\",\"Order_List\":[{\"Food_Seq\":1,\"Quantity\":1,"
                + "\"Food_Grp\":[{\"Grp_Seq\":10,\"Price_Seq\":[101]}]}]}", server.requests("ord_food_i").get(0).param("jsonord"));
        WebView page = webView(top(cart).getWindow().getDecorView());
        // The web screen loads the pay page with the order number and the amount 16000.
        assertEquals("https://www.company.example/baro/pay?ord_no=20261213001&amount=16000", shadowOf(page).getLastLoadedUrl());

        // the page's card button: the bridge opens the card pay page
        String card = "https://www.company.example/baro/pg/card?ord_no=20261213001";
        // A bridge URL carries URI-encoded JSON that calls goPage with page pgcard and the card
        // URL. Handling it must put the payment web view on top, loaded with that URL.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "galradex://api?json=" + Uri.encode(
                "{\"func\":\"goPage\",\"arg\":\"{\\\"page\\\":\\\"pgcard\\\",\\\"url\\\":\\\"" + card + "\\\"}\"}"));
        assertTrue(top(cart) instanceof com.renrinex.etc.baro.Baro_PaymentWebView);
        assertEquals(card, shadowOf(webView(top(cart).getWindow().getDecorView())).getLastLoadedUrl());
    }

    /** The menu tab's food item reaches the menu screen with its price groups when the intent is parcelled, as between screens. */
    @Test
    public void foodItemKeepsItsPriceGroupsBetweenScreens() throws Exception {
        // Writing the intent to a parcel and reading it back pushes the extras through
        // serialisation, as happens between screens. The food item must come back with its first
        // price group's first price.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        openSeafoodNoodles(tab(openMain(), 1)).getIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        List_Shop_Food sent = (List_Shop_Food) Intent.CREATOR.createFromParcel(parcel).getSerializableExtra("food_item");
        assertEquals("Regular", sent.getList_Shop_Food_Price_Grp().get(0).getList_Shop_Food_Price().get(0).getFood_Price_Nm());
    }

    /** A converted food item ("food_data", as the menu screens read it) keeps its price groups when the intent is parcelled. */
    @Test
    public void convertedFoodItemKeepsItsPriceGroupsBetweenScreens() throws Exception {
        List<BaroPriceItem> prices = new ArrayList<>();
        prices.add(new BaroPriceItem(1, "Regular", "9000"));
        List<BaroPriceGroupItem> groups = new ArrayList<>();
        groups.add(new BaroPriceGroupItem(10, "Size", 1, 1, "Y", prices, true, true, null));
        android.os.Parcel parcel = android.os.Parcel.obtain();
        new Intent().putExtra("food_data", new BaroFoodItem(1, "Seafood noodles", "", "", "", groups)).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent got = Intent.CREATOR.createFromParcel(parcel);
        // A Parcelable extra from an unparcelled intent needs the extras class loader set before
        // it is read, or BaroFoodItem cannot be found.
        got.setExtrasClassLoader(BaroFoodItem.class.getClassLoader());
        BaroFoodItem sent = got.getParcelableExtra("food_data");
        assertEquals("Regular", sent.price_group.get(0).price.get(0).Food_Price_Nm);
    }

    /** Noodle House's detail in tab 1, its menu tab's Seafood noodles tapped: the menu screen. */
    private static Activity openSeafoodNoodles(TabGroupActivity home) throws Exception {
        // Pushes shop 1000004's detail into the tab group, then waits until the menu tab has a
        // view tagged with the named food.
        home.startChildActivity("StoreDetailTabActivity", new Intent(home, StoreDetailTabActivity.class)
                .putExtra("key", "1000004").putExtra("click_position", 0).putExtra("svcNo", "")
                .putExtra("type", com.galradex.config.Config.DetailStoreType.NORMAL.getCode()));
        Activity detail = top(home);
        assertTrue("the menu tab lists the shop's menu", waitFor(() -> food(detail.getWindow().getDecorView(), "Seafood noodles") != null, 10000));
        // Tapping that view opens the menu screen, which becomes the top of the group.
        food(detail.getWindow().getDecorView(), "Seafood noodles").performClick();
        return top(home);
    }

    /** The cart's quantity stays within 1..10 and its sum is the quantity times the chosen prices. */
    @Test
    public void cartQuantityStaysWithinOneToTenAndTheSumFollowsIt() throws Exception {
        MainActivity main = openMain();
        Activity cart = openCart(main, "1000004", "Noodle House", 0, 1, "Seafood noodles", 102, "Large", "19000");
        // Twelve plus taps with 50 ms pauses; waitFor with a false condition only waits. The
        // quantity stops at 10, so 10 × 19000 shows 190,000.
        for (int i = 0; i < 12; i++) { cart.findViewById(R.id.bt_plus).performClick(); waitFor(() -> false, 50); }
        assertTrue(texts(cart.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("10개", "190,000원")));
        // Twelve minus taps stop at 1, which shows 19,000, and the stored food_num must be 1 as
        // well.
        for (int i = 0; i < 12; i++) { cart.findViewById(R.id.bt_minus).performClick(); waitFor(() -> false, 50); }
        assertTrue(texts(cart.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("1개", "19,000원")));
        assertEquals(1, new DBBaroPayment(cart).getBasketData("1000004").get(0).food_num);
    }

    /** Under the shop's minimum order the cart sends nothing and says from what sum the shop takes orders. */
    @Test
    public void orderUnderTheMinimumIsNotSent() throws Exception {
        MainActivity main = openMain();
        // A minimum of 12000 with one Cola at 2000 is under the minimum.
        Activity cart = openCart(main, "1000004", "Noodle House", 12000, 3, "Cola", 301, "Regular", "2000");
        member(cart.getParent());
        cart.findViewById(R.id.bt_ok).performClick();
        // Waits half a second so that any request would have reached the server; none may arrive.
        waitFor(() -> false, 500);
        assertTrue(server.requests("ord_food_i").isEmpty());
        // The toast's first text names the 12,000 minimum.
        assertTrue(texts(ShadowToast.getLatestToast().getView()).get(0).contains("12,000원"));
    }

    /** A cart kept from a shop that takes no orders now: the back end refuses, its message shows, no pay page. */
    @Test
    public void refusedOrderShowsTheMessage() throws Exception {
        MainActivity main = openMain();
        Activity cart = openCart(main, "1000001", "Golden Chicken", 0, 1, "Fried chicken", 101, "Regular", "16000");
        member(cart.getParent());
        cart.findViewById(R.id.bt_ok).performClick();
        // The server's refusal shows as an alert dialog with its message, and the cart stays on
        // top of tab 3.
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        assertEquals("Golden Chicken takes no orders now.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(top((TabGroupActivity) cart.getParent()) instanceof Baro_shoppingbox);
    }

    /** The pay page hands card-app links to the card app, or to its market page when the app is missing. */
    @Test
    public void cardAppLinksGoToTheCardAppOrItsMarketPage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebView web = new WebView(host);
        List<String> loads = new ArrayList<>();
        Handler pageHandler = new Handler(Looper.getMainLooper(), m -> { loads.add((String) m.obj); return true; });
        Baro_WebViewClient client = new Baro_WebViewClient(host, null, null, pageHandler);
        // An intent: URL that names a scheme and a package.
        String link = "intent://pay?ord=1#Intent;scheme=ispmobile;package=kvp.jjy.MispAndroid320;end";

        // With nothing resolving the intent, the client opens a market search for the package and
        // reports the URL handled.
        assertTrue(client.shouldOverrideUrlLoading(web, link));
        Intent market = shadowOf(host).getNextStartedActivity();
        assertEquals(Uri.parse("market://search?q=pname:kvp.jjy.MispAndroid320"), market.getData());

        // Registering a ResolveInfo for the parsed intent makes the package manager report the app
        // as installed. The client then starts a VIEW intent with the URI in the scheme's own
        // form.
        ResolveInfo app = new ResolveInfo();   // the card app installed
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "kvp.jjy.MispAndroid320";
        app.activityInfo.name = "Pay";
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(Intent.parseUri(link, Intent.URI_INTENT_SCHEME), app);
        assertTrue(client.shouldOverrideUrlLoading(web, link));
        Intent card = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, card.getAction());
        assertEquals(Uri.parse("ispmobile://pay?ord=1"), card.getData());

        // A plain https URL goes to the page handler as a message instead; idling 200 ms delivers
        // it, and it must be the only load.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://www.company.example/baro/pay/next"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(Collections.singletonList("https://www.company.example/baro/pay/next"), loads);
    }

    /** A cart of one line (radio option picked) as a baro menu leaves it, shown on tab 3. */
    private static Activity openCart(MainActivity main, String shopNo, String shopName, int minOrder, int foodSeq, String food,
                                     long priceSeq, String priceName, String price) throws Exception {
        List<BaroPriceItem> prices = new ArrayList<>();
        prices.add(new BaroPriceItem(priceSeq, priceName, price));
        List<BaroPriceGroupItem> groups = new ArrayList<>();
        // The group sequence is ten times foodSeq, so foodSeq 1 gives group 10, matching the order
        // JSON above.
        groups.add(new BaroPriceGroupItem(10 * foodSeq, "Size", 1, 1, "Y", prices, true, true, null));
        DBBaroPayment db = new DBBaroPayment(main);
        // Writes one line with quantity 1 straight into the cart database, closed before the
        // screen reads it.
        db.insert(shopNo, food, foodSeq, 1, groups);
        db.close();
        ((BDApplication) main.getApplication()).setTab3Intent(new Intent(main, Baro_shoppingbox.class).putExtra("Shop_No", shopNo)
                .putExtra("ShopName", shopName).putExtra("Min_Ord_Price", minOrder).putExtra("Shop_Ct_Ty_Cd", "1"));
        TabGroupActivity cart = tab(main, 3);
        return top(cart);
    }

    private static void member(android.content.Context context) {
        com.galradex.sharedpreferences.UserInfoSharedPreferences member =
                new com.galradex.sharedpreferences.UserInfoSharedPreferences(context, android.content.Context.MODE_PRIVATE);
        member.putLoginState(true);
        member.putMemNo("9001");
    }

    /**
     * Depth-first search for the view tagged with the named food item; returns null when there is
     * none.
     */
    private static View food(View v, String name) {
        if (v.getTag() instanceof List_Shop_Food && name.equals(((List_Shop_Food) v.getTag()).getFood_Nm())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = food(((ViewGroup) v).getChildAt(i), name);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * Depth-first search that returns the first WebView found, or null.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }
}
