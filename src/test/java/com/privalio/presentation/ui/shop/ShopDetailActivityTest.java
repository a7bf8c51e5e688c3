package com.privalio.presentation.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.privalio.api.model.menu.detail.item.MenuOption;
import com.privalio.api.model.menu.detail.item.MenuOption2;
import com.privalio.database.CartDatabase;
import com.privalio.presentation.ui.cart.CartActivity;
import com.privalio.presentation.ui.shop.detail.ShopDetailFragment;
import com.privalio.presentation.ui.shop.detail.contents.info.model.BasicInfoItem;
import com.privalio.presentation.ui.shop.detail.contents.menu.model.FoodGroupItem;
import com.privalio.presentation.ui.shop.detail.contents.menu.model.FoodItem;
import com.privalio.presentation.ui.shop.detail.contents.review.past.ShopReviewPastListActivity;
import com.privalio.presentation.ui.shop.detail.contents.review.model.Review;
import com.privalio.presentation.ui.shop.detail.header.ShopDetailHeaderFragment;
import com.privalio.presentation.ui.web.IdentificationWebActivity;
import com.privalio.ui.menu.MenuDetailActivity;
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

import java.util.Collections;
import java.util.List;

import app.core.common.db.HistoryDao;
import app.core.common.db.entity.HistoryEntity;
import app.core.feature.di.component.AppComponentImpl;
import app.core.feature.ui.shop.detail.contents.info.ShopDetailInfoFragment;
import app.core.util.ShopCallHelper;
import app.core.feature.ui.shop.detail.contents.review.ShopDetailReviewFragment;
import app.core.feature.ui.popup.scene.PopupScene;
import stubs.server.StubServer;

/** The shop page opened by its link, on the stand-in's shop: name, menu, info and review rows, the cart bar. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {

    /**
     * Opened on the application context and cleared in setUp, so cart rows from one test never
     * reach the next test's cart bar.
     */
    private CartDatabase cart;

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        cart = new CartDatabase(RuntimeEnvironment.getApplication());
        cart.clear();
    }

    @After
    public void tearDown() {
        // Runs any tasks still posted on the main thread before the database is closed under them.
        shadowOf(Looper.getMainLooper()).idle();
        cart.close();
    }

    /**
     * Starts the activity with an ACTION_VIEW intent for the link. It then waits until three
     * things hold: the fragment tagged ShopDetailFragment.TAG exists, its content adapter is set,
     * and the first content tab (the menu) has at least one item. The one-element array lets the
     * lambda store the fragment it found, since a lambda cannot assign a local variable.
     */
    private static ShopDetailFragment open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ActivityController<ShopDetailActivity> controller = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup();
        ShopDetailActivity activity = controller.get();
        ShopDetailFragment[] page = {null};
        NeoShopDetailTest.await(() -> (page[0] = (ShopDetailFragment) activity.getSupportFragmentManager().findFragmentByTag(ShopDetailFragment.TAG)) != null
                && page[0].contentAdapter != null && !page[0].contentAdapter.getContentFragment(0).presenter.getItems().isEmpty());
        // Measuring and laying out the decor view at exactly 1080 by 1920 gives the RecyclerViews
        // a height, so they create view holders for visible rows. Without it
        // findViewHolderForAdapterPosition has no holders to return and view heights stay zero.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        return page[0];
    }

    @Test
    public void theLinkOpensTheShopWithItsMenuInfoAndReviews() {
        ShopDetailFragment page = open("privalio://./shopDetail?shopDetail_shopNo=1000001");

        // getNextStartedActivity hands out started intents in order and removes each one it
        // returns. The popup intent therefore has to be taken first, or the menu click below would
        // read it instead.
        assertEquals(PopupScene.ShopDetail.INSTANCE, shadowOf(page.requireActivity()).getNextStartedActivity().getSerializableExtra("popup_scene"));   // the scene's event popup
        assertEquals("Golden Chicken", page.actionsToolbar.getTitleTextView().getText().toString());
        List<Object> menu = page.contentAdapter.getContentFragment(0).presenter.getItems();
        // Row 0 of the menu is the group header and row 1 its first food, so the list's view
        // holder at adapter position 1 must show the same food name.
        assertEquals("Main", ((FoodGroupItem) menu.get(0)).getName());
        assertEquals("Fried chicken", ((FoodItem) menu.get(1)).getName());
        RecyclerView menuList = page.contentAdapter.getContentFragment(0).mContentRecyclerView;
        assertEquals("Fried chicken", ((TextView) menuList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.food_name_textview)).getText().toString());
        // Clicking that row must start MenuDetailActivity with a MenuDetailExtra under the key
        // menu_detail carrying menu number 1.
        menuList.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent menuPage = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(MenuDetailActivity.class.getName(), menuPage.getComponent().getClassName());
        assertEquals(1L, ((MenuDetailActivity.MenuDetailExtra) menuPage.getParcelableExtra("menu_detail")).getMenuNumber());

        assertTrue(page.contentAdapter.getContentFragment(1) instanceof ShopDetailInfoFragment);
        // The info tab at index 1 must hold a BasicInfoItem whose content is the shop's address;
        // other rows may come before it.
        assertTrue(page.contentAdapter.getContentFragment(1).presenter.getItems().stream().anyMatch(row ->
                row instanceof BasicInfoItem && "1-01 Sample-ro, Sample-gu".equals(((BasicInfoItem) row).getContent())));
        ShopDetailReviewFragment reviews = (ShopDetailReviewFragment) page.contentAdapter.getContentFragment(2);
        // The test expects a Review at position 1 of the review tab's items and checks its
        // nickname.
        Review newest = (Review) reviews.presenter.getItems().get(1);
        assertEquals("lee", newest.getNickname());
        // the tab's last row, past reviews, opens that screen of this shop
        RecyclerView.Adapter rows = reviews.mContentRecyclerView.getAdapter();
        // The last row may lie below the 1920 px laid-out area, so its holder is created and bound
        // directly from the adapter instead of being looked up in the list.
        RecyclerView.ViewHolder past = rows.createViewHolder(reviews.mContentRecyclerView, rows.getItemViewType(rows.getItemCount() - 1));
        rows.bindViewHolder(past, rows.getItemCount() - 1);
        past.itemView.findViewById(R.id.review_load_more_button).performClick();
        Intent pastReviews = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(ShopReviewPastListActivity.class.getName(), pastReviews.getComponent().getClassName());
        // The past-review screen gets the shop number as a long extra named shopId; 0 is only the
        // default returned if that extra were absent.
        assertEquals(1000001L, pastReviews.getLongExtra("shopId", 0));
    }

    @Test
    public void whatWasPutInTheCartShowsOnTheBarWhichOpensTheCart() {
        // Gson builds the option models from JSON using the API field names, setting only the
        // group name, the option name and its price.
        MenuOption size = new Gson().fromJson("{\"Shop_Food_Price_Grp_Nm\":\"Size\"}", MenuOption.class);
        MenuOption2 regular = new Gson().fromJson("{\"Food_Price_Nm\":\"Regular\",\"Food_Price\":\"16000\"}", MenuOption2.class);
        // Adds one cart row for shop 1000001, menu 1, quantity 2, with one option group holding
        // one chosen option. The bar below is awaited until its count reads 2.
        cart.insertCartItem("1000001", 1, "Fried chicken", 2, Collections.singletonList(size),
                Collections.singletonList(Collections.singletonList(regular)), null, false);

        ShopDetailFragment page = open("privalio://./shopDetail?shopDetail_shopNo=1000001");
        NeoShopDetailTest.await(() -> "2".equals(page.floatingCartView.mCountView.getText().toString()));

        assertEquals(View.VISIBLE, page.floatingCartView.getVisibility());
        // A height below a quarter of the page height shows that the view measured is the small
        // bar, not a layout filling the page.
        assertTrue(page.floatingCartView.getHeight() < page.getView().getHeight() / 4);   // the bar, not the page under it
        page.floatingCartView.backgroundCircle.performClick();
        Intent started = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), started.getComponent().getClassName());
    }

    /** The header's call button on the page: each call dials and counts, the call log goes at most once in three hours a shop. */
    @Test
    public void aCallIsLoggedAtMostOnceInThreeHoursAShop() throws Exception {
        // Keeps the started server so the test can count the shop/call and log_call_ requests it
        // received.
        StubServer server = StubServer.start();
        ShopDetailFragment page = open("privalio://./shopDetail?shopDetail_shopNo=1000001");
        ShopDetailHeaderFragment header = (ShopDetailHeaderFragment) page.headerFragment;
        NeoShopDetailTest.await(() -> header.presenter.shop != null);
        // Reaches the application's own history DAO through its AppComponentImpl, so the test
        // reads and writes the same records the call code checks.
        HistoryDao history = ((AppComponentImpl) BDApplication.instance.appComponent).historyDatabaseProvider.get().database.historyDao();
        // ShopCallHelper is a singleton whose flag outlives a test; clearing it gives the first
        // click the same cleared state the awaits below look for.
        ShopCallHelper.getInstance().callRequested = false;

        header.headerCallButtonLayout.performClick();
        // The first click must send one shop/call request, clear callRequested again and leave a
        // history record for shop 1000001 under call.
        NeoShopDetailTest.await(() -> server.requests("shop/call").size() == 1 && !ShopCallHelper.getInstance().callRequested
                && history.find("1000001", "call") != null);
        header.headerCallButtonLayout.performClick();
        // A second click within three hours sends another shop/call request but no second
        // log_call_ request.
        NeoShopDetailTest.await(() -> server.requests("shop/call").size() == 2 && !ShopCallHelper.getInstance().callRequested);
        assertEquals(1, server.requests("log_call_").size());

        // the last logged call three hours and a second ago: the next call is logged again
        history.save(new HistoryEntity("1000001", "call", String.valueOf(System.currentTimeMillis() - 10_801_000L)));
        // Three hours are 10,800,000 ms, and the saved time is 1,000 ms older still. This click
        // therefore falls outside the window, and log_call_ reaches two requests.
        header.headerCallButtonLayout.performClick();
        NeoShopDetailTest.await(() -> server.requests("log_call_").size() == 2);
        assertEquals(2, server.requests("log_call_").size());
    }

    /** The adult check: the page opens the identification page for adults. */
    @Test
    public void theAdultCheckOpensTheIdentificationPage() {
        ShopDetailFragment page = open("privalio://./shopDetail?shopDetail_shopNo=1000001");

        // Calls startIdentification directly with the two values; the test only checks that
        // IdentificationWebActivity is the next activity started.
        page.startIdentification("ci", "di");

        Intent started = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(IdentificationWebActivity.class.getName(), started.getComponent().getClassName());
    }
}
