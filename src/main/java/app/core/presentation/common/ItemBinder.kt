/*
 * ItemBinder turns one OptionResponse into an OptionModel. ItemBinderFactory.create gives an
 * implementation that keeps no state and builds every part of the model straight from the
 * response's fields.
 */
package app.core.presentation.common

import app.core.domain.entity.listoption.OptionResponse
import app.core.presentation.widget.listoption.model.DeliveryGroupItem
import app.core.presentation.widget.listoption.model.HeaderItem
import app.core.presentation.widget.listoption.model.OptionGroupItem
import app.core.presentation.widget.listoption.model.OptionModel
import app.core.presentation.widget.listoption.model.SelectedItem

/** Turns the back end's list options into the bar's rows. */
interface ItemBinder {
    fun bind(response: OptionResponse): OptionModel
}

object ItemBinderFactory {

    /**
     * Each call returns a new anonymous binder; it keeps no state, so one can be shared.
     */
    @JvmStatic
    fun create(): ItemBinder = object : ItemBinder {
        // The header carries the count of selected options, so three selected options give
        // HeaderItem(3) and three SelectedItem rows. The default group is wrapped apart from the
        // other groups.
        override fun bind(response: OptionResponse) = OptionModel(
            response.status,
            HeaderItem(response.selectedOptions.size),
            response.selectedOptions.map { SelectedItem(it) },
            OptionGroupItem(response.defaultGroup),
            response.groups.map { OptionGroupItem(it) },
            DeliveryGroupItem(response.delivery)
        )
    }
}
