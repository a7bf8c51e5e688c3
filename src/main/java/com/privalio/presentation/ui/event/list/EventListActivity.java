/*
 * Shows a paged list of events in a RecyclerView and serves as the view side of an
 * EventListPresenter, which is given the adapter and this activity and calls back the show, hide
 * and notify methods. onCreate builds the adapter, attaches it to the RecyclerView and the
 * presenter, then asks for the first page. Scrolling reports the last attached item position to
 * the presenter through onLastVisiblePositionChanged, and the adapter's load-more signal calls
 * presenter.loadMore. Tapping an event opens its URL, and the failure view's retry repeats the
 * first-page request.
 */
package com.privalio.presentation.ui.event.list;

import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.privalio.data.provider.DataProvider;
import com.privalio.domain.event.GetEventListUseCase;
import com.privalio.domain.executor.ExecutorProvider;
import com.privalio.presentation.base.BaseActivity;
import com.privalio.presentation.ui.event.list.adapter.EventListAdapter;
import com.privalio.presentation.ui.event.list.adapter.EventListAdapterContract;
import com.privalio.presentation.ui.event.model.EventItem;
import com.privalio.presentation.widget.LoadingFailView;
import com.privalio.ui.Navigator;
import com.privalio.util.StringUtils;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;

public class EventListActivity extends BaseActivity implements EventListContract.PageAdapterCallbacks {
    @BindView(R.id.privalio_toolbar)
    PrivalioToolbar toolbar;

    @BindView(R.id.event_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.empty_event_layout)
    View emptyEventLayout;

    @BindView(R.id.empty_inprogress_event_layout)
    View emptyInProgressEventLayout;

    @BindView(R.id.event_loadfailview)
    LoadingFailView loadFailView;

    @BindView(R.id.progress)
    View progress;

    /**
     * This is the same object as the EventListAdapter built in onCreate, used here only through
     * its contract interface.
     */
    private EventListAdapterContract.Adapter adapter;
    private EventListContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before the setup steps below, because they use the BindView fields, which
        // refer to views in this layout.
        setContentView(R.layout.activity_event_list);

        setupToolbar();

        // The adapter reports an item tap through openEvent and a request for further items
        // through loadMoreEvents.
        EventListAdapter pageAdapter = new EventListAdapter(
                this::openEvent, this::loadMoreEvents);

        adapter = pageAdapter;

        setupRecyclerView(pageAdapter);
        createPresenter(pageAdapter);
        // Retry reruns the same presenter.loadEvents call that onCreate makes for the first page.
        loadFailView.setOnRetryClick(view -> requestEvents());
        requestEvents();
    }

    private void setupToolbar() {
        toolbar.setOnNavIconClickListener(v -> EventListActivity.this.finish());
    }

    private void setupRecyclerView(EventListAdapter adapter) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onRecyclerScrolled(recyclerView);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void createPresenter(EventListAdapter adapter) {
        final GetEventListUseCase useCase = new GetEventListUseCase(
                ExecutorProvider.getInstance(),
                DataProvider.provideEventRepository(),
                DataProvider.provideUserRepository());
        // The presenter receives the adapter for list data and this activity for the
        // PageAdapterCallbacks view methods.
        presenter = new EventListPresenter(useCase, adapter, this);
    }

    private void requestEvents() {
        presenter.loadEvents();
    }

    // Reports the adapter position of the last attached child so the presenter can page further.
    private void onRecyclerScrolled(RecyclerView recyclerView) {
        // With no attached children, getChildAt(-1) would be queried, so nothing is reported. For
        // example, if the last attached child shows adapter item 24, the presenter receives 24. A
        // child not bound to an adapter position yields RecyclerView.NO_POSITION, which is -1.
        if (recyclerView.getChildCount() > 0) {
            int lastVisibleItemPosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(
                    recyclerView.getChildCount() - 1));
            presenter.onLastVisiblePositionChanged(lastVisibleItemPosition);
        }
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyEventLayout() {
        emptyEventLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyEventLayout() {
        emptyEventLayout.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyInProgressEventLayout() {
        emptyInProgressEventLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Besides the presenter callback, this also runs when show_expired_events_button is tapped,
     * and then it only hides the in-progress empty layout.
     */
    @OnClick(R.id.show_expired_events_button)
    @Override
    public void hideEmptyInProgressEventLayout() {
        emptyInProgressEventLayout.setVisibility(View.GONE);
    }

    @Override
    public void notifyItemRangeInserted(int startPosition, int itemCount) {
        adapter.onItemRangeInserted(startPosition, itemCount);
    }

    @Override
    public void clearEventList() {
        adapter.clear();
    }

    @Override
    public void notifyItemChanged(int position) {
        // post runs the change on a later UI-thread message, outside any layout or scroll pass
        // that may be running when the presenter calls this.
        recyclerView.post(() -> adapter.onItemChanged(position));
    }

    @Override
    public void hideLoadFailView() {
        loadFailView.hide();
    }

    @Override
    public void showLoadFailView() {
        loadFailView.show();
    }

    @Override
    public void showLoadFailMessage() {
        loadFailView.show();
    }

    @Override
    public void showErrorDialog(String code, String message) {
        // No dialog is built once the activity is finishing.
        if (!isFinishing()) {
            // error_message_with_code is filled with code first and message second.
            String errorMessage = StringUtils.getString(R.string.error_message_with_code,
                    new Object[]{code, message});
            // Closing the dialog finishes the activity, so any error shown here ends the screen.
            new AlertDialog.Builder(this)
                    .setMessage(errorMessage)
                    .setPositiveButton(R.string.close, (dialog, which) -> finish())
                    .create()
                    .show();
        }
    }

    private void loadMoreEvents() {
        presenter.loadMore();
    }

    private void openEvent(EventItem eventItem) {
        String eventUrl = eventItem.getUrl();
        // An item whose URL StringUtils.isEmpty treats as empty does nothing when tapped.
        if (!StringUtils.isEmpty(new String[]{eventUrl})) {
            Navigator.openUrl(this, eventUrl);
        }
    }
}
