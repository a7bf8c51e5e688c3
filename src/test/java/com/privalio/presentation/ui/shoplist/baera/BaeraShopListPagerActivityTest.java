/*
 * These tests run BaeraShopListPagerActivity against StubServer. The first starts HomeActivity on
 * the BAERA service tab, taps a category and checks the link intent it starts. It then builds the
 * pager activity from that intent, waits for the category page and the operating snackbar, and
 * checks the banner row, the shop rows and the shop detail intent from a tap. The second opens the
 * pager with an extra for a category that has no shops and expects the page's empty view instead
 * of its list.
 */
package com.privalio.presentation.ui.shoplist.baera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privalio.presentation.ui.home.HomeActivity;
import com.privalio.presentation.ui.shop.ShopDetailActivity;
import com.privalio.presentation.ui.shoplist.baera.page.BaeraShopListFragment;
import com.privalio.presentation.widget.PrivalioBannerView;
import com.renrinex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import app.main.navigation.shop.ShopNavigator;
import core.app.model.ServiceTabType;
import stubs.server.StubServer;

/**
 * The riders' shop lists, as the program opens them: a home category on the riders' tab opens
 * the riders' lists on that category (privalio://./baeraShopList?...) with the shops the riders deliver
 * under their banners, and their operating notice; a shop opens its page. A category without such shops shows the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class BaeraShopListPagerActivityTest {

    @Before
    public void setUp() throws Exception {
        // The server state and tap guards are reset per test, so nothing from an earlier test's
        // answers or clicks carries over.
        StubServer.start().reset();
        com.renrinex.testing.TapGuards.reset();
    }

    /**
     * This runs up to 200 passes of 25 ms, about 5 s, idling the main looper each time; it returns
     * without failing and leaves the check to the assertions after it.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The result is null while the fragment at that index has not been made yet, so callers check
     * it first.
     */
    private static BaeraShopListFragment page(BaeraShopListPagerActivity activity, int index) {
        return activity.pagerAdapter.fragments.get(index);
    }

    @Test
    public void aHomeCategoryOnTheRidersTabOpensTheRidersShopsAndAShopOpensItsPage() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication(), ServiceTabType.BAERA, null)).setup();
        RecyclerView sections = home.get().findViewById(R.id.homeSectionsRecyclerView);
        // Sections come from the server, so this waits for the first one before reaching into it.
        waitFor(() -> sections.getChildCount() > 0);
        RecyclerView categories = sections.getChildAt(0).findViewById(R.id.home_category_section_text_only_recyclerview);
        // measure(0, 0) passes UNSPECIFIED specs of size 0, so the list sizes to its content; the
        // layout that follows creates its children.
        categories.measure(0, 0);
        categories.layout(0, 0, 480, 800);
        categories.getChildAt(2).performClick();   // Pizza
        shadowOf(Looper.getMainLooper()).idle();
        Intent link = shadowOf(home.get()).getNextStartedActivity();
        // The category number and title travel as query parameters, and the link resolves to the
        // pager activity.
        assertEquals(Uri.parse("privalio://./baeraShopList?shopList_category=3&shopList_title=Pizza"), link.getData());
        assertEquals(BaeraShopListPagerActivity.class.getName(), link.getComponent().getClassName());

        // The pager is built from the recorded link, so it gets exactly the data that the home tap
        // produced.
        ActivityController<BaeraShopListPagerActivity> controller = Robolectric.buildActivity(BaeraShopListPagerActivity.class, link).setup();
        BaeraShopListPagerActivity activity = controller.get();
        // This waits both for page 2 to hold shop items and for the operating snackbar to report
        // dismissed.
        waitFor(() -> page(activity, 2) != null && page(activity, 2).adapter != null && page(activity, 2).adapter.getItemCount() > 0
                && activity.deliveryOperationSnackbar.dismissed);
        // Category 3 again lands on page index 2.
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals("Pizza", String.valueOf(activity.pagerAdapter.getPageTitle(2)));
        assertEquals("Riders deliver until 22:00", activity.deliveryOperationSnackbar.titleTextView.getText().toString());
        RecyclerView grid = page(activity, 2).recyclerView;
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 1600);
        assertEquals(3, grid.getAdapter().getItemCount());   // the riders' banners, two pizza shops
        PrivalioBannerView banners = grid.getChildAt(0).findViewById(R.id.bannerView);
        // The banner row holds a single banner.
        assertEquals(1, banners.getAdapter().getCount());
        TextView name = grid.getChildAt(1).findViewById(R.id.shop_grid_name_textview);
        assertTrue(name.getText().toString(), name.getText().toString().startsWith("Seoul Pizza"));

        grid.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopNavigator.SHOP_DETAIL_SCREEN, next.getComponent().getClassName());
        String shopNo = ((ShopDetailActivity.ShopDetailExtra) next.getSerializableExtra(ShopNavigator.EXTRA_DATA)).getShopNo();
        // The tapped row may belong to either of two shops, so both numbers are accepted.
        assertTrue(shopNo, shopNo.equals("1000002") || shopNo.equals("1000005"));
        // Both activities are ended, first the pager and then the home activity that opened it.
        controller.pause().stop().destroy();
        home.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCategoryWithoutRidersShopsShowsTheEmptyView() throws Exception {
        // Category "4" maps to page index 3.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaeraShopListPagerActivity.class)
                .putExtra("com.privalio.EXTRA", new BaeraShopListPagerActivity.ShopListExtra("4", "Jokbal"));
        ActivityController<BaeraShopListPagerActivity> controller = Robolectric.buildActivity(BaeraShopListPagerActivity.class, intent).setup();
        BaeraShopListPagerActivity activity = controller.get();
        // This waits until the page has swapped its list for the empty view, with both
        // visibilities settled.
        waitFor(() -> page(activity, 3) != null && page(activity, 3).dataEmptyView.getVisibility() == View.VISIBLE
                && page(activity, 3).recyclerView.getVisibility() == View.GONE);
        assertEquals(3, activity.viewPager.getCurrentItem());
        assertEquals(View.GONE, page(activity, 3).recyclerView.getVisibility());
        assertEquals(View.VISIBLE, page(activity, 3).dataEmptyView.getVisibility());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
