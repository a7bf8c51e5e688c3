/*
 * A Robolectric check that opens ShopRankingPagerActivity from a plain intent, reads the first
 * tab's title and the ranked list, and follows a tapped row to the shop detail intent. It lays the
 * whole window out at phone size so the list receives real height below the toolbar and tabs.
 */
package com.privalio.presentation.ui.shopranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privalio.presentation.ui.shop.ShopDetailActivity;
import com.renrinex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.main.navigation.shop.ShopNavigator;
import stubs.server.StubServer;

/**
 * Ranking, opened by its intent: a tab per stand-in category, the first category's shops
 * ranked; a tapped shop opens the shop page with that shop's number.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopRankingPagerActivityTest {

    @Test
    public void showsCategoriesAndRankedShopsAndOpensTappedShop() throws Exception {
        // This class has no @Before, so the reset happens here, before the activity starts
        // loading.
        StubServer.start().reset();
        ActivityController<ShopRankingPagerActivity> controller = Robolectric.buildActivity(ShopRankingPagerActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ShopRankingPagerActivity.class)).setup();
        ShopRankingPagerActivity activity = controller.get();
        // A single idle drains the work that setup posted before the pager and list are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Chicken", String.valueOf(activity.pagerAdapter.getPageTitle(0)));
        View root = activity.getWindow().getDecorView();   // a phone's screen: the list gets the room under the toolbar and tabs
        // Measuring the decor view at exactly 1080x1920 and laying it out places the whole
        // hierarchy. The height check that follows shows the list was left room, and only after
        // layout does it have child rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        RecyclerView list = activity.findViewById(R.id.shops_recyclerview);
        assertTrue(list.getHeight() > 0);
        // Reads the row at index 1, which must be "Night Chicken".
        TextView name = list.getChildAt(1).findViewById(R.id.ranking_name_textview);
        assertEquals("Night Chicken", name.getText().toString());

        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopNavigator.SHOP_DETAIL_SCREEN, next.getComponent().getClassName());
        // The extra must carry the number of the row that was tapped.
        assertEquals("1000006", ((ShopDetailActivity.ShopDetailExtra) next.getSerializableExtra(ShopNavigator.EXTRA_DATA)).getShopNo());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
