package app.domain.bmart.model

import androidx.annotation.Keep

/** The sort choices of a product list and the one selected. */
@Keep
data class BMartSortValues(
    val selected: String? = null,
    val values: List<String>? = null
)
