/*
 * Close request from a tab, carrying tags and arbitrary data.
 */
package shared.app.presentation.webview.pages;

import java.util.Map;

/** A page tab asks to close the tabbed screen. */
public interface PagesListener {
    void onClose(Map<String, String> tags, Object data);
}
