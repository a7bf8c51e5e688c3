/*
 * Binds EventListActivity's toolbar, list, empty-state, failure and progress views by resource id
 * and routes clicks on the show-expired-events button to hideEmptyInProgressEventLayout. Each
 * lookup throws if its id is missing from source, with the field named in the message. unbind
 * clears the fields and the button's listener and may run only once.
 */
package com.privalio.presentation.ui.event.list;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.LoadingFailView;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;

public class EventListActivity_ViewBinding implements Unbinder {
    private EventListActivity target;
    /**
     * Kept only so that unbind can remove the click listener, which captures the target.
     */
    private View showExpiredEventsButton;

    public EventListActivity_ViewBinding(EventListActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.privalio_toolbar, "field 'toolbar'", PrivalioToolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.event_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.emptyEventLayout = Utils.findRequiredView(source, R.id.empty_event_layout, "field 'emptyEventLayout'");
        target.emptyInProgressEventLayout = Utils.findRequiredView(source, R.id.empty_inprogress_event_layout, "field 'emptyInProgressEventLayout'");
        target.loadFailView = Utils.findRequiredViewAsType(source, R.id.event_loadfailview, "field 'loadFailView'", LoadingFailView.class);
        target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
        // The button has no field in the target; only its click is bound, so the description names
        // just the method.
        View view = Utils.findRequiredView(source, R.id.show_expired_events_button, "method 'hideEmptyInProgressEventLayout'");
        this.showExpiredEventsButton = view;
        // The debounced listener ignores repeat taps until the UI thread re-enables clicks, so a
        // double tap calls the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.hideEmptyInProgressEventLayout();
            }
        });
    }

    @Override
    public void unbind() {
        EventListActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching
        // cleared fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first so that this binding stops referring to the activity.
            this.target = null;
            target.toolbar = null;
            target.recyclerView = null;
            target.emptyEventLayout = null;
            target.emptyInProgressEventLayout = null;
            target.loadFailView = null;
            target.progress = null;
            this.showExpiredEventsButton.setOnClickListener(null);
            this.showExpiredEventsButton = null;
        }
    }
}
