/*
 * Follows the shop path inside tab 1. A category list (StoreListNew) is opened as a hub button
 * would open it, then its sort popup and call dialog are used, then a shop's
 * StoreDetailTabActivity and its StoreDetailMap are opened. One StubServer serves the class and is
 * reset, with device() called, before each test; each test opens MainActivity itself. The two
 * tests that show a map call playServices() first. Checks poll with waitFor on recorded requests,
 * on the list adapter and on the visible texts.
 */
package com.renrinex;

import static com.renrinex.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galradex.config.Config;
import com.galradex.main.TabGroupActivity;
import com.renrinex.etc.storedetail.StoreDetailTabActivity;
import com.renrinex.group1.StoreListNew;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** A category's shop list from the home hub, then a shop's detail from the list, and its map. */
@RunWith(RobolectricTestRunner.class)
public class ShopListTest {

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
    public void categoryListShowsItsShopsAndOpensTheDetail() throws Exception {
        // playServices() runs before MainActivity opens, in both tests that reach StoreDetailMap.
        playServices();
        MainActivity main = openMain();
        TabGroupActivity group = tab(main, 1);
        // as a category button of the home hub opens it
        Intent intent = new Intent(group, StoreListNew.class);
        // categoryCode 1 must come back as the ct parameter "1" of the first shop/list_normal
        // request, checked below.
        intent.putExtra("categoryCode", 1);
        intent.putExtra("categoryNameKo", "Chicken");
        intent.putExtra("listType", Config.ListType.CATEGORY.typeCode);
        group.startChildActivity("ShopList", intent);

        Activity list = top(group);
        ListView listView = list.findViewById(R.id.listView);
        // Polls until the adapter is set and has at least one row; the string is shown if the 10 s
        // wait fails.
        assertTrue("the list fills from shop/list_normal", waitFor(() -> listView.getAdapter() != null && countShops(listView.getAdapter()) > 0, 10000));
        StubServer.Request request = server.requests("shop/list_normal").get(0);
        assertEquals("1", request.param("ct"));
        String shown = texts(list.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("Golden Chicken"));
        // The Chicken category's list must not also show the pizza shop.
        assertTrue(shown, !shown.contains("Pizza"));
        list.findViewById(R.id.btn_sort).performClick();   // the sort popup, closed by its close button
        // getLatestDialog returns the most recently shown dialog, so it is read straight after the
        // click that opened the popup.
        android.app.Dialog sort = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        sort.findViewById(R.id.bt_close).performClick();
        assertTrue(!sort.isShowing());
        list.findViewById(R.id.btn_sort).performClick();   // its sorts show their word: "by reviews" reloads the list so
        View byReviews = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.bt_review);
        assertEquals("리뷰 많은순", byReviews.getContentDescription());
        byReviews.performClick();
        // Always reads the latest shop/list_normal request; choosing the reviews sort must send
        // sort=review on the reload.
        assertTrue(waitFor(() -> "review".equals(server.requests("shop/list_normal").get(server.requests("shop/list_normal").size() - 1).param("sort")), 10000));
        assertTrue(waitFor(() -> countShops(listView.getAdapter()) > 0, 10000));

        // Position getHeaderViewsCount() is the first shop row past any header views; passing a
        // null convertView makes the adapter build a fresh row that is not attached to the list.
        View row = listView.getAdapter().getView(listView.getHeaderViewsCount(), null, listView);
        row.findViewById(R.id.call).performClick();   // a shop without the delivery icon asks before the call
        android.app.Dialog call = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // A different, showing dialog proves the call button opened its own dialog instead of
        // reusing the closed sort popup.
        assertTrue(call != sort && call.isShowing());
        call.findViewById(R.id.bt_close).performClick();
        // The row is detached from the ListView, so the detail can only open through a click
        // listener the adapter set on the row itself.
        row.performClick();
        assertTrue(waitFor(() -> top(group) instanceof StoreDetailTabActivity, 5000));
        Activity detail = top(group);
        assertTrue("the detail asks for shop/detail", waitFor(() -> server.requests("shop/detail").size() > 0, 10000));
        assertTrue(waitFor(() -> texts(detail.getWindow().getDecorView()).toString().contains("Golden Chicken"), 10000));

        // the shop's map, as the detail's map link opens it (Util.goPage): the shop's place on the map
        group.startChildActivity("StoreDetailMap", new Intent(group, com.renrinex.etc.storedetail.sub.StoreDetailMap.class).putExtra("shopNo", "1000001"));
        // The map comes from the SupportMapFragment in the top activity, which is cast to
        // FragmentActivity to reach its support fragment manager.
        com.google.android.gms.maps.GoogleMap map = ((com.google.android.gms.maps.SupportMapFragment) ((android.support.v4.app.FragmentActivity) top(group))
                .getSupportFragmentManager().findFragmentById(R.id.detail_store_map_fragment)).getMap();
        // A non-null camera position is the sign that the map has been positioned.
        assertTrue("the map goes to the shop", waitFor(() -> map.getCameraPosition() != null, 10000));
        // The camera target must match the shop's coordinates to within 1e-9 degrees.
        assertEquals(37.501, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(127.039, map.getCameraPosition().target.longitude, 1e-9);
    }

    /** An immediate-order shop's detail opens on its menu tab with the orderable menu. */
    @Test
    public void orderShopOpensOnItsMenu() throws Exception {
        MainActivity main = openMain();
        TabGroupActivity group = tab(main, 1);
        // key holds the shop number; tab_index 0 is passed explicitly, and the test expects the
        // detail to show the orderable menu.
        Intent intent = new Intent(group, StoreDetailTabActivity.class).putExtra("key", "1000002").putExtra("click_position", 1)
                .putExtra("type", Config.DetailStoreType.NORMAL.getCode()).putExtra("tab_index", 0).putExtra("svcNo", "");
        group.startChildActivity("StoreDetailTabActivity", intent);
        Activity detail = top(group);
        assertTrue("the detail with its menu is asked for", waitFor(() -> server.requests("shop/detail").size() > 0, 10000));
        // Passes once a menu item from the detail answer appears anywhere in the screen's texts.
        assertTrue(waitFor(() -> texts(detail.getWindow().getDecorView()).toString().contains("Cheese pizza"), 10000));
    }

    /** The map opened with the shop's info (the detail's map button): its order button opens that shop's detail. */
    @Test
    public void mapWithTheShopInfoOpensThatShopsDetail() throws Exception {
        playServices();
        MainActivity main = openMain();
        TabGroupActivity group = tab(main, 1);
        // Gson builds the shop from JSON, with the coordinates as numbers and the delivery hours
        // and minutes as strings; putExtra accepts it, so Shop_info is Serializable or Parcelable.
        com.galradex.json.shopdetail.Shop_info shop = new com.google.gson.Gson().fromJson("{\"Shop_No\":\"1000002\",\"Shop_Nm\":\"Seoul Pizza\","
                + "\"Ct_Cd\":\"3\",\"Ct_Ty_Cd\":\"1\",\"Use_Yn_Ord\":\"Y\",\"Live_Yn_Shop\":\"Y\",\"Live_Yn_Ord\":\"Y\",\"Dlvry_Tm_B\":\"11\","
                + "\"Dlvry_Mi_B\":\"00\",\"Dlvry_Tm_E\":\"23\",\"Dlvry_Mi_E\":\"00\",\"Loc_Pnt_Lat\":37.503,\"Loc_Pnt_Lng\":127.042,"
                + "\"Svc_Shop_Ad_List\":[],\"Shop_Icon_Cd\":[]}", com.galradex.json.shopdetail.Shop_info.class);
        group.startChildActivity("StoreDetailMap", new Intent(group, com.renrinex.etc.storedetail.sub.StoreDetailMap.class).putExtra("shopInfo", shop));
        // The baro button must open the detail of the shop in shopInfo, so the new top's key extra
        // must equal its Shop_No.
        top(group).findViewById(R.id.baro).performClick();
        assertTrue(waitFor(() -> top(group) instanceof StoreDetailTabActivity, 5000));
        assertEquals("1000002", top(group).getIntent().getStringExtra("key"));
    }

    /**
     * Returns the adapter's getCount().
     */
    private static int countShops(ListAdapter adapter) {
        return adapter.getCount();
    }
}
