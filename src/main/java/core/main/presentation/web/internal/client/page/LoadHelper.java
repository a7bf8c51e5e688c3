/*
 * Passes the bridge and the LinkHandler singleton to UrlInterceptor, which makes the link
 * decisions; it only adds a public executors field for code that holds the helper.
 */
package core.main.presentation.web.internal.client.page;

import com.privalio.domain.executor.ExecutorProvider;

import app.main.browser.module.WebBridge;
import app.main.ui.web.internal.core.client.UrlInterceptor;
import app.main.util.LinkHandler;

/**
 * Decides where a page's link goes: a bridge link runs its command, a web address stays in the page, anything else
 * goes to the app's link handler.
 */
public class LoadHelper extends UrlInterceptor {

    public final ExecutorProvider executors;

    public LoadHelper(WebBridge bridge, ExecutorProvider executors) {
        super(bridge, LinkHandler.getInstance());
        this.executors = executors;
    }
}
