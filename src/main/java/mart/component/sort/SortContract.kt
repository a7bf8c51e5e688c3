/*
 * Callbacks from SortBottomSheet: a picked key and text, and the sheet closing.
 */
package mart.component.sort

/** What the sort sheet tells its screen. */
interface SortContract {
    fun onSortSelected(key: String, value: String)
    fun onDismiss()
}
