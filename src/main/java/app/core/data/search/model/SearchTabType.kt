/*
 * from trims the code and ignores case, e.g. " all" gives ALL; null, blank or unknown codes give
 * null.
 */
package app.core.data.search.model

/** The result tabs of the search: everything found, the delivery shops, the mart's (grocery) products. */
enum class SearchTabType {
    ALL, PRIVALIO, BMART;

    companion object {
        /** The tab a start argument names ("ALL", "PRIVALIO", "BMART", in any case), or null. */
        @JvmStatic
        fun from(code: String?): SearchTabType? = values().firstOrNull { it.name.equals(code?.trim(), ignoreCase = true) }
    }
}
