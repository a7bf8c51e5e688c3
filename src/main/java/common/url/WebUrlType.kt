/*
 * Each constant carries the fixed address of one web page.
 */
package common.url

/** The mart's web pages. */
enum class WebUrlType(val url: String) {
    MARKET_CART("http://mart.orderapp.example/cart"),
    MARKET_NO_SERVICE_AREA("http://mart.orderapp.example/no-service-area")
}
