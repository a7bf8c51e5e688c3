/*
 * Models the list-option bar. An OptionResponse bundles OptionDetail groups, each group holds
 * Options, and a chosen Option becomes a SelectedOption, which the use cases store and turn into
 * query parameters. OptionStatus tells the view whether to draw the bar and its header.
 */
package app.core.domain.entity.listoption

/**
 * The list-option bar of one display group (the back end's answer, with the member's choices
 * marked): the sort group shown first, the filter groups, the delivery options and how the bar
 * shows ([OptionStatus]).
 */
class OptionResponse(
    val status: OptionStatus,
    val defaultGroup: OptionDetail,
    val groups: List<OptionDetail>,
    val delivery: OptionDetail,
    val selectedOptions: List<SelectedOption>
)

/** How the bar shows: in full, without its reset header, or not at all (no options). */
enum class OptionStatus {
    NORMAL, HEADER_HIDDEN, EMPTY;

    fun isEmpty() = this == EMPTY

    /**
     * HEADER_HIDDEN and EMPTY both count as header hidden, so an empty bar also hides its header.
     */
    fun isHeaderHidden() = this != NORMAL
}

/** One group of options (a type: "sort", "filter", "delivery"...); a multiple group keeps several choices. */
class OptionDetail(
    val type: String,
    val title: String,
    val options: List<Option>,
    val multiple: Boolean,
    private val hidden: Boolean
) {
    fun isHidden() = hidden
}

/** One option of a group; selected when the member chose it for the list. */
class Option(val type: String, val code: String, val name: String, val multiple: Boolean) {
    var isSelected = false

    /**
     * The copy keeps type, code, name and multiple; isSelected is not carried over.
     */
    fun toSelected() = SelectedOption(type, code, name, multiple)
}

/** A chosen option: its group's type and its code make the list's query (type=code). */
data class SelectedOption(val type: String, val code: String, val name: String, val multiple: Boolean = false)
