package com.renrinex;

import static com.renrinex.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galradex.config.Config;
import com.galradex.main.TabGroupActivity;
import com.renrinex.group1.help.HelpServiceActivity;
import com.renrinex.group2.PreferablesShopMain;
import com.renrinex.group3.Baro_shoppingbox;
import com.renrinex.group4.TabMain4;
import com.renrinex.group5.TabMain5;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.StubServer;

/** The other four tabs open their first screens, as a tap on the tab bar does. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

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
    public void eachTabOpensItsFirstScreen() throws Exception {
        MainActivity main = openMain();

        TabGroupActivity favourites = tab(main, 2);
        assertTrue(top(favourites) instanceof PreferablesShopMain);
        // a guest with no saved favourites: the pages come from the phone's own database, no request
        assertTrue(waitFor(() -> top(favourites).findViewById(R.id.tabmain2_preferable_shop_page).getVisibility() == android.view.View.VISIBLE, 5000));
        assertTrue(server.requests("mem/preferableshop").isEmpty());

        TabGroupActivity cart = tab(main, 3);
        assertTrue(top(cart) instanceof Baro_shoppingbox);

        TabGroupActivity town = tab(main, 4);
        Activity townHome = top(town);
        assertTrue(townHome instanceof TabMain4);

        // the town's shop ranking, from the ranking button of tab 4 (an entry that shows)
        assertTrue(townHome.findViewById(R.id.newtab4_rankingbtn).getWidth() > 0);
        townHome.findViewById(R.id.newtab4_rankingbtn).performClick();
        Activity ranking = top(town);
        assertTrue(ranking instanceof com.renrinex.group4.ranking.ShopRankingActivity);
        assertTrue("the ranking asks for rank_shop", waitFor(() -> server.requests("rank_shop").size() > 0, 10000));

        TabGroupActivity more = tab(main, 5);
        Activity moreHome = top(more);
        assertTrue(moreHome instanceof TabMain5);
        assertTrue(MainActivity.tabHost.getTag().equals(4));
    }

    /** A shop marked as favourite on its detail shows on the favourites tab, from the server's list. */
    @Test
    public void favouriteShopIsListedOnTab2() throws Exception {
        // a fresh process: the favourites' once-per-two-hours server refresh has not run yet
        com.renrinex.group2.PreferablesShopMain.isPreferablesShopRefreshYN = true;
        com.renrinex.group2.PreferablesShopMain.isPreferablesShopInfoUpdate = true;
        MainActivity main = openMain();
        TabGroupActivity home = tab(main, 1);
        home.startChildActivity("StoreDetailTabActivity", new Intent(home, com.renrinex.etc.storedetail.StoreDetailTabActivity.class)
                .putExtra("key", "1000001").putExtra("click_position", 1).putExtra("svcNo", "")
                .putExtra("type", com.galradex.config.Config.DetailStoreType.NORMAL.getCode()));
        Activity detail = top(home);
        assertTrue(waitFor(() -> server.requests("shop/detail").size() > 0, 10000));
        waitFor(() -> false, 500);
        detail.findViewById(R.id.detail_store_info_top_normal_favorite_btn).performClick();
        waitFor(() -> false, 500);

        TabGroupActivity favourites = tab(main, 2);
        assertTrue("favourites ask for the saved shop", waitFor(() -> server.requests("mem/preferableshop").stream()
                .anyMatch(r -> r.param("listfavorite").contains("1000001")), 10000));
        assertTrue(waitFor(() -> texts(top(favourites).getWindow().getDecorView()).toString().contains("Golden Chicken"), 10000));
    }

    /** The favourites rebuilt from their saved state, then refreshed: each page lists its own shops. */
    @Test
    public void favouritePagesKeepTheirListWhenRestored() throws Exception {
        new com.galradex.database.DBPreferableShop(RuntimeEnvironment.getApplication()).insert("1000001", Config.PreferableShopPageInfo.FAVORITE, "");
        PreferablesShopMain.isPreferablesShopRefreshYN = true;
        PreferablesShopMain.isPreferablesShopInfoUpdate = true;
        MainActivity main = openMain();
        TabGroupActivity favourites = tab(main, 2);
        PreferablesShopMain before = (PreferablesShopMain) top(favourites);
        assertTrue(waitFor(() -> before.getSupportFragmentManager().getFragments().size() >= 2, 10000));
        ActivityController<PreferablesShopMain> again = restore(before, favourites);
        PreferablesShopMain.isPreferablesShopRefreshYN = true;   // two hours on: the list is asked for again
        PreferablesShopMain.isPreferablesShopInfoUpdate = true;
        again.pause().resume();
        String page = "android:switcher:" + R.id.tabmain2_preferable_shop_page + ":";
        Fragment favourite = again.get().getSupportFragmentManager().findFragmentByTag(page + Config.PreferableShopPageInfo.FAVORITE.index);
        Fragment baro = again.get().getSupportFragmentManager().findFragmentByTag(page + Config.PreferableShopPageInfo.BARO.index);
        assertTrue(waitFor(() -> texts(favourite.getView()).contains("Golden Chicken"), 10000));
        assertFalse(texts(baro.getView()).toString(), texts(baro.getView()).contains("Golden Chicken"));
    }

    /** The ranking rebuilt from its saved state: the restored second page asks for its own category. */
    @Test
    public void rankingPagesKeepTheirCategoryWhenRestored() throws Exception {
        MainActivity main = openMain();
        TabGroupActivity town = tab(main, 4);
        top(town).findViewById(R.id.newtab4_rankingbtn).performClick();
        Activity ranking = top(town);
        assertTrue(waitFor(() -> server.requests("rank_shop").size() >= 2, 10000));
        server.reset();
        restore(ranking, town);
        String chicken = String.valueOf(Config.DefaultCategory.values()[1].code);
        assertTrue(waitFor(() -> server.requests("rank_shop").stream().anyMatch(r -> r.param("ct").equals(chicken)), 10000));
    }

    /** The help services rebuilt from their saved state: the restored Errands page lists its own theme, not the first. */
    @Test
    public void helpPagesKeepTheirThemeWhenRestored() throws Exception {
        MainActivity main = openMain();
        TabGroupActivity home = tab(main, 1);
        home.startChildActivity("HelpService", new Intent(home, HelpServiceActivity.class)
                .putExtra("initTheme", 1).putExtra("compNo", "").putExtra("CategoryNameKo", "Help"));
        HelpServiceActivity help = (HelpServiceActivity) top(home);
        assertTrue(waitFor(() -> help.getSupportFragmentManager().getFragments().size() >= 3, 10000));
        ActivityController<HelpServiceActivity> again = restore(help, home);
        android.widget.ListView errands = again.get().getSupportFragmentManager().findFragmentByTag("android:switcher:"
                + R.id.help_service_pager + ":1").getView().findViewById(R.id.help_service_page_listview);
        java.util.function.Supplier<String> rows = () -> { StringBuilder all = new StringBuilder();   // every row, shown or not
            for (int i = 0; i < errands.getAdapter().getCount(); i++) all.append(texts(errands.getAdapter().getView(i, null, errands)));
            return all.toString(); };
        assertTrue(waitFor(() -> rows.get().contains("Quick Errands"), 10000));
        assertFalse(rows.get(), rows.get().contains("Clean Laundry"));
    }

    /** The ranking's answer reaches a page's list on the main thread: the rows do not change while that thread runs nothing. */
    @Test
    public void rankingAnswerReachesTheListOnTheMainThread() throws Exception {
        MainActivity main = openMain();
        TabGroupActivity town = tab(main, 4);
        synchronized (ReflectionHelpers.getField(server, "backend")) {   // the stand-in answers once the pages have asked
            top(town).findViewById(R.id.newtab4_rankingbtn).performClick();
            assertTrue(waitFor(() -> server.requests("rank_shop").size() >= 2, 10000));
        }
        android.widget.ListView list = top(town).findViewById(R.id.neighborhood_ranking_page_listview);
        Thread.sleep(1500);   // the answers arrive; the main thread runs nothing meanwhile
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(waitFor(() -> list.getAdapter().getCount() > 0, 5000));
    }

    /** A screen of a tab's stack made again in its place from its saved state, as after a rotation or a restored process. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> restore(T screen, TabGroupActivity group) {
        Bundle saved = new Bundle();
        ReflectionHelpers.callInstanceMethod(Activity.class, screen, "onSaveInstanceState", ReflectionHelpers.ClassParameter.from(Bundle.class, saved));
        ActivityController<T> again = Robolectric.buildActivity((Class<T>) screen.getClass(), screen.getIntent());
        ((ShadowActivity) Shadow.extract(again.get())).setParent(group);
        ReflectionHelpers.setField(Activity.class, again.get(), "mParent", group);
        return again.setup(saved);
    }
}
