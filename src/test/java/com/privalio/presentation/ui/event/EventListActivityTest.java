/*
 * Checks the event list screen both through the running activity against StubServer and through
 * EventListPresenter on its own. The activity tests wait for rows, check the count, the first
 * row's terms and the hidden note, then check that a row click opens the web screen with a
 * WebConfiguration; another test points the API base URL at a missing path through a system
 * property to get a 404 dialog. presented wires the presenter to a fixed Single answer and a
 * Recorder view, so every view call it makes is captured in order as a short string. tearDown
 * clears the property so it cannot reach later tests.
 */
package com.privalio.presentation.ui.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import app.core.presentation.web.WebConfiguration;
import com.privalio.data.model.event.EventList;
import com.privalio.deeplink.DeepLinkRouter;
import com.privalio.domain.event.GetEventListUseCase;
import com.privalio.presentation.ui.event.list.EventListActivity;
import com.privalio.presentation.ui.event.list.EventListContract;
import com.privalio.presentation.ui.event.list.EventListPresenter;
import com.privalio.presentation.ui.event.list.adapter.EventListAdapter;
import com.renrinex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.Single;
import stubs.server.StubServer;

/** The event list: the stand-in's running events, then the ended ones; a row opens its page; the rules of empty and failed pages. */
@RunWith(RobolectricTestRunner.class)
public class EventListActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @After
    public void tearDown() {
        System.clearProperty("privalio.api.url");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listsTheRunningEventsThenTheEndedOnesAndARowOpensItsPage() throws Exception {
        EventListActivity activity = Robolectric.buildActivity(EventListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventListActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.event_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);

        assertEquals(2, list.getAdapter().getItemCount());
        TextView terms = list.getChildAt(0).findViewById(R.id.event_terms_textview);
        assertEquals("2026-12-01 ~ 2099-12-31", terms.getText().toString());
        // With a running event present, the note for having none running stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.empty_inprogress_event_layout).getVisibility());

        list.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The row opens the generic web screen named by DeepLinkRouter.WEB_SCREEN, and the page
        // address travels in the serialized WebConfiguration extra.
        assertEquals(DeepLinkRouter.WEB_SCREEN, opened.getComponent().getClassName());
        WebConfiguration page = (WebConfiguration) opened.getSerializableExtra(DeepLinkRouter.ARGS_WEB_CONFIGURATION);
        assertEquals("http://www.company.example/bbs/view?seq=21", page.url);
    }

    @Test
    public void aRefusalOfTheBackEndShowsItsCode() throws Exception {
        // Set before the activity is built, so its requests go to a base path that StubServer
        // answers with 404.
        System.setProperty("privalio.api.url", "http://api.orderapp.example/missing/");
        Robolectric.buildActivity(EventListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventListActivity.class)).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        // The shown text doubles as the failure message, so a mismatch reports what actually
        // appeared.
        assertTrue(message.getText().toString(), message.getText().toString().startsWith("Error 404"));
    }

    /**
     * Records only the calls these rules depend on, as short strings in call order; the other
     * callbacks do nothing so the recorded list stays short.
     */
    private static final class Recorder implements EventListContract.PageAdapterCallbacks {
        final List<String> shown = new ArrayList<>();
        public void showProgress() { }
        public void hideProgress() { }
        public void showEmptyEventLayout() { shown.add("empty"); }
        public void hideEmptyEventLayout() { }
        public void showEmptyInProgressEventLayout() { shown.add("none running"); }
        public void hideEmptyInProgressEventLayout() { }
        public void notifyItemRangeInserted(int startPosition, int itemCount) { shown.add("rows " + itemCount); }
        public void clearEventList() { }
        public void notifyItemChanged(int position) { }
        public void hideLoadFailView() { }
        public void showLoadFailView() { shown.add("fail view"); }
        public void showLoadFailMessage() { shown.add("fail message"); }
        public void showErrorDialog(String code, String message) { shown.add("error " + code); }
    }

    private static List<String> presented(Single<EventList> answer) {
        // Anonymous subclass with null collaborators: only execute is overridden, and it ignores
        // offset and limit and returns the given answer.
        GetEventListUseCase useCase = new GetEventListUseCase(null, null, null) {
            @Override
            public Single<EventList> execute(int offset, int limit) {
                return answer;
            }
        };
        Recorder view = new Recorder();
        // view.shown is read straight after loadEvents, so the assertions expect the presenter to
        // handle Single.just and Single.error before loadEvents returns.
        new EventListPresenter(useCase, new EventListAdapter(item -> { }, () -> { }), view).loadEvents();
        return view.shown;
    }

    @Test
    public void withNoEventRunningTheEndedOnesAreListedUnderANote() {
        // One ended event and no running ones: the presenter must insert one row, then show the
        // note for none running, in that order.
        EventList list = new Gson().fromJson("{\"evt_list_prog\":[],\"evt_list_end\":[{\"Article_Seq\":\"22\",\"Evt_Dt_E\":\"2026-09-30\"}]}", EventList.class);
        assertEquals(List.of("rows 1", "none running"), presented(Single.just(list)));
    }

    @Test
    public void noEventAtAllShowsTheEmptyLayoutAndAFailedFirstPageTheFailView() {
        // An empty JSON object gives an EventList with no lists, which must show only the empty
        // layout; an IOException on the first page must show only the fail view, with no fail
        // message or error dialog.
        assertEquals(List.of("empty"), presented(Single.just(new Gson().fromJson("{}", EventList.class))));
        assertEquals(List.of("fail view"), presented(Single.error(new java.io.IOException("offline"))));
    }
}
