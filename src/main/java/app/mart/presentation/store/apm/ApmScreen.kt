/*
 * Each screen's value is the name sent with its load measure.
 */
package app.mart.presentation.store.apm

/** The mart screens whose load time is measured. */
enum class ApmScreen(val value: String) {
    PRODUCT_DETAIL("productDetail")
}
