/*
 * Builds one text row per key and text pair, and reports the tapped pair to its SortContract.
 */
package mart.component.sort

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A sheet of sort orders (key and shown text); a tap picks one and closes the sheet. */
class SortBottomSheet : BottomSheetDialogFragment() {
    private var sort: List<Pair<String, String>> = emptyList()
    private var contract: SortContract? = null

    /**
     * Must be called before the view is created; otherwise the sheet shows no rows and reports to
     * no one.
     */
    fun setup(sort: List<Pair<String, String>>, contract: SortContract) {
        this.sort = sort
        this.contract = contract
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context)
        list.orientation = LinearLayout.VERTICAL
        sort.forEach { (key, text) ->
            list.addView(TextView(inflater.context).apply {
                this.text = text
                // The padding is in raw pixels, not dp.
                setPadding(48, 36, 48, 36)
                setOnClickListener {
                    contract?.onSortSelected(key, text)
                    // Dismissing after the callback also triggers onDismiss, so a pick reaches the
                    // contract as onSortSelected followed by onDismiss.
                    dismiss()
                }
            })
        }
        return list
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        contract?.onDismiss()
    }
}
