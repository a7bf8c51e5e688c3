/*
 * Each constant's ref equals its name, and that string is what the mart receives.
 */
package app.mart.core.domain.entry

/** Where a member entered the mart from (sent on as the mart's "ref"). */
enum class GroceryEntryType(val ref: String) {
    SEARCH_RESULT("SEARCH_RESULT")
}
