/*
 * Robolectric tests for the gift card registration screen, opened with a gift_card_number extra,
 * against a StubServer that is reset before each test. open builds the activity through setup().
 * waitForAnswer polls the activity's registering flag while idling the main looper, so the result
 * or caution is on screen once it returns. The tests cover number normalisation with a successful
 * request, a repeated number showing the server's caution, an incomplete number never being sent,
 * and the pattern's groups.
 */
package com.privalio.ui.giftcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;

/** The gift card screen, opened as the point page opens it, registers a number on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GiftCardRegisterTest {

    /**
     * Kept so that tests can read back the requests the screen sent.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        server.reset();
    }

    private GiftCardRegisterActivity open(String number) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftCardRegisterActivity.class)
                .putExtra("gift_card_number", number);
        ActivityController<GiftCardRegisterActivity> controller = Robolectric.buildActivity(GiftCardRegisterActivity.class, intent);
        return controller.setup().get();
    }

    private void waitForAnswer(GiftCardRegisterActivity activity) throws InterruptedException {
        // Stops as soon as registering is false, or after 100 × 50 ms, about 5 s.
        for (int i = 0; i < 100 && activity.registering; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aValidNumberIsRegisteredAndTheScreenClosesWithOk() throws Exception {
        GiftCardRegisterActivity activity = open("gift 0001 0002");
        // The extra is shown upper-cased with its spaces removed, so "gift 0001 0002" becomes
        // "GIFT00010002".
        assertEquals("GIFT00010002", activity.giftCardNumberEditText.getText().toString());

        activity.registrationTextView.performClick();
        waitForAnswer(activity);
        // One more idle runs any work posted after the flag cleared, before the result code is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        // The first recorded gft/reg request carries the normalised number in gft_no.
        assertEquals("GIFT00010002", server.requests("gft/reg").get(0).param("gft_no"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aUsedNumberShowsTheServersCaution() throws Exception {
        // The first screen registers the hyphenated form. The second sends the same normalised
        // number, and the server's caution for a used code is expected.
        GiftCardRegisterActivity activity = open("GIFT-0001-0002");
        activity.register();
        waitForAnswer(activity);
        activity = open("GIFT00010002");
        activity.register();
        waitForAnswer(activity);

        assertEquals("This gift code was already used.", activity.cautionTextView.getText().toString());
        assertEquals(View.VISIBLE, activity.cautionTextView.getVisibility());
    }

    @Test
    public void anIncompleteNumberIsNotSent() {
        GiftCardRegisterActivity activity = open("ABCD EFGH");
        // Only two groups of four are given, so register() must return without sending a request.
        activity.register();

        // This is checked immediately without waiting, because no request should have been sent at
        // all.
        assertTrue(server.requests("gft/reg").isEmpty());
    }

    @Test
    public void thePatternSplitsAHyphenatedNumberIntoItsThreeGroups() {
        // find() rather than matches(), so the pattern may match anywhere in the input; group 3 is
        // the last four-character block.
        java.util.regex.Matcher m = GiftCardRegisterActivity.GIFT_CARD_PATTERN.matcher("ABCD-EFGH-IJKL");
        assertTrue(m.find());
        assertEquals("IJKL", m.group(3));
    }
}
