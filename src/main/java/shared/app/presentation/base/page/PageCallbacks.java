package shared.app.presentation.base.page;

import shared.app.ui.base.callback.ActivityCallbacks;
import shared.app.ui.web.page.WebViewHost;

/** A screen of page tabs: it hosts them and takes their title and link calls. */
public interface PageCallbacks extends WebViewHost, ActivityCallbacks {
}
