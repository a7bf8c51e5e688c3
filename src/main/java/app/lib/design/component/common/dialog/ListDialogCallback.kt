package app.lib.design.component.common.dialog

/** A list dialog's button was pressed: the dialog closes (its listener has run). */
class ListDialogCallback(private val dialog: ListDialog) {

    fun onButtonClicked(which: Int) {
        dialog.dismiss()
    }
}
