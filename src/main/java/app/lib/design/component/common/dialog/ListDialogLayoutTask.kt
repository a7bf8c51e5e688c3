package app.lib.design.component.common.dialog

import androidx.recyclerview.widget.RecyclerView

/** After the dialog's list is laid out: it scrolls only when its rows do not fit. */
class ListDialogLayoutTask(private val list: RecyclerView, private val dialog: ListDialog) : Runnable {

    override fun run() {
        if (dialog.isShowing) {
            list.isNestedScrollingEnabled = list.canScrollVertically(1) || list.canScrollVertically(-1)
        }
    }
}
