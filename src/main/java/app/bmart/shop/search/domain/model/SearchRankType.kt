/*
 * Two fixed values; valueOf accepts only the exact names POPULAR and NONE.
 */
package app.bmart.shop.search.domain.model

/** How the searched keyword was picked: from the popular keywords (with its rank) or typed (NONE). */
enum class SearchRankType {
    POPULAR, NONE
}
