package core.main.presentation.web.internal.client.page;

import app.main.ui.web.internal.core.client.WebClientCallback;

/** What a page's client tells its screen: the page finished, failed, or a link is about to load. */
public interface PageEventListener extends WebClientCallback {
}
