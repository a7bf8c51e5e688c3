/*
 * Follows the review screen from the app's link to the eat-out shop page, and checks that a
 * recreated ReviewCreateActivity keeps its write step. Navigator.open turns the link into an
 * intent for ReviewCreateActivity, which loads the shop's name from StubServer as its title. A
 * submitted review is posted, the screen finishes, and it starts ShopDetailActivity with
 * ShopDetailExtras. The tests wait with EatoutShopDetailActivityTest.await, and setUp logs a
 * member in through UserInfo's preferences before any screen is built.
 */
package com.privalio.presentation.ui.reviewwrite.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.core.presentation.ui.common.view.util.ViewUtils;

import com.privalio.presentation.ui.reviewwrite.write.ReviewWriteFragment;
import com.privalio.presentation.ui.shop.detail.EatoutShopDetailActivityTest;
import com.privalio.presentation.ui.shop.detail.ShopDetailActivity;
import com.privalio.ui.Navigator;
import com.privalio.user.UserInfo;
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

import stubs.server.StubServer;

/** The review screen opened by the app's link; a review posted goes on to the eat-out shop page. */
@RunWith(RobolectricTestRunner.class)
public class ReviewCreateActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
        Application app = RuntimeEnvironment.getApplication();
        // ViewUtils is set up with the application before any screen needs it.
        ViewUtils.init(app);
        app.getSharedPreferences(UserInfo.FILE_NAME, Context.MODE_PRIVATE).edit().clear()
                .putBoolean("Key_loginstate", true).putString("Mem_No", "9001").putString("Token", "token-9001")
                .putString("Key_usernick", "kim").putString("userId", "kim@example.com").putString("securityKey", "sk-9001").commit();
    }

    @After
    public void tearDown() {
        // Runs any main-looper work still pending from the test, so it cannot spill into the next
        // test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theLinkOpensTheReviewOfTheShopWhichGoesOnToTheShopPage() {
        // A plain activity is enough to host the link navigation and record the intent it starts.
        Activity orders = Robolectric.buildActivity(Activity.class).setup().get();
        // open returns true when the link was handled.
        assertTrue(Navigator.open(orders, Uri.parse("privalio://./reviewWrite?reviewWrite_shopNo=1000001")));
        Intent link = shadowOf(orders).getNextStartedActivity();
        assertEquals(ReviewCreateActivity.class.getName(), link.getComponent().getClassName());

        ReviewCreateActivity screen = Robolectric.buildActivity(ReviewCreateActivity.class, link).setup().get();
        // The title comes from an asynchronous load, so the test waits until it matches.
        EatoutShopDetailActivityTest.await(() -> "Golden Chicken".equals(screen.getReviewTitle()));
        assertEquals("Golden Chicken", screen.getToolbar().getTitleTextView().getText().toString());

        // Called directly, with rating 5 and empty tag and photo lists, without going through the
        // write fragment's views.
        screen.onReviewSubmitted(5, "Crispy and hot, as always.", Collections.emptyList(), Collections.emptyList());
        Intent[] next = {null};
        // The lambda cannot assign a local variable, so the started intent is captured in a
        // one-element array once await sees it.
        EatoutShopDetailActivityTest.await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);

        // The shop number from the link's query goes to the server as the "shop" parameter.
        assertEquals("1000001", server.requests("shop/review_reg").get(0).param("shop"));
        assertTrue(screen.isFinishing());
        ShopDetailActivity.ShopDetailExtras extras = (ShopDetailActivity.ShopDetailExtras) next[0].getSerializableExtra("extraData");
        assertEquals("1000001", extras.getShopNumber());
        assertEquals("Golden Chicken", extras.getShopName());
        // The shop page is opened on tab index 2, and the extras mark the shop as bookmarked.
        assertEquals(2, extras.getTabIndex());
        assertTrue(extras.isBookmarked());
        ShopDetailActivity page = Robolectric.buildActivity(ShopDetailActivity.class, next[0]).setup().get();
        // EatoutShopDetailActivityTest.open gives access to the page's actions toolbar, which must
        // show the same shop name.
        assertEquals("Golden Chicken", EatoutShopDetailActivityTest.open(page).actionsToolbar.getTitleTextView().getText().toString());
    }

    @Test
    public void aRecreatedScreenKeepsTheWriteStep() {
        // Here the intent is built directly with the link as its data, without Navigator.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), ReviewCreateActivity.class)
                .setData(Uri.parse("privalio://./reviewWrite?reviewWrite_shopNo=1000001"));
        ActivityController<ReviewCreateActivity> controller = Robolectric.buildActivity(ReviewCreateActivity.class, link).setup();
        ReviewCreateActivity screen = controller.get();
        EatoutShopDetailActivityTest.await(() -> "Golden Chicken".equals(screen.getReviewTitle()));
        // Passes the title view and the rating bar as if rating had finished, which moves the
        // screen on to its write step.
        screen.onRatingFinished(screen.findViewById(R.id.review_create_title_textview), screen.findViewById(R.id.rating_bar));
        shadowOf(Looper.getMainLooper()).idle();

        // recreate() destroys the activity and builds a new one from saved state. The write
        // fragment must come back under the "review_writing_fragment" tag.
        ReviewCreateActivity again = controller.recreate().get();
        EatoutShopDetailActivityTest.await(() -> "Golden Chicken".equals(again.getReviewTitle()));
        Fragment write = again.getSupportFragmentManager().findFragmentByTag("review_writing_fragment");
        assertTrue(write instanceof ReviewWriteFragment && write.isAdded());
        // Full alpha, checked with a delta of 0, means the menu text button is still shown at full
        // strength after recreation.
        assertEquals(1.0f, again.getToolbar().getMenuTextButton().getAlpha(), 0f);
    }
}
