package app.bmart.core.domain

import androidx.annotation.Keep

/** The sort choices of a review list and the one selected. */
@Keep
data class ReviewSortValues(
    val selected: String? = null,
    val values: List<String>? = null
)
