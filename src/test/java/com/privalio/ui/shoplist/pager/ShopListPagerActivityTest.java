/*
 * Runs the category shop pager against the stub server with a fixed address and three categories
 * (codes 1, 3 and 4). The tests check the tabs, the first page's rows, the drawer and the intent
 * for a shop page. They also cover the one-step widening of reach on an empty list, the retry
 * after a failed load, and paging by offset. Each test opens the screen through the activity's own
 * intent factory and keeps the controller so tearDown can destroy it. Loads finish on other
 * threads, so every check waits by polling the main looper. Shared singletons and the server log
 * are cleared in setUp so one test's saved reach or requests cannot leak into the next.
 */
package com.privalio.ui.shoplist.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galradex.json.main.CategoryItem;
import com.privalio.constants.Codes;
import com.privalio.domain.category.CategoryRepository;
import com.privalio.domain.interactor.FetchShopsUseCase;
import com.privalio.domain.model.ShopListResponse;
import com.privalio.domain.model.ShopRepository;
import com.privalio.domain.usecase.SaveAddressUseCase;
import com.privalio.presentation.ui.shop.detail.ShopDetailActivity;
import com.renrinex.BDApplication;
import com.renrinex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * The classic shop lists by category: a tab a category of the app's list, the category's
 * shops near the address; a shop opens the eat-out shop page. Then the rules: a list with no shop
 * within its reach widens it on a tap (3, 5, 7 km), a failed load offers a retry, pages follow
 * while the last one was full.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopListPagerActivityTest {

    /**
     * Held so tearDown can pause, stop and destroy the activity. It stays null in the paging test,
     * which never opens a screen.
     */
    private ActivityController<ShopListPagerActivity> controller;

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        com.renrinex.testing.TapGuards.reset();
        // Clears the saved category result, which holds the radius filter, so a radius widened by
        // an earlier test is not carried over.
        CategoryRepository.getInstance().saveCategoryResult(null);
        BDApplication app = (BDApplication) RuntimeEnvironment.getApplication();
        // Stores the address as JSON with a latitude and longitude under the address use case's
        // keys. commit writes synchronously, so the address is in place before any screen reads
        // it.
        app.getSharedPreferences(SaveAddressUseCase.PREFS, Context.MODE_PRIVATE).edit()   // the sample place (Gangnam station)
                .putString(SaveAddressUseCase.KEY_ADDRESS, "{\"loc_pnt_lat\":37.4979,\"loc_pnt_lng\":127.0276}").commit();
        // The order fixes the tab positions: code 3 sits at index 1 and code 4 at index 2, which
        // the page lookups in the tests rely on.
        app.setCategoryInfoData(Arrays.asList(category("1", "Chicken"), category("3", "Pizza"), category("4", "Jokbal")));
    }

    @After
    public void tearDown() {
        // Removes the failing host set by the retry test, in case that test stopped before it
        // cleared the property itself.
        System.clearProperty("privalio.api.url");
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CategoryItem category(String code, String name) {
        CategoryItem item = new CategoryItem();
        item.put(code, name, name.toLowerCase());
        return item;
    }

    /**
     * Polls up to 200 times, 25 ms apart (about 5 s), idling the main looper each round. It
     * returns quietly on time out, so the assertions that follow are what fail.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private ShopListPagerActivity open(String categoryCode) {
        controller = Robolectric.buildActivity(ShopListPagerActivity.class,
                ShopListPagerActivity.createIntent(RuntimeEnvironment.getApplication(), categoryCode)).setup();
        return controller.get();
    }

    private static ShopListFragment page(ShopListPagerActivity activity, int position) throws InterruptedException {
        // The pager adapter fills its fragment entry only once the page is created, so the lookup
        // waits until the entry at position exists before unwrapping it with get.
        waitFor(() -> activity.pagerAdapter.getFragments().get(position) != null);
        return activity.pagerAdapter.getFragments().get(position).get();
    }

    private static RecyclerView laidOut(ShopListFragment page) {
        RecyclerView list = page.shopsRecyclerView;
        // A RecyclerView that is not attached to a window has no child views until it is measured
        // and laid out. A fixed 480 by 1600 box lets getChildAt reach the first rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    @Test
    public void aCategoryListsItsShopsAndAShopOpensItsPage() throws Exception {
        ShopListPagerActivity activity = open("3");
        ShopListFragment pizza = page(activity, 1);
        waitFor(() -> pizza.shopsRecyclerView.getAdapter().getItemCount() > 0);

        assertEquals(3, activity.mTab.getTabCount());
        assertEquals(1, activity.mViewPager.getCurrentItem());
        // The first list request must carry the opened tab's category code as ct.
        assertEquals("3", StubServer.start().requests("shop/list_normal").get(0).param("ct"));
        RecyclerView list = laidOut(pizza);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView name = list.getChildAt(0).findViewById(R.id.shop_list_name_textview);
        // The same first row holds both the shop name view and the header view that reads "Shops
        // nearby".
        assertTrue(name.getText().toString(), name.getText().toString().startsWith("Seoul Pizza"));
        TextView header = list.getChildAt(0).findViewById(R.id.list_header_item_title_textview);
        assertEquals("Shops nearby", header.getText().toString());

        assertEquals(View.VISIBLE, activity.privalioToolbar.getMenu1ImageButton().getVisibility());
        activity.privalioToolbar.getMenu1ImageButton().performClick();   // the menu drawer
        // The drawer opens through posted work, so the looper is idled before isDrawerOpen is
        // asked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.drawerLayout.isDrawerOpen(Gravity.START));

        list.getChildAt(0).findViewById(R.id.shop_list_content_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
        String shopNo = ((ShopDetailActivity.ShopDetailExtras) next.getSerializableExtra("extraData")).getShopNumber();
        // Either shop number is accepted, so the check holds whichever of the two pizza shops
        // comes first.
        assertTrue(shopNo, shopNo.equals("1000002") || shopNo.equals("1000005"));
    }

    @Test
    public void aListWithNoShopNearWidensItsReachOnATap() throws Exception {
        ShopListPagerActivity activity = open("4");
        ShopListFragment jokbal = page(activity, 2);
        waitFor(() -> jokbal.dataEmptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, jokbal.shopsRecyclerView.getAdapter().getItemCount());

        jokbal.dataEmptyView.performClick();   // the shop is 3.2 km away
        waitFor(() -> jokbal.shopsRecyclerView.getAdapter().getItemCount() > 0);

        // One tap moves the reach by a single step, to 5 km, and the saved category result records
        // the new filter.
        assertEquals(Codes.RadiusFilter.RADIUS_5KM, CategoryRepository.getInstance().getCategoryResult().getRadiusFilter());
        // Takes the last list request for category 4 (reduce keeps the later of each pair). It
        // must ask for distance 5, the widened reach that finds the shop 3.2 km away.
        assertEquals("5", StubServer.start().requests("shop/list_normal").stream()
                .filter(r -> r.param("ct").equals("4")).reduce((a, b) -> b).get().param("distance"));
        assertEquals(View.GONE, jokbal.dataEmptyView.getVisibility());
        TextView name = laidOut(jokbal).getChildAt(0).findViewById(R.id.shop_list_name_textview);
        assertEquals("Han River Jokbal", name.getText().toString());
    }

    @Test
    public void aFailedLoadOffersARetry() throws Exception {
        ((BDApplication) RuntimeEnvironment.getApplication()).setCategoryInfoData(Arrays.asList(category("2", "Chinese")));
        // Answers every list request to the failing host with a 503. The app is pointed at that
        // host through the system property on the next line.
        StubServer.start().route("down.orderapp.example/shop/list_normal", r -> new StubServer.Reply(503, "text/plain", "down".getBytes()));
        System.setProperty("privalio.api.url", "http://down.orderapp.example/");   // a host that fails
        ShopListPagerActivity activity = open("2");
        ShopListFragment chinese = page(activity, 0);
        // The list container is hidden once the load fails, and the failure view must be shown in
        // its place.
        waitFor(() -> chinese.swipeRefreshLayout.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, chinese.dataLoadFailureView.getVisibility());

        // Clearing the property before the retry sends the next request to the usual stub route,
        // which is expected to return one shop.
        System.clearProperty("privalio.api.url");
        chinese.dataLoadFailureView.getOnRetryClick().onClick(chinese.dataLoadFailureView);
        waitFor(() -> chinese.shopsRecyclerView.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, chinese.swipeRefreshLayout.getVisibility());
        assertEquals(1, chinese.shopsRecyclerView.getAdapter().getItemCount());   // Noodle House
    }

    @Test
    public void pagesFollowWhileTheLastWasFull() {
        // Asks the repository directly, with no screen. For category 3, offset 0 with limit 1
        // comes back as a full page of one shop, so hasMore is true.
        FetchShopsUseCase.Request first = FetchShopsUseCase.Request.builder().type("0").categoryCode("3").offset(0).limit(1).build();
        ShopListResponse one = ShopRepository.getInstance().getShops(first).blockingFirst();
        assertTrue(one.hasMore());
        assertEquals(1, one.getShopsByCategory().values().iterator().next().size());

        // Offset 2 with limit 1 returns no shops here, so hasMore is false. A next page is
        // expected only while the previous one came back full.
        FetchShopsUseCase.Request last = FetchShopsUseCase.Request.builder().type("0").categoryCode("3").offset(2).limit(1).build();
        ShopListResponse none = ShopRepository.getInstance().getShops(last).blockingFirst();
        assertFalse(none.hasMore());
        assertTrue(none.getShopsByCategory().isEmpty());
    }
}
