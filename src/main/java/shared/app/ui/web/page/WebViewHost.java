/*
 * Lets a hosted page fragment ask its screen to open a URL.
 */
package shared.app.ui.web.page;

/** A screen that hosts web page fragments and opens the links they hand on. */
public interface WebViewHost {
    void openUrl(String url);
}
