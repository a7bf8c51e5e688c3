package com.renrinex;

import static com.renrinex.AppTestSupport.*;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galradex.main.TabGroupActivity;
import com.renrinex.group2.PreferablesShopMain;
import com.renrinex.group3.Baro_shoppingbox;
import com.renrinex.group4.TabMain4;
import com.renrinex.group5.TabMain5;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** Jobs 11-14: the other four tabs open their first screens, as a tap on the tab bar does. */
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

        TabGroupActivity more = tab(main, 5);
        Activity moreHome = top(more);
        assertTrue(moreHome instanceof TabMain5);
        assertTrue(MainActivity.tabHost.getTag().equals(4));
    }
}
