/*
 * Drives the review report view model against the stub server. open() builds the view model with
 * its use case group, mapper, app log, dev logger and string provider, sets the args for one
 * review id, and builds the report form from the reasons the use case returns. It then subscribes
 * a TestObserver to the event subject. Each test picks a reason row by its code, submits, idles
 * the main looper, and then checks the emitted events, the view states and the requests the server
 * recorded.
 */
package com.lantatia.presentation.review.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lantatia.domain.usecase.ReportReviewUseCase;
import com.lantatia.domain.usecase.UseCases;
import com.lantatia.logger.DevLogger;
import com.lantatia.presentation.base.event.common.MessageEvent;
import com.lantatia.presentation.bmart.report.component.ReviewReportUseCaseGroup;
import com.lantatia.presentation.bmart.report.event.ReviewReportViewEvent;
import com.lantatia.presentation.bmart.report.log.ReviewReportAppLog;
import com.lantatia.presentation.bmart.report.mapper.ReviewReportModelMapper;
import com.lantatia.presentation.bmart.report.model.ReviewReportDetailItem;
import com.lantatia.presentation.bmart.report.model.ReviewReportReasonItem;
import com.lantatia.presentation.common.StringProvider;
import com.lantatia.presentation.review.report.model.BMartReviewReportArgs;
import com.lantatia.presentation.review.report.viewmodel.BMartReviewReportViewModel;
import com.privalio.presentation.model.ListItem;

import io.reactivex.observers.TestObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.MartBackend;
import stubs.server.StubServer;

/** The review report view model over the stand-in: a reason chosen goes in; the rules of the detail text and own reviews. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // no app start needed
public class ReviewReportViewModelTest {

    private StubServer server;
    private BMartReviewReportViewModel viewModel;
    private TestObserver<Object> told;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Clearing the server's request log and reloading the back-end data keeps a report sent by
        // one test out of the next test's checks.
        server.reset();
        MartBackend.current.reload();
        // An executor of Runnable::run makes use cases run on the calling thread, so submit() only
        // has to idle the main looper before results can be checked.
        UseCases.executor = Runnable::run;
    }

    private void open(long reviewId) {
        ReportReviewUseCase useCase = new ReportReviewUseCase();
        viewModel = new BMartReviewReportViewModel(new ReviewReportUseCaseGroup(useCase), new ReviewReportModelMapper(),
                new ReviewReportAppLog(), new DevLogger(), new StringProvider(RuntimeEnvironment.getApplication()));
        viewModel.setArgs(new BMartReviewReportArgs("productReview", reviewId));
        // The report form from the reasons the back end offers.
        viewModel.setReportForm(new ReviewReportModelMapper().map(useCase.reasons(), viewModel.getEvents().getEventNotifier()));
        // The observer is attached only after the form exists, before any click, so told.values()
        // indexes start with the events the click and the submission cause.
        told = viewModel.getEvents().getEventSubject().test();
    }

    /**
     * Scans the form's items for a reason row with this code; if none matches it throws an
     * AssertionError naming the code, so a missing reason fails the test instead of returning
     * null.
     */
    private ReviewReportReasonItem reason(String code) {
        for (ListItem item : viewModel.getReportForm().getItems()) {
            if (item instanceof ReviewReportReasonItem && ((ReviewReportReasonItem) item).getReasonCode().equals(code)) {
                return (ReviewReportReasonItem) item;
            }
        }
        throw new AssertionError(code);
    }

    private void submit() {
        viewModel.submitReport();
        // Idling runs whatever the submission queued on the main looper; without it the event and
        // state assertions would run before those tasks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aChosenReasonIsReported() {
        open(9002L);
        reason("ABUSE").onClick();
        // Choosing a reason is enough to enable submit for a reason that needs no detail text.
        assertTrue(viewModel.getViewStates().isSubmitEnabled().getValue());

        submit();

        assertEquals(new ReviewReportViewEvent.ShowCompleteMessage("Thank you. We will look at this review."), told.values().get(0));
        String sent = server.requests("v1/reviews/report").get(0).body;
        // The body is matched by substring, and the review id is expected as the quoted string
        // "9002", not a number.
        assertTrue(sent, sent.contains("\"code\":\"ABUSE\"") && sent.contains("\"reviewId\":\"9002\""));
    }

    @Test
    public void aReasonThatNeedsTheDetailWaitsForIt() {
        open(9002L);
        reason("ETC").onClick();
        // The detail item is read by position 3 in the form's items; the cast fails if the form's
        // rows are reordered.
        ReviewReportDetailItem detail = (ReviewReportDetailItem) viewModel.getReportForm().getItems().get(3);
        assertTrue(detail.isEnabled().getValue());

        submit();

        // A missing detail produces two events in this order, a focus request and then the
        // message, and no report request reaches the server.
        assertEquals(ReviewReportViewEvent.FocusDetailInput.INSTANCE, told.values().get(0));
        assertEquals(new MessageEvent.Text("Please tell us more about the reason."), told.values().get(1));
        assertTrue(server.requests("v1/reviews/report").isEmpty());
    }

    @Test
    public void anOwnReviewIsRefusedWithTheServersMessage() {
        // Review 9001 is one the server's data treats as the member's own, so the refusal text
        // comes from the server's answer.
        open(9001L);
        reason("UNRELATED").onClick();
        submit();

        assertEquals(new MessageEvent.Text("You cannot report your own review."), told.values().get(0));
        // A refused report also sets the failed-loading state, not only the message.
        assertTrue(viewModel.getViewStates().isFailedLoading().getValue());
    }
}
