/*
 * Sets the event list web screen's network monitor by hand; any other target is refused with false
 * and left untouched.
 */
package core.main.presentation.feature.event.list;

import com.privalio.presentation.ui.event.list.EventListWebActivity;

import app.di.android.support.PlainInjector;
import app.main.platform.network.DefaultNetworkChecker;

/** The event web list's objects, made in plain code: the network check over the phone's connectivity. */
public class EventListWebInjector implements PlainInjector {

    @Override
    public boolean inject(Object target) {
        if (!(target instanceof EventListWebActivity)) {
            return false;
        }
        EventListWebActivity activity = (EventListWebActivity) target;
        // The checker gets the application context, so it does not hold on to the activity itself.
        activity.networkMonitor = new DefaultNetworkChecker(activity.getApplicationContext());
        return true;
    }
}
