/*
 * Each getUrl call reads SmartOrderApi.baseUrl at that moment and appends the page's path, which
 * starts with a slash.
 */
package app.common.constant;

import module.smartorder.data.SmartOrderApi;

/** Web pages of the table-order service, on the back end's host. */
public enum WebPage {
    SMART_ORDER_CART("/web/smartorder/cart"),
    SMART_ORDER_ORDER("/web/smartorder/order");

    private final String path;

    WebPage(String path) {
        this.path = path;
    }

    public String getUrl() {
        return SmartOrderApi.baseUrl + path;
    }
}
