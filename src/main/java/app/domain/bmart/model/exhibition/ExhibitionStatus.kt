/*
 * An exhibition's state as a closed set, so a when over it covers all three cases.
 */
package app.domain.bmart.model.exhibition

/** Whether an exhibition is shown now, later or no more. */
enum class ExhibitionStatus {
    READY, OPEN, CLOSED
}
