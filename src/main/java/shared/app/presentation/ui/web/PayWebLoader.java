/*
 * Member web loader whose fallback path is pay, used only when the configuration gives no address
 * of its own.
 */
package shared.app.presentation.ui.web;

import com.privalio.presentation.webview.BaseWebActivity;

import app.core.presentation.web.WebConfiguration;

/** Loads the member's pay page. */
public class PayWebLoader extends WebPageLoader {

    public PayWebLoader(BaseWebActivity activity, WebConfiguration configuration) {
        super(activity, configuration);
    }

    @Override
    protected String defaultPath() {
        return "pay";
    }
}
