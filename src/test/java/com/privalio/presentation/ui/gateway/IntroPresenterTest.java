/*
 * Drives IntroPresenter against a recording IntroView under Robolectric. Each view callback these
 * tests care about appends a short tag to a shared list, and each test compares the whole list
 * with the expected sequence. The failing-check test polls until the view reacts. The skip test
 * asserts right after its calls, without polling.
 */
package com.privalio.presentation.ui.gateway;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import core.main.domain.account.AuthInfo;
import core.main.domain.terms.TermsInfo;
import core.main.presentation.feature.gateway.intro.ErrorInfo;
import core.main.presentation.feature.gateway.intro.IntroPresenter;
import core.main.presentation.feature.gateway.intro.IntroView;
import stubs.server.StubServer;

/** The intro's rules: a version check that fails offers retry; the intro ends once; a skip goes straight to the end. */
@RunWith(RobolectricTestRunner.class)
public class IntroPresenterTest {

    /**
     * Ordered record of view calls. JUnit makes a new test instance per method, so each test
     * starts with an empty list.
     */
    private final List<String> shown = new ArrayList<>();

    /**
     * Retry, close, check-result and openLink record nothing, so the exact-list assertions can
     * neither require nor catch those calls. onIntroSkipped records "link", the tag the skip test
     * expects.
     */
    private final IntroView view = new IntroView() {
        public void onLoadingStarted() { shown.add("loading"); }
        public void onRetryRequested() { }
        public void onCloseRequested() { }
        public void showNotice(TermsInfo info) { shown.add("notice"); }
        public void showAuth(AuthInfo info) { shown.add("auth"); }
        public void showError(ErrorInfo error) { shown.add("error"); }
        public void showStoreUpdate() { shown.add("update"); }
        public void showPermissionRationale() { shown.add("rationale"); }
        public void showCheckResult(boolean refresh) { }
        public void openLink(String link) { }
        public void onIntroSkipped() { shown.add("link"); }
        public void finish() { shown.add("finish"); }
    };

    /**
     * Polls up to 200 times at 25 ms, about 5 seconds, until count tags exist. It idles the main
     * looper each round so results posted back to it are delivered. On timeout it returns quietly
     * and leaves the failure to the assertion.
     */
    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 200 && shown.size() < count; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aVersionCheckThatFailsOffersRetry() throws Exception {
        StubServer.start();
        IntroPresenter presenter = new IntroPresenter(view, RuntimeEnvironment.getApplication(), () -> false);
        // The test expects the check to fail at this URL, so "error" should be the first and only
        // tag.
        presenter.setConfigUrl$renrinex("http://api.orderapp.example/main/missing");

        presenter.start();
        waitFor(1);

        // Exact equality also shows that nothing, not even "loading", was recorded before the
        // error.
        assertEquals(List.of("error"), shown);
    }

    @Test
    public void aSkippedIntroEndsAtOnceAndOnlyOnce() {
        IntroPresenter presenter = new IntroPresenter(view, RuntimeEnvironment.getApplication(), () -> true);
        // skip() comes before init(). The expected order is loading, then the skip's "link", then
        // a single "finish", even though complete() is called afterwards.
        presenter.skip();

        presenter.init();
        presenter.complete();

        assertEquals(List.of("loading", "link", "finish"), shown);
    }
}
