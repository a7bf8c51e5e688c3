/*
 * Five fixed states of an ordered product; valueOf accepts only these exact upper-case names.
 */
package app.bmart.core.domain.review

/** State of the ordered product a review is about. */
enum class OrderProductStatus {
    ORDERED, DELIVERED, CANCELED, RETURNED, EXCHANGED
}
