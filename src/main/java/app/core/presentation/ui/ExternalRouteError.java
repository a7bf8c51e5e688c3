/*
 * Error end of the outside-link chain. Whatever failed, the activity opens the link its router
 * derives from the intent's uri.
 */
package app.core.presentation.ui;

import com.privalio.presentation.ui.ExternalRouterActivity;

import io.reactivex.functions.Consumer;

/** An outside link with no readable address (none, unreadable, or not a place): it opens as it is. */
public class ExternalRouteError implements Consumer<Throwable> {

    private final ExternalRouterActivity activity;

    public ExternalRouteError(ExternalRouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable error) {
        // The throwable itself is ignored; every failure takes this same path.
        activity.routeUri(activity.router.linkFor(activity.intentUri));
    }
}
