/*
 * UNKNOWN covers an origin that is neither home nor a deep link.
 */
package core.app.model

/** Where a curation was opened from ("CURATION_ENTRY" of the curation screen). */
enum class CurationEntry {
    HOME,
    DEEP_LINK,
    UNKNOWN
}
