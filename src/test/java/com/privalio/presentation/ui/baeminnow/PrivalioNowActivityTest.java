/*
 * Exercises PrivalioNowActivity against the StubServer. Its RecyclerView loads live orders and
 * history groups, and a failed load shows a message that retries when tapped.
 * PrivalioNowRepository.parse is also checked directly on a JSON literal. start opens the activity
 * with FROM "home", which the request carries as its from parameter. waitFor polls the main looper
 * because loading completes off the main thread.
 */
package com.privalio.presentation.ui.baeminnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privalio.presentation.ui.baeminnow.model.PrivalioNowHistoryGroupMessageDisplayModel;
import com.privalio.presentation.ui.baeminnow.model.PrivalioNowLiveOrderAlarmMessageDisplayModel;
import com.renrinex.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PrivalioNowActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Resetting before each test makes requests("now/messages").get(0) the request this test
        // sent.
        server.reset();
    }

    private static PrivalioNowActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivalioNowActivity.class);
        intent.putExtra("FROM", "home");
        // setup runs create, start and resume, so the fragment is attached and has begun loading.
        return Robolectric.buildActivity(PrivalioNowActivity.class, intent).setup().get();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms, five seconds. waitFor never fails by itself on timeout; the
        // assertions after it do.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheOrdersUnderWayAndEarlierNewsOfTheStandIn() throws Exception {
        PrivalioNowActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.nowRecyclerView);
        // Waits for the first rows, then the next line pins the count to exactly two.
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        // the delivered order of the data file is left out; one order under way and one day of news
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("home", server.requests("now/messages").get(0).param("from"));
        // A RecyclerView creates child views only during layout, so it is measured exactly at
        // 720×1280 and laid out before getChildAt(0) is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        TextView title = list.getChildAt(0).findViewById(R.id.titleTextView);
        assertEquals("Cooking", title.getText().toString());
    }

    @Test
    public void aFailedLoadSaysSoAndRetriesOnTap() throws Exception {
        PrivalioNowActivity activity = start();
        PrivalioNowFragment fragment = (PrivalioNowFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(PrivalioNowFragment.TAG);
        // Swaps in a repository aimed at a missing path, so the load started next fails and the
        // message shows.
        fragment.setRepository$renrinex(new PrivalioNowRepository("https://api.orderapp.example/now/missing"));
        fragment.load();
        TextView message = activity.findViewById(R.id.nowMessageTextView);
        waitFor(() -> message.getVisibility() == View.VISIBLE);

        assertEquals(activity.getString(R.string.baeminnow_load_fail), message.getText().toString());
        // Restores the default repository before the tap, so the retry succeeds and the message
        // hides again.
        fragment.setRepository$renrinex(new PrivalioNowRepository());
        message.performClick();
        waitFor(() -> message.getVisibility() == View.GONE);
        assertEquals(View.GONE, message.getVisibility());
    }

    @Test
    public void emptyGroupsAreLeftOutAndRowsKeepTheirOrder() throws Exception {
        // Order 1 has no messages, order 2 has one message with the unknown type "bogus", and
        // history has one group with one message.
        List<Object> rows = PrivalioNowRepository.parse(new JSONObject("{\"live_orders\":[{\"order_no\":\"1\",\"messages\":[]},"
                + "{\"order_no\":\"2\",\"messages\":[{\"title\":\"a\",\"type\":\"bogus\"}]}],"
                + "\"history\":[{\"title\":\"d\",\"messages\":[{\"title\":\"b\"}]}]}"));

        // Order 1 is dropped as empty, and order 2 gives the live-order row in first place. The
        // history group comes second, so the count is 2. The unknown type does not remove order
        // 2's message.
        assertEquals(2, rows.size());
        assertEquals("2", ((PrivalioNowLiveOrderAlarmMessageDisplayModel) rows.get(0)).getOrderNo());
        assertTrue(rows.get(1) instanceof PrivalioNowHistoryGroupMessageDisplayModel);
    }
}
