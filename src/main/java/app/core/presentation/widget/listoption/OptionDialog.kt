package app.core.presentation.widget.listoption

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.core.domain.entity.listoption.SelectedOption
import app.core.presentation.widget.listoption.model.OptionDetailItem

/**
 * The options of one group: a picked option goes to the [listener] and the dialog closes; the
 * options chosen already are ticked. One that the system rebuilds (rotation, process restore) has
 * neither its group nor its listener, and closes.
 */
class OptionDialog(
    private val item: OptionDetailItem? = null,
    private val screenNameHolder: ScreenNameHolder = ScreenNameHolder()
) : DialogFragment() {

    interface Listener {
        fun onOptionSelected(option: SelectedOption)
    }

    var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (item == null) {
            showsDialog = false
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val options = item!!.detail.options
        val names = options.map { (if (it.isSelected) "✓ " else "") + it.name }.toTypedArray<CharSequence>()
        return AlertDialog.Builder(requireContext())
            .setTitle(item.detail.title)
            .setItems(names) { _, which ->
                listener?.onOptionSelected(options[which].toSelected())
                dismiss()
            }
            .create()
    }

    /** The screen the dialog was opened from (its log name). */
    val screenName get() = screenNameHolder.screenName
}
