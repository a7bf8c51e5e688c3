/*
 * Adds nothing to PageWebViewClient; the timer, helper and listener pass straight to it in that
 * order.
 */
package core.main.presentation.web.internal.client.page;

import app.main.ui.web.internal.core.client.PageWebViewClient;

/** The web client of a plain web screen: the loading timer, the link decisions of [helper], the page's events to [listener]. */
public class PageClient extends PageWebViewClient {

    public PageClient(TimeoutTimer timer, LoadHelper helper, PageEventListener listener) {
        super(timer, helper, listener);
    }
}
