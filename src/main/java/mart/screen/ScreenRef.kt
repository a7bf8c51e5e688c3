/*
 * Each constant carries the string passed on as a screen's ref.
 */
package mart.screen

/** The mart screens as a screen names the one it was opened from (the "ref" of its arguments). */
enum class ScreenRef(val value: String) {
    ProductDetail("productDetail"),
    Favorite("favorite")
}
