/*
 * Robolectric test that seeds the application's category list with two categories, opens the
 * franchise main screen and waits for its pager's list to fill. It taps the single franchise and
 * checks the shop id passed in the started intent. It then builds the franchise screen from that
 * intent, switches its pager to the second tab and waits for two shops. listIn serves both screens
 * by choosing the pager id from the sign of its pageIndex argument.
 */
package com.privalio.ui.franchise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.galradex.json.main.CategoryItem;
import com.privalio.extra.ShopIntentData;
import com.privalio.ui.franchise.main.FranchiseMainActivity;
import com.privalio.ui.franchise.shop.FranchiseShopActivity;
import com.renrinex.BDApplication;
import com.renrinex.R;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Franchises by category; a franchise opens its screen, whose second tab lists its shops nearest first. */
@RunWith(RobolectricTestRunner.class)
public class FranchiseMainActivityTest {

    /**
     * A negative pageIndex picks the main screen's pager and any other value the franchise
     * screen's pager. It polls up to 300 × 20 ms, about 6 s, until a franchise_listview holds at
     * least rows items, and may return null or a shorter list on timeout.
     */
    private static ListView listIn(Activity activity, int pageIndex, int rows) throws InterruptedException {
        ListView list = null;
        for (int i = 0; i < 300 && (list == null || list.getAdapter().getCount() < rows); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            ViewPager pager = activity.findViewById(pageIndex < 0 ? R.id.franchise_main_pager : R.id.franchise_shop_viewpager);
            // While the pager has no children, no page is inflated yet, so the list stays null and
            // polling continues.
            list = pager.getChildCount() == 0 ? null : pager.findViewById(R.id.franchise_listview);
        }
        return list;
    }

    @Test
    public void aCategorysFranchiseOpensWithItsShops() throws InterruptedException {
        BDApplication app = (BDApplication) RuntimeEnvironment.getApplication();
        CategoryItem pizza = new CategoryItem();
        pizza.put("3", "Pizza", "pizza");
        CategoryItem chicken = new CategoryItem();
        chicken.put("1", "Chicken", "chicken");
        // The categories are set before the activity is built, so the screen starts with these
        // two.
        app.setCategoryInfoData(Arrays.asList(pizza, chicken));
        FranchiseMainActivity main = Robolectric.buildActivity(FranchiseMainActivity.class,
                new Intent(app, FranchiseMainActivity.class)).setup().get();

        ListView franchises = listIn(main, -1, 1);
        assertEquals(1, franchises.getAdapter().getCount());
        assertEquals("Seoul Pizza", franchises.getAdapter().getItem(0));
        // performItemClick with a null view and position 0 calls the list's item click listener
        // for the first row.
        franchises.performItemClick(null, 0, 0);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(FranchiseShopActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("501", ((ShopIntentData) opened.getSerializableExtra("extraData")).getShopId());

        FranchiseShopActivity franchise = Robolectric.buildActivity(FranchiseShopActivity.class, opened).setup().get();
        ((ViewPager) franchise.findViewById(R.id.franchise_shop_viewpager)).setCurrentItem(1);
        ListView shops = listIn(franchise, 1, 2);
        assertEquals(2, shops.getAdapter().getCount());
        assertEquals("Seoul Pizza", shops.getAdapter().getItem(0));
    }
}
