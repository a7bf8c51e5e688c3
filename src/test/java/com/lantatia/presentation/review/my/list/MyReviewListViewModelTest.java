/*
 * Refreshes the member's review list view model against a reset server and checks the items it
 * exposes, its empty flag and its error flag. Paging requests run inline and the looper is
 * drained, so the items are in place when load returns. One test clears the server's reviews and
 * another points the API at an unserved path; tearDown restores the base URL after every test.
 */
package com.lantatia.presentation.review.my.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lantatia.data.remote.BMartApi;
import com.lantatia.domain.paging.PageRequests;
import com.lantatia.logger.DevLogger;
import com.lantatia.presentation.review.my.list.item.ReviewListHeader;
import com.lantatia.presentation.review.my.list.item.ReviewListItem;
import com.lantatia.presentation.review.my.list.log.BMartMyReviewListAppLogger;
import com.lantatia.presentation.review.my.list.mapper.ReviewListMapper;
import com.lantatia.presentation.review.my.list.usecase.ReviewListUseCase;
import com.lantatia.presentation.review.my.list.viewmodel.BMartMyReviewListViewModel;
import com.privalio.presentation.model.ListItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubs.server.MartBackend;
import stubs.server.StubServer;

/** The member's review list over the stand-in: a header with the total, then the rows; empty and failed loads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // no app start needed
public class MyReviewListViewModelTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
        MartBackend.current.reload();
        PageRequests.executor = Runnable::run;
    }

    @After
    public void tearDown() {
        // This runs even when an assertion fails, so a changed base URL cannot leak into later
        // tests.
        BMartApi.baseUrl = "http://mart.orderapp.example";
    }

    private static BMartMyReviewListViewModel load() {
        BMartMyReviewListViewModel viewModel = new BMartMyReviewListViewModel(new DevLogger(), new ReviewListUseCase(),
                new ReviewListMapper(), new BMartMyReviewListAppLogger());
        viewModel.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        return viewModel;
    }

    @Test
    public void theMembersReviewsFollowTheirTotal() {
        BMartMyReviewListViewModel viewModel = load();

        List<ListItem> items = viewModel.getEventBus().getItems().getValue();
        // The list holds one header and one row, and the header's total of 1 matches the single
        // review.
        assertEquals(2, items.size());
        assertEquals(1, ((ReviewListHeader) items.get(0)).getTotalCount());
        ReviewListItem row = (ReviewListItem) items.get(1);
        assertEquals(9001L, row.getReviewId());
        assertEquals("Fresh milk 1L", row.getProductName());
        // The options text combines the option name and the quantity.
        assertEquals("1L x 1", row.getOptions());
        assertFalse(viewModel.getLoadingState().getEmpty().getValue());
    }

    @Test
    public void noReviewsShowTheEmptyState() {
        // With no reviews on the server, the first page comes back empty and the list sets its
        // empty flag.
        MartBackend.current.clearReviews();
        BMartMyReviewListViewModel viewModel = load();

        assertTrue(viewModel.getLoadingState().getEmpty().getValue());
    }

    @Test
    public void aFailedLoadShowsTheRetry() {
        BMartApi.baseUrl = "http://mart.orderapp.example/missing";
        BMartMyReviewListViewModel viewModel = load();

        // The request to the unserved path fails, and the view model reports this through the
        // loading state's error flag.
        assertTrue(viewModel.getLoadingState().getError().getValue());
    }
}
