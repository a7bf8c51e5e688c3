/*
 * Tests ShopRankingPagerActivity. open() seeds two categories into the BDApplication before the
 * activity is built, and the activity makes one pager tab per category. firstPage() then polls for
 * the first RankingPageFragment's list to fill. One test checks the tabs and the order of the
 * first page's shops. The other pauses the activity, posts a LocationChangedEvent on the default
 * EventBus, and checks that the activity holds the reload until it resumes.
 */
package com.privalio.ui.mytown.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.galradex.json.main.CategoryItem;
import com.privalio.domain.event.LocationChangedEvent;
import com.privalio.model.shop.RankingShop;
import com.renrinex.BDApplication;
import com.renrinex.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** The neighbourhood ranking: a tab a category, its shops most called first; a move while hidden reloads on return. */
@RunWith(RobolectricTestRunner.class)
public class ShopRankingPagerActivityTest {

    private ActivityController<ShopRankingPagerActivity> open() {
        BDApplication app = (BDApplication) RuntimeEnvironment.getApplication();
        CategoryItem chicken = new CategoryItem();
        chicken.put("1", "Chicken", "chicken");
        CategoryItem pizza = new CategoryItem();
        pizza.put("3", "Pizza", "pizza");
        // Must be set before buildActivity, because the tabs are made from this list when the
        // activity is created; here that gives two tabs, Chicken and Pizza.
        app.setCategoryInfoData(Arrays.asList(chicken, pizza));
        return Robolectric.buildActivity(ShopRankingPagerActivity.class,
                new Intent(app, ShopRankingPagerActivity.class)).setup();
    }

    /**
     * Polls up to 300 times at 20 ms for the first RankingPageFragment in the fragment manager. It
     * looks the list up again on each pass, since the page's view and adapter come after the pager
     * creates it.
     */
    private ListView firstPage(ShopRankingPagerActivity activity) throws InterruptedException {
        ListView list = null;
        for (int i = 0; i < 300 && (list == null || list.getAdapter().getCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            list = ((RankingPageFragment) activity.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof RankingPageFragment).findFirst().get())
                    .getView().findViewById(R.id.neighborhood_ranking_page_listview);
        }
        return list;
    }

    @Test
    public void eachCategoryIsATabAndItsShopsAreRanked() throws InterruptedException {
        ShopRankingPagerActivity activity = open().get();

        ListView list = firstPage(activity);

        assertEquals(2, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.neighborhood_ranking_pager)).getAdapter().getCount());
        assertEquals(2, list.getAdapter().getCount());
        // The first tab's shops arrive in rank order, Golden Chicken ahead of Night Chicken.
        assertEquals("Golden Chicken", ((RankingShop) list.getAdapter().getItem(0)).getShopName());
        assertEquals("Night Chicken", ((RankingShop) list.getAdapter().getItem(1)).getShopName());
    }

    @Test
    public void aMoveWhileHiddenWaitsForTheReturn() throws InterruptedException {
        ActivityController<ShopRankingPagerActivity> controller = open();
        firstPage(controller.get());
        // Pausing first means the location event below reaches a hidden activity, so it can only
        // be recorded, not acted on.
        controller.pause();

        EventBus.getDefault().post(new LocationChangedEvent(true));
        assertTrue(controller.get().isReloadPending());

        // Resuming runs the pending reload, and after the drain the flag is cleared.
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, controller.get().isReloadPending());
        // Takes the activity to destroyed so it does not linger into the next test after having
        // received events from the process-wide EventBus.
        controller.pause().stop().destroy();
    }
}
