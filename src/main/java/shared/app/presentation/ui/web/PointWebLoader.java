/*
 * Member web loader whose fallback path is point, used only when the configuration gives no
 * address of its own.
 */
package shared.app.presentation.ui.web;

import com.privalio.presentation.webview.BaseWebActivity;

import app.core.presentation.web.WebConfiguration;

/** Loads the member's point page. */
public class PointWebLoader extends WebPageLoader {

    public PointWebLoader(BaseWebActivity activity, WebConfiguration configuration) {
        super(activity, configuration);
    }

    @Override
    protected String defaultPath() {
        return "point";
    }
}
