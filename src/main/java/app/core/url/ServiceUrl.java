/*
 * getUrl joins SmartOrderApi.baseUrl with the entry's path at each call, so a changed base URL is
 * picked up.
 */
package app.core.url;

import module.smartorder.data.SmartOrderApi;

/** Service guide pages, on the back end's host. */
public enum ServiceUrl {
    SMART_ORDER_INFO("/web/smartorder/info");

    private final String path;

    ServiceUrl(String path) {
        this.path = path;
    }

    public String getUrl() {
        return SmartOrderApi.baseUrl + path;
    }
}
