/*
 * Retry tap on the event list's fail view: it asks the activity to load the list again, and the
 * activity decides what the reload shows.
 */
package core.main.presentation.feature.event.list;

import android.view.View;

import com.privalio.presentation.ui.event.list.EventListWebActivity;

/** The fail view's retry loads the event list again. */
public class RetryListener implements View.OnClickListener {

    private final EventListWebActivity activity;

    public RetryListener(EventListWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadEventList();
    }
}
