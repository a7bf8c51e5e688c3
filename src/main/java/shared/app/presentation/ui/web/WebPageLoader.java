/*
 * Works out which address a member web screen loads and hands it over. Run by TaskRunner, work
 * picks the address off the main thread, onResult passes it to the activity's web setup, and
 * onError shows the activity's error view. Subclasses only supply the fallback path.
 */
package shared.app.presentation.ui.web;

import android.text.TextUtils;

import com.privalio.presentation.webview.BaseWebActivity;

import app.core.presentation.web.WebConfiguration;
import shared.app.task.TaskRunner;

/**
 * Loads a member page into its web screen: the configuration's address, or the page's own address
 * on the member host when the configuration names none. The member's login travels in the page
 * load's headers (see DefaultHeaderClient).
 */
public abstract class WebPageLoader implements TaskRunner.Task<String> {

    /** The member host's pages. */
    public static final String MEMBER_HOST = "https://www.company.example/";

    private final BaseWebActivity activity;
    private final WebConfiguration configuration;

    protected WebPageLoader(BaseWebActivity activity, WebConfiguration configuration) {
        this.activity = activity;
        this.configuration = configuration;
    }

    /** The page's path on the member host. */
    protected abstract String defaultPath();

    @Override
    public String work() {
        String url = configuration != null ? configuration.url : null;
        // A null configuration, or a null or empty address, falls back to the member host plus the
        // subclass path, for example the path pay for the pay page.
        return TextUtils.isEmpty(url) ? MEMBER_HOST + defaultPath() : url;
    }

    @Override
    public void onResult(String url) {
        activity.applyWebViewSetting(url);
    }

    @Override
    public void onError(Throwable error) {
        activity.setErrorVisible(true);
    }
}
