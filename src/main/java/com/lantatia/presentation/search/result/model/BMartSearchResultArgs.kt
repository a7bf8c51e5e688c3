package com.lantatia.presentation.search.result.model

import app.bmart.shop.search.domain.model.SearchRankType
import java.io.Serializable

/** The start arguments of the mart's search result: where the search came from, the keyword, the text shown for it, and how it was picked. */
data class BMartSearchResultArgs(
    val referrer: String,
    val keyword: String,
    val displayKeyword: String,
    val rankType: SearchRankType,
    val rank: Int
) : Serializable
