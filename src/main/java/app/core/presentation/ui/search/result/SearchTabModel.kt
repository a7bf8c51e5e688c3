package app.core.presentation.ui.search.result

import app.core.data.search.model.SearchTabType

/**
 * One result tab of a search: its kind, the search it shows (keyword, where the search came from, the keyword's
 * type and rank, the sort: 0 the default order) and its tab text (title, and the count found as subtitle).
 */
data class SearchTabModel(
    val tabType: SearchTabType,
    val keyword: String,
    val referrer: String,
    val type: String,
    val ranking: Int,
    val sortType: Int,
    val title: String,
    val subtitle: String
)
