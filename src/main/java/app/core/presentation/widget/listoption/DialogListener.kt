/*
 * Connects the option dialog to the bar: a picked option is added through
 * GlobalListOptionView.addOption.
 */
package app.core.presentation.widget.listoption

import app.core.domain.entity.listoption.SelectedOption
import com.privalio.presentation.widget.listoption.GlobalListOptionView

/** An option picked in a group's dialog is added; the list reloads and the bar shows the group. */
class DialogListener(private val view: GlobalListOptionView) : OptionDialog.Listener {

    override fun onOptionSelected(option: SelectedOption) {
        GlobalListOptionView.addOption(view, option) {
            // Passing the option's type makes the bar scroll to that group's chip once the options
            // reload.
            HeaderClickListener.optionsChanged(view, option.type)
        }
    }
}
