/*
 * Runs the curation presenter end to end with recording fakes for its view and adapter, fetching
 * through the real repository from the stub server. Titles, items and the error count live in
 * fields shared by every show() call in a test. That lets the second test check how a later
 * failure leaves earlier results alone. The last test counts analytics events on CurationTracker
 * directly.
 */
package com.privalio.presentation.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.privalio.data.curation.CurationRepositoryImpl;
import com.privalio.data.provider.DataProvider;
import com.privalio.domain.curation.CurationLocalRepository;
import com.privalio.domain.curation.FetchCurationUseCase;
import com.privalio.presentation.ui.home.adapter.contract.CurationAdapterContract;
import com.privalio.presentation.ui.home.model.CurationItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.core.domain.analytics.Analytics;
import stubs.server.StubServer;

/**
 * The curation list's rules: a curation's shops from the stand-in in the curation's
 * order under its title; the copy kept earlier when the back end fails, else the error; a shop
 * shown twice is logged once.
 */
@RunWith(RobolectricTestRunner.class)
public class CurationTest {

    private final List<String> titles = new ArrayList<>();
    private final List<CurationItem> items = new ArrayList<>();
    private int errors;
    /**
     * resetList and the adapter's clearItems both empty the same items list, so a clear through
     * either path shows in the assertions.
     */
    private final CurationContract.CurationView view = new CurationContract.CurationView() {
        @Override
        public void showTitle(String title) {
            titles.add(title);
        }

        @Override
        public void resetList() {
            items.clear();
        }

        @Override
        public void showError() {
            errors++;
        }
    };
    private final CurationAdapterContract adapter = new CurationAdapterContract() {
        @Override
        public void clearItems() {
            items.clear();
        }

        @Override
        public void addItems(List<CurationItem> added) {
            items.addAll(added);
        }
    };

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    /**
     * Builds a fresh use case and presenter per call but reuses this test's view and adapter. The
     * use case gets DataProvider.getImmediateThread(), and the test idles the main looper once
     * instead of polling.
     */
    private void show(long curationId, CurationLocalRepository kept) {
        FetchCurationUseCase useCase = new FetchCurationUseCase(DataProvider.getImmediateThread(),
                new CurationRepositoryImpl(), kept);
        CurationPresenterImpl.builder().curationId(curationId).fetchCurationUseCase(useCase)
                .adapter(adapter).view(view).tracker(new CurationTracker(curationId)).build().start();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Formats each item as position:name, for example "0:Night Chicken", so order and position
     * numbers are checked together.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (CurationItem item : items) {
            names.add(item.getPosition() + ":" + item.getShopName());
        }
        return names;
    }

    @Test
    public void aCurationShowsTheStandInsShopsInItsOrder() {
        show(1, new CurationLocalRepository());

        // The title reaches the view with its markup intact.
        assertEquals("<b>Late-night</b> picks", titles.get(0));
        assertEquals(java.util.Arrays.asList("0:Night Chicken", "1:Golden Chicken", "2:Noodle House"), names());
        assertEquals(1000006L, items.get(0).getShopId());
        assertEquals("Late night", items.get(0).getTags().get(0).getName());
    }

    @Test
    public void whenTheBackEndFailsTheKeptCopyIsShownElseTheError() {
        CurationLocalRepository kept = new CurationLocalRepository();
        show(2, kept);
        assertEquals(2, items.size());
        assertEquals(0, errors);

        show(99, kept);   // the stand-in knows no curation 99, none is kept: the error, the list stays as it was
        // One error, and still only one title. The failed fetch neither showed a title nor cleared
        // the two items from before.
        assertEquals(1, errors);
        assertEquals(2, items.size());
        assertEquals(1, titles.size());

        CurationLocalRepository other = new CurationLocalRepository();
        // A curation with id 99, title "kept" and no shops is saved into a fresh local repository,
        // so the same failing fetch now falls back to it.
        other.save(new com.privalio.domain.curation.Curation(99, "kept", new ArrayList<>()));
        show(99, other);
        assertEquals("kept", titles.get(1));
        // The kept copy's empty shop list replaces the two earlier items, and errors stays at 1.
        assertTrue(items.isEmpty());
        assertEquals(1, errors);
    }

    @Test
    public void aShopShownAgainIsLoggedOnce() {
        CurationTracker tracker = new CurationTracker(1);
        // Counts relative to the events already recorded, since the list may hold events from
        // earlier tests.
        int before = Analytics.recentEvents().size();
        tracker.trackItemShown(1000001L, 0);
        tracker.trackItemShown(1000001L, 0);
        // Shop 1000001 at position 0 is reported twice and shop 1000004 once, so the count rises
        // by 2, not 3.
        tracker.trackItemShown(1000004L, 2);
        assertEquals(before + 2, Analytics.recentEvents().size());
    }
}
