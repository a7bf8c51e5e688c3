/*
 * release() stops any load, detaches both clients so no callback reaches them, then destroys the
 * view; nothing may use the view afterwards, so call it last.
 */
package shared.web.view.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The app's web view base: a WebView that stops and clears itself when its screen goes. */
public class BaseWebView extends WebView {

    public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void release() {
        stopLoading();
        setWebViewClient(null);
        setWebChromeClient(null);
        destroy();
    }
}
