/*
 * Implemented by the result tab pages so their search parameters can be replaced.
 */
package app.core.presentation.ui.search.result

/** A result tab's page, searched again in place when the search changes. */
interface SearchResultTabFragment {
    fun updateSearchParams(keyword: String, type: String, ranking: Int, sortFlag: String)
}
