/*
 * Robolectric test that follows a deep link through the external gateway activity into the eat-out
 * pager. It waits for the tabs and the visible tab's list to load from the StubServer, checks the
 * tab title and the order of shop names, then taps a shop and checks the extras of the shop page
 * intent. setUp resets the server, stores a saved address and a logged-in user in shared
 * preferences, and clears LoginChecker's static instance. The package-visible helpers address,
 * waitUntil and names are also used by the kitchen test in this package.
 */
package com.privalio.ui.eatoutshops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.core.presentation.ui.common.view.util.ViewUtils;
import com.privalio.domain.usecase.SaveAddressUseCase;
import com.privalio.presentation.ui.ExternalGateWayActivity;
import com.privalio.presentation.ui.shop.detail.ShopDetailActivity;
import com.privalio.user.UserInfo;
import com.renrinex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * The eat-out lists opened by their link through the outside router: a tab a theme of the
 * stand-in, opening at the link's theme with the shops riders bring to the address; a shop opens
 * the eat-out shop page.
 */
@RunWith(RobolectricTestRunner.class)
public class EatoutShopsPagerActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // start() followed by reset() makes each test begin from the server's initial state,
        // whatever an earlier test did to it.
        StubServer.start().reset();
        // This must come before any screen is built, because the lists are fetched for the stored
        // address.
        address(37.501, 127.039);
        app.getSharedPreferences(UserInfo.FILE_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean("Key_loginstate", true).putString("Token", "t").putString("Mem_No", "1").commit();
        // ViewUtils and LoginChecker keep the application they were first asked in, an earlier test's: this test's here
        ViewUtils.init(app);
        // Sets the static field named instance to null by reflection. If that field is renamed,
        // getDeclaredField throws NoSuchFieldException and every test here fails in setUp.
        java.lang.reflect.Field instance = com.privalio.util.LoginChecker.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static void address(double lat, double lng) {
        // The address is stored as a JSON string under KEY_ADDRESS. For example, address(37.501,
        // 127.039) stores {"loc_pnt_lat":37.501,"loc_pnt_lng":127.039}, and commit() makes it
        // readable before the next screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences(SaveAddressUseCase.PREFS, Context.MODE_PRIVATE).edit()
                .putString(SaveAddressUseCase.KEY_ADDRESS, "{\"loc_pnt_lat\":" + lat + ",\"loc_pnt_lng\":" + lng + "}").commit();
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times, 25 ms apart (about 5 s), idling the main looper between checks so
        // posted results get delivered. On timeout it returns without error, and the caller's
        // assertions report the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A final idle runs whatever arrived during the last sleep, so the views the caller checks
        // are current even when the condition has only just become true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shop names the list shows, laid out on a tall screen. */
    static List<String> names(RecyclerView list) {
        // Measuring and laying out at a fixed 480×3000 px gives the RecyclerView a size, so that
        // it binds child rows for the short lists these tests load.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.shop_title_tv);
            // Rows without shop_title_tv are skipped, so only shop rows are counted.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    static RecyclerView shownList(View root) {
        ViewPager pager = root.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = pager.getChildAt(i).findViewById(R.id.recyclerView);
            // ViewPager keeps neighbouring pages alive, so the page in view is the child whose
            // left edge equals the pager's scroll offset. A list with one item or fewer counts as
            // not yet loaded.
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1
                    && pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return list;
            }
        }
        // null means no loaded list is in view yet, and callers poll on this.
        return null;
    }

    @Test
    public void theLinkOpensAtItsThemeAndAShopOpensItsPage() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("privalio://./eatoutShops?theme=ONE_PERSON"));
        ExternalGateWayActivity router = Robolectric.buildActivity(ExternalGateWayActivity.class, link).setup().get();
        Intent opened = shadowOf(router).getNextStartedActivity();
        assertEquals(EatoutShopsPagerActivity.class.getName(), opened.getComponent().getClassName());

        EatoutShopsPagerActivity screen = Robolectric.buildActivity(EatoutShopsPagerActivity.class, opened).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // Polls until the pager has all 4 tabs and the page in view holds a loaded list, so the
        // assertions below don't race the load.
        waitUntil(() -> pager.getAdapter().getCount() == 4 && shownList(screen.getWindow().getDecorView()) != null);
        assertEquals(4, pager.getAdapter().getCount());
        // The link's theme=ONE_PERSON query chooses the opening tab, and its title is asserted
        // rather than its index.
        assertEquals("For one", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        RecyclerView list = shownList(screen.getWindow().getDecorView());
        assertNotNull(list);
        // nearest first: Golden Chicken at the address, Han River Jokbal 2.1 km away
        List<String> shown = names(list);
        assertEquals(2, shown.size());
        assertEquals("Golden Chicken", shown.get(0));

        // Adapter position 1 holds Golden Chicken, the first shop title names() found, so position
        // 0 is a row without a shop title.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), page.getComponent().getClassName());
        // The shop page gets ShopDetailExtras under the extraData key, and both its number and its
        // name must match the tapped row.
        ShopDetailActivity.ShopDetailExtras extras = (ShopDetailActivity.ShopDetailExtras) page.getSerializableExtra("extraData");
        assertEquals("1000001", extras.getShopNumber());
        assertEquals("Golden Chicken", extras.getShopName());
        // the notice comes from its own request, which may still be on its way
        View snackbar = screen.findViewById(R.id.eatout_snackbar);
        // waitUntil returns either way, so the next assertion is the one that fails if the notice
        // never becomes visible.
        waitUntil(() -> snackbar.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, snackbar.getVisibility());
    }
}
