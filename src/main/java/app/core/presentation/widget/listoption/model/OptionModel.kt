/*
 * Plain holder classes for the bar's rows. Every row implements ListItem, so the header adapter
 * and click listener can branch on its class. TypedItem and CodeItem each expose a string key,
 * letting a row be found by its group's type or its option's code.
 */
package app.core.presentation.widget.listoption.model

import app.core.domain.entity.listoption.Option
import app.core.domain.entity.listoption.OptionDetail
import app.core.domain.entity.listoption.OptionStatus
import app.core.domain.entity.listoption.SelectedOption
import com.privalio.presentation.model.ListItem

/** The rows of the list-option bar, built from an OptionResponse (see ItemBinder). */
class OptionModel(
    val status: OptionStatus,
    val headerItem: HeaderItem,
    val selectedItems: List<SelectedItem>,
    val defaultGroup: OptionGroupItem,
    val groups: List<OptionGroupItem>,
    val deliveryOption: DeliveryGroupItem
)

/** A row found by its group's type (scrolled to after a choice). */
interface TypedItem {
    /**
     * For group rows, the type of the wrapped OptionDetail.
     */
    val type: String
}

/** A row found by its option's code. */
interface CodeItem {
    /**
     * For option rows, the code of the wrapped option.
     */
    val code: String
}

/** The bar's first chip: resets every choice; shows how many there are. */
class HeaderItem(val selectedCount: Int) : ListItem

/** A chosen option's chip: a tap takes the choice off. */
class SelectedItem(val option: SelectedOption) : ListItem, CodeItem {
    /**
     * A getter that reads through to the wrapped option on each access, not a stored copy.
     */
    override val code get() = option.code
}

/** A group's chip: a tap opens its options. */
class OptionGroupItem(val group: OptionDetail) : ListItem, TypedItem {
    /**
     * Read through from the wrapped group on each access.
     */
    override val type get() = group.type
}

/** The delivery group's chip: a tap opens its options. */
class DeliveryGroupItem(val delivery: OptionDetail) : ListItem, TypedItem {
    /**
     * Read through from the delivery group on each access.
     */
    override val type get() = delivery.type
}

/** A delivery option's chip: a tap turns it on or off. */
class DeliveryOptionItem(val option: Option) : ListItem, CodeItem {
    /**
     * Read through from the wrapped delivery option on each access.
     */
    override val code get() = option.code
}

/** The group an option dialog lists. */
class OptionDetailItem(val detail: OptionDetail) : ListItem
