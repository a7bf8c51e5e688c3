/*
 * Routes a chip tap by its row class to the matching view call. Every edit passes optionsChanged
 * as its completion callback, so the list refresh and the bar reload follow the change rather than
 * the tap. Group taps only open a dialog; a reload waits until an option is picked there.
 */
package app.core.presentation.widget.listoption

import app.core.presentation.widget.listoption.model.DeliveryGroupItem
import app.core.presentation.widget.listoption.model.DeliveryOptionItem
import app.core.presentation.widget.listoption.model.HeaderItem
import app.core.presentation.widget.listoption.model.OptionGroupItem
import app.core.presentation.widget.listoption.model.SelectedItem
import com.privalio.presentation.model.ListItem
import com.privalio.presentation.widget.listoption.GlobalListOptionView

/**
 * A tapped chip of the bar: the header resets every choice, a chosen option's chip takes it off, a
 * group opens its options, a delivery option turns on or off. A change makes the list reload.
 */
class HeaderClickListener(private val view: GlobalListOptionView) {

    fun onClick(item: ListItem) {
        when (item) {
            is HeaderItem -> view.clearOptions { optionsChanged(view) }
            is SelectedItem -> view.removeOption(item.option) { optionsChanged(view) }
            is OptionGroupItem -> view.showOptionDialog(item.group)
            is DeliveryGroupItem -> view.showOptionDialog(item.delivery)
            is DeliveryOptionItem -> if (item.option.isSelected) {
                view.removeOption(item.option.toSelected()) { optionsChanged(view) }
            } else {
                GlobalListOptionView.addOption(view, item.option.toSelected()) { optionsChanged(view) }
            }
        }
    }

    companion object {
        /** The list reloads with the new choices, and the bar shows them. */
        fun optionsChanged(view: GlobalListOptionView, scrollTo: String? = null) {
            // Refreshes the list first. loadOptions then rebuilds the bar and, in its callback,
            // scrolls to the chip matching scrollTo. Taps inside the bar pass no scrollTo, so they
            // don't scroll.
            view.listOptionViewListener.onRefresh()
            view.loadOptions { if (scrollTo != null) GlobalListOptionView.scrollToHeaderItem(view, scrollTo) }
        }
    }
}
