/*
 * Opens the member's review list in two ways: from the review row of the my-page fragment, and
 * from MyReviewActivity.createIntent. setUp writes a logged-in member to UserInfo's shared
 * preferences before either. The list loads asynchronously, so waitUntil pumps the main looper
 * until the adapter reaches a given count or the fail view appears. summary then measures and lays
 * out the RecyclerView by hand so its rows exist to be read. The first test follows the list into
 * a delete confirmed in an AlertDialog, and the second changes the member's id so the load fails.
 */
package com.privalio.presentation.ui.review.manage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.presentation.ui.common.CommonFragmentActivity;
import com.privalio.ui.mybaemin.MyPrivalioFragment;
import com.privalio.user.UserInfo;
import com.renrinex.R;
import com.renrinex.testing.TapGuards;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/** The member's reviews, opened by my page's review row, against the stand-in: the count, each review, a delete. */
@RunWith(RobolectricTestRunner.class)
public class MyReviewActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // start() hands back the shared server, and reset clears its recorded requests before each
        // test.
        StubServer.start().reset();
        TapGuards.reset();
        // commit() writes synchronously, so the login state, member number, token and id are in
        // place before any activity reads them.
        app.getSharedPreferences(UserInfo.FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean("Key_loginstate", true)
                .putString("Mem_No", "9001").putString("Token", "token-9001").putString("userId", "kim@example.com").commit();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // The looper is idled before each sleep and once more after the loop, so an update posted
        // just as the condition turned true still runs before the assertions.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String summary(MyReviewActivity screen) {
        RecyclerView list = screen.recyclerView;
        // Exact 480 by 3000 specs give the list a fixed size, large enough for the header and both
        // review rows to be attached as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        // Child 0 is the header row that holds the count text. Before any row is laid out the
        // method returns an empty string instead of throwing.
        return list.getChildCount() == 0 ? "" : ((TextView) list.getChildAt(0).findViewById(R.id.myReviewCountTextView)).getText().toString();
    }

    @Test
    public void myPagesReviewRowListsTheMembersReviewsAndOneIsDeleted() throws Exception {
        Intent myPage = new Intent(app, CommonFragmentActivity.class).putExtra("FRAGMENT_CLASS", MyPrivalioFragment.class);
        CommonFragmentActivity host = Robolectric.buildActivity(CommonFragmentActivity.class, myPage).setup().get();
        // My page starts the event popup when it opens. Taking that intent off first makes the
        // next getNextStartedActivity call return the one the review row starts.
        shadowOf(host).getNextStartedActivity(); // the event popup
        host.findViewById(R.id.myReviewButtonLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(MyReviewActivity.class.getName(), opened.getComponent().getClassName());

        MyReviewActivity screen = Robolectric.buildActivity(MyReviewActivity.class, opened).setup().get();
        // Three items means the header row plus two reviews. After the delete the count drops to
        // two.
        waitUntil(() -> screen.adapter.getItemCount() == 3);
        assertEquals("2 reviews written", summary(screen));
        RecyclerView list = screen.recyclerView;
        // Child 1 is the first review row, just under the header.
        assertEquals("Golden Chicken", ((TextView) list.getChildAt(1).findViewById(R.id.shop_name_textview)).getText().toString());

        list.getChildAt(1).findViewById(R.id.delete_button).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing the positive button of the confirm dialog sends the delete. The list then
        // reloads down to one review.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> screen.adapter.getItemCount() == 2);

        assertEquals("1 reviews written", summary(screen));
        // After the delete the remaining review moves up into row 1, and the header text drops to
        // one.
        assertEquals("Seoul Pizza", ((TextView) list.getChildAt(1).findViewById(R.id.shop_name_textview)).getText().toString());
        // Exactly one "shop/review_del" request was recorded for the single confirmed delete.
        assertEquals(1, StubServer.start().requests("shop/review_del").size());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLoadThatFailsShowsTheRetryView() throws Exception {
        // Only the userId is replaced; the rest of the login from setUp stays. The test expects
        // the review load for this id to fail.
        app.getSharedPreferences(UserInfo.FILE_NAME, Context.MODE_PRIVATE).edit().putString("userId", "nobody@example.com").commit();
        MyReviewActivity screen = Robolectric.buildActivity(MyReviewActivity.class, MyReviewActivity.createIntent(app)).setup().get();
        waitUntil(() -> screen.dataLoadingFailView.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, screen.dataLoadingFailView.getVisibility());
        // After a failed load the progress bar is gone and only the retry view is shown.
        assertEquals(View.GONE, screen.progressBar.getVisibility());
    }
}
