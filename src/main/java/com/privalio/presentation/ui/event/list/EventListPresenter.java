/*
 * Pages the event list through GetEventListUseCase, one request at a time. loadEvents resets the
 * paging state and starts at offset 0, while loadMore and scroll reports start the next offset.
 * Each answer becomes EventItem rows that are added to the adapter model and announced to the
 * view, with ended events held back until the last page.
 */
package com.privalio.presentation.ui.event.list;

import com.privalio.data.model.event.EventList;
import com.privalio.domain.event.GetEventListUseCase;
import com.privalio.presentation.ui.event.list.adapter.EventListAdapterContract;
import com.privalio.presentation.ui.event.model.EventItem;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Loads the event list page by page ({@link #PAGE_SIZE} of the running events and of the ended
 * ones each): the running events first, then the ended ones. A first page with no running event
 * but ended ones says so above the list; one with none at all shows the empty layout. A failed
 * first page shows the fail view, a failed later page a message; a refusal of the back end (an
 * HTTP error) its code and message.
 */
public class EventListPresenter implements EventListContract.Presenter {

    static final int PAGE_SIZE = 20;

    private final GetEventListUseCase useCase;
    private final EventListAdapterContract.Model adapter;
    private final EventListContract.PageAdapterCallbacks view;

    /**
     * Ended events from pages already loaded, kept out of the list until the last page; emptied
     * then and on reload.
     */
    private final List<EventItem> ended = new ArrayList<>();
    private int offset;
    private boolean lastPage;
    /**
     * The running request, or null when idle; loadMore starts nothing while it is set.
     */
    private Disposable loading;

    public EventListPresenter(GetEventListUseCase useCase, EventListAdapterContract.Model adapter,
                              EventListContract.PageAdapterCallbacks view) {
        this.useCase = useCase;
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void loadEvents() {
        // A request still in flight is dropped so that its answer can't append to the list being
        // rebuilt.
        if (loading != null) {
            loading.dispose();
            loading = null;
        }
        offset = 0;
        lastPage = false;
        ended.clear();
        view.clearEventList();
        view.hideLoadFailView();
        view.hideEmptyEventLayout();
        view.hideEmptyInProgressEventLayout();
        view.showProgress();
        load();
    }

    @Override
    public void loadMore() {
        if (loading == null && !lastPage) {
            load();
        }
    }

    @Override
    public void onLastVisiblePositionChanged(int position) {
        // With an empty adapter the count minus one is -1, so any position asks for more; with 40
        // rows, only position 39 or beyond does.
        if (position >= adapter.getItemCount() - 1) {
            loadMore();
        }
    }

    private void load() {
        final boolean first = offset == 0;
        loading = useCase.execute(offset, PAGE_SIZE).subscribe(list -> {
            // Cleared before show(), which may call loadMore for the next page.
            loading = null;
            view.hideProgress();
            show(list, first);
        }, error -> {
            // offset and lastPage are left as they were, so the next loadMore asks for the same
            // page again.
            loading = null;
            view.hideProgress();
            if (error instanceof HttpException) {
                view.showErrorDialog(String.valueOf(((HttpException) error).code()), ((HttpException) error).message());
            } else if (first) {
                view.showLoadFailView();
            } else {
                view.showLoadFailMessage();
            }
        });
    }

    private void show(EventList list, boolean first) {
        List<EventItem> running = items(list.getEvents(), false);
        List<EventItem> endedPage = items(list.getEndedEvents(), true);
        offset += PAGE_SIZE;
        // A page is the last when both lists came back short: 20 running and 5 ended is not last,
        // 3 and 20 is not, and 3 and 5 is.
        lastPage = running.size() < PAGE_SIZE && endedPage.size() < PAGE_SIZE;
        ended.addAll(endedPage);

        List<EventItem> rows = new ArrayList<>(running);
        if (lastPage) {
            // the ended events follow every running one
            rows.addAll(ended);
            ended.clear();
        }
        if (!rows.isEmpty()) {
            int start = adapter.addItems(rows);
            view.notifyItemRangeInserted(start, rows.size());
        }
        if (first && running.isEmpty()) {
            if (endedPage.isEmpty()) {
                view.showEmptyEventLayout();
            } else {
                view.showEmptyInProgressEventLayout();
            }
        }
        // A page that is not last but has no running events added no row, so no newly bound row
        // would ask for more; the next page is requested at once, for example after 0 running and
        // 20 ended.
        if (!lastPage && rows.isEmpty()) {
            loadMore();
        }
    }

    private static List<EventItem> items(List<EventList.Event> events, boolean ended) {
        List<EventItem> items = new ArrayList<>();
        if (events != null) {
            for (EventList.Event event : events) {
                items.add(EventItem.of(event, ended));
            }
        }
        return items;
    }
}
