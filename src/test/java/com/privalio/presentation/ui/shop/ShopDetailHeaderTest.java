/*
 * Robolectric tests of the shop page headers. ShopDetailHeaderFragment is hosted as a child of the
 * Page fragment and given the shop number as argument shopNumber. Each test waits until its
 * presenter has loaded the shop from StubServer. The tests then check the shown shop data, the
 * media viewer intent, the two order tabs, and the favourite button signed out and signed in.
 * NormalShopDetailHeaderFragment and EatoutShopDetailHeaderFragment are tested on their own with a
 * lambda as their presenter, so no server data is involved.
 */
package com.privalio.presentation.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.privalio.domain.model.shop.info.Shop;
import com.privalio.presentation.ui.shop.detail.contents.viewer.MediaPagerActivity;
import com.privalio.presentation.ui.shop.detail.header.ShopDetailHeaderFragment;
import com.privalio.presentation.ui.shop.detail.header.eatout.EatoutShopDetailHeaderFragment;
import com.privalio.presentation.ui.shop.detail.header.normal.NormalShopDetailHeaderFragment;
import com.privalio.user.UserInfo;
import com.renrinex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.feature.ui.shop.detail.ShopDetailTabListener;
import stubs.server.StubServer;

/** The shop page's header (argument "shopNumber", inside the page that listens to its order tabs), on the stand-in's shops. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailHeaderTest {

    /** The shop page as the header sees it: it records the order tab selected. */
    public static class Page extends Fragment implements ShopDetailTabListener {
        /**
         * Names of the tab callbacks in call order, delivery or takeout; tests read the last
         * entry.
         */
        final List<String> tabs = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A bare FrameLayout with id fragment_container is the only view, so the header can be
            // placed into it with a child transaction.
            FrameLayout layout = new FrameLayout(inflater.getContext());
            layout.setId(R.id.fragment_container);
            return layout;
        }

        @Override public void onDeliveryOrderTabSelected() { tabs.add("delivery"); }
        @Override public void onBaeminorderOrderTabSelected() { tabs.add("takeout"); }
    }

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        // TapGuards is reset before every test so state left by an earlier test's taps does not
        // carry into this one.
        com.renrinex.testing.TapGuards.reset();
    }

    /**
     * Set by each open call, so a test can read the Page that received the tab callbacks of the
     * header it opened.
     */
    private static Page page;

    /**
     * commitNow adds the Page synchronously, so its view and fragment_container exist before the
     * header goes into its child fragment manager. The header is thus nested in a fragment that
     * implements ShopDetailTabListener. The method returns once presenter.shop is set.
     */
    private static ShopDetailHeaderFragment open(long shopNo) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page = new Page();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShopDetailHeaderFragment header = new ShopDetailHeaderFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("shopNumber", shopNo);
        header.setArguments(arguments);
        page.getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, header).commitNow();
        NeoShopDetailTest.await(() -> header.presenter.shop != null);
        return header;
    }

    @Test
    public void headerShowsTheShopOfTheStandIn() {
        ShopDetailHeaderFragment header = open(1000001);

        assertEquals("Golden Chicken", header.headerShopNameTextView.getText().toString());
        assertEquals(View.VISIBLE, header.headerShopImagesLayout.getVisibility());
        assertTrue(header.headerLatestReviewCountTextView.getText().toString().startsWith("Recent reviews"));
        assertEquals("12,000 won", header.deliveryOrderMinOrderPriceValueTextView.getText().toString());
        assertEquals("11:00~23:00", header.deliveryOrderDeliveryTimeTextView.getText().toString());
        assertEquals(View.VISIBLE, header.headerDeliveryOrderTabLayout.getVisibility());
        assertEquals(View.GONE, header.headerOrderInfoTabButtonLayout.getVisibility());   // no takeout
        assertEquals(View.VISIBLE, header.headerCallButtonLayout.getVisibility());
    }

    @Test
    public void aTapOnTheShopPhotoOpensTheMediaViewerOnIt() {
        ShopDetailHeaderFragment header = open(1000001);
        // The image pager gets its pages only after the shop loads, so the test waits for a first
        // child before tapping it.
        NeoShopDetailTest.await(() -> header.headerShopImagesViewPager.getChildCount() > 0);

        header.headerShopImagesViewPager.getChildAt(0).performClick();

        // The started intent is read from the application's shadow. It must carry a
        // MediaPagerActivity.Extra under board_extra whose first media item is the shop logo.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaPagerActivity.class.getName(), started.getComponent().getClassName());
        MediaPagerActivity.Extra extra = started.getParcelableExtra("board_extra");
        assertEquals("http://img.company.example/logo/1000001.png", extra.getMediaDetailModels().get(0).getImgUrl());
    }

    @Test
    public void aShopThatTakesOrdersAheadHasBothOrderTabs() {
        // Shop 1000002 is the shop where the order-info tab button shows next to the delivery tab.
        ShopDetailHeaderFragment header = open(1000002);
        assertEquals(View.VISIBLE, header.headerOrderInfoTabButtonLayout.getVisibility());
        assertEquals(View.VISIBLE, header.headerDeliveryOrderTabLayout.getVisibility());

        // Switching to the takeout tab must show its layout, hide the delivery one, fill in the
        // pickup address and report takeout to the Page.
        header.headerBaeminorderOrderTabButton.performClick();

        assertEquals(View.VISIBLE, header.headerBaeminorderOrderTabLayout.getVisibility());
        assertEquals(View.GONE, header.headerDeliveryOrderTabLayout.getVisibility());
        assertEquals("1-02 Sample-ro, Sample-gu", header.baeminorderOrderLocationGuideAddressTextView.getText().toString());
        assertEquals("takeout", page.tabs.get(page.tabs.size() - 1));
    }

    @Test
    public void withoutSigningInTheFavouriteAsksToSignIn() {
        ShopDetailHeaderFragment header = open(1000001);

        // No login is stored, so the tap must end in an AlertDialog whose message is the
        // token-expired-for-favourite string.
        header.headerZzimButtonLayout.performClick();
        NeoShopDetailTest.await(() -> ShadowDialog.getLatestDialog() != null);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(header.getString(R.string.dialog_message_token_expired_by_favorite_register),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aSignedInMembersFavouriteIsKeptByTheStandIn() {
        // Stores a signed-in state for member 9002 in the UserInfo preferences file, which is the
        // login the rest of the test relies on.
        RuntimeEnvironment.getApplication().getSharedPreferences(UserInfo.FILE_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean("Key_loginstate", true).putString("Mem_No", "9002").putString("Token", "token-9002").commit();
        ShopDetailHeaderFragment header = open(1000001);
        assertEquals(false, header.presenter.isFavorite());

        // The tap must turn isFavorite true. Opening a fresh header afterwards shows that
        // StubServer kept the favourite, not just the first presenter.
        header.headerZzimButtonLayout.performClick();
        NeoShopDetailTest.await(() -> header.presenter.isFavorite());

        // Reset again before the second header opens, so the first tap leaves nothing behind.
        com.renrinex.testing.TapGuards.reset();
        ShopDetailHeaderFragment again = open(1000001);
        assertTrue(again.presenter.isFavorite());
    }

    @Test
    public void theNormalHeaderShowsItsShopOnceTheMenuIsLoadedAndHidesAnEmptyBadgeRow() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NormalShopDetailHeaderFragment header = NormalShopDetailHeaderFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, header).commitNow();
        // The lambda serves as the presenter: it shows a shop named Golden Chicken, with both Shop
        // flags false, through showShopTitle and onShopInfoChanged.
        header.setPresenter(() -> {
            Shop shop = new Shop("Golden Chicken", false, false);
            header.showShopTitle(shop);
            header.onShopInfoChanged(shop);
        });

        // The test relies on onMenuLoaded with no menu leading to the presenter lambda running.
        // With no badges from the flags, the badge row must be GONE and the header offset 0.
        header.onMenuLoaded(null);

        View view = header.getView();
        assertEquals("Golden Chicken", ((TextView) view.findViewById(R.id.shop_detail_header_title_textview)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.shop_detail_header_badges_layout).getVisibility());
        assertEquals(0, header.getHeaderOffset());
    }

    @Test
    public void theEatoutHeaderPagesThroughItsPhotosOrShowsTheDefaultOne() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EatoutShopDetailHeaderFragment header = EatoutShopDetailHeaderFragment.newInstance();
        // The presenter is set before commitNow so it is in place when the view is created. It
        // only asks for the default image, so hasHeaderImages starts false.
        header.setPresenter(() -> header.showDefaultHeaderImage());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, header).commitNow();
        assertEquals(false, header.hasHeaderImages());

        // Two image addresses must give an adapter count of 2.
        header.showHeaderImages(Arrays.asList("http://img.company.example/shop/1.jpg", "http://img.company.example/shop/2.jpg"));
        androidx.viewpager.widget.ViewPager pager = header.getView().findViewById(R.id.header_images_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());   // opens on the middle page
    }

}
