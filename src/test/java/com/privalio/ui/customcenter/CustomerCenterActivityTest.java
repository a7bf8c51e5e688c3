/*
 * Robolectric tests that build the customer centre activity from a plain intent, poll until its
 * loading view clears, then check that the live chat row is shown and that the FAQ and live chat
 * rows start the web view and chat list screens. A second test hands an empty ServiceCenter
 * straight to a ServiceCenterCallback and checks that the chat row and its divider hide. Both
 * tests call open() first, because the views they read only settle after the asynchronous answer
 * arrives on the main looper.
 */
package com.privalio.ui.customcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.privalio.data.network.ServiceCenterApi;
import com.privalio.presentation.ui.inappchat.list.InAppChannelListActivity;
import com.privalio.presentation.ui.web.WebViewActivity;
import com.renrinex.R;

import app.common.feature.customercenter.ServiceCenterCallback;
import app.core.presentation.web.WebConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The customer centre, opened as the drawer opens it, asks the stand-in whether the live chat is open. */
@RunWith(RobolectricTestRunner.class)
public class CustomerCenterActivityTest {

    private CustomerCenterActivity open() throws InterruptedException {
        CustomerCenterActivity activity = Robolectric.buildActivity(CustomerCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerCenterActivity.class)).setup().get();
        View loading = activity.findViewById(R.id.loadingProgressView);
        // the answer comes from the stand-in on another thread, then on the main looper
        for (int i = 0; i < 500 && loading.getVisibility() == View.VISIBLE; i++) {
            // Sleeping gives the other thread time to answer, and idling the main looper then runs
            // whatever it posted. After at most 500 × 20 ms, about 10 s, the activity is returned
            // in whatever state its views are in.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void openLiveChatIsListedAndEachRowOpensItsPage() throws InterruptedException {
        CustomerCenterActivity activity = open();

        // A GONE progress view shows that open() stopped because the answer arrived, not because
        // its 500 tries ran out.
        assertEquals(View.GONE, activity.findViewById(R.id.loadingProgressView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.liveChatCenterButton).getVisibility());

        activity.findViewById(R.id.faqButton).performClick();
        Intent faq = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), faq.getComponent().getClassName());
        // The web screen gets its page from this serializable extra, and the assertion message
        // prints the URL if the suffix check fails.
        WebConfiguration page = (WebConfiguration) faq.getSerializableExtra("ARGS_WEB_CONFIGURATION");
        assertTrue(page.url, page.url.endsWith("app/more/faq"));

        // getNextStartedActivity removes the intent it returns from the queue, so once the FAQ
        // intent has been taken, this returns the live chat's intent.
        activity.findViewById(R.id.liveChatCenterButton).performClick();
        assertEquals(InAppChannelListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closedLiveChatIsHidden() throws InterruptedException {
        CustomerCenterActivity activity = open();
        // This ServiceCenter is built with no fields set, and the assertions below expect such an
        // answer to hide the chat.
        ServiceCenterApi.ServiceCenter closed = new ServiceCenterApi.ServiceCenter();

        // The callback is called directly after open() has already shown the row, so this checks
        // that a later answer can hide both the row and its divider.
        new ServiceCenterCallback(activity).onServiceCenter(closed);

        assertEquals(View.GONE, activity.findViewById(R.id.liveChatCenterButton).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.liveChatCenterDividerView).getVisibility());
    }
}
