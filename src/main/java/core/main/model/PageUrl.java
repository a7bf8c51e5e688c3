/*
 * Enum tying each named page to its fixed web address, read through getUrl; a new page means a new
 * constant.
 */
package core.main.model;

/** The web pages the app's screens show by name. */
public enum PageUrl {
    /** The running events, each linking to its page. */
    EVENT_LIST("http://event.delivery-app.example/v1/event/list");

    private final String url;

    PageUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
