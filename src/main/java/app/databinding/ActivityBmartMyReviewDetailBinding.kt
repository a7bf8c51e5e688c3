/*
 * Finds the review detail screen's views by id and wires them to a BMartMyReviewDetailViewModel.
 * Clicks go to the view model, and its isDeletable and reviewDetails LiveData drive the delete
 * button and the list. The wiring waits until both the view model and a lifecycle owner are set,
 * and the later of the two setters does it.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feature.review.detail.view.MyReviewDetailAdapter
import com.lantatia.presentation.review.my.detail.viewmodel.BMartMyReviewDetailViewModel
import com.lantatia.widget.BmartToolbar
import com.renrinex.R

/**
 * The binding of activity_bmart_my_review_detail (in place of the generated one): the toolbar (its back closes), the
 * review's rows and the delete button, bound to [vm] once the lifecycle owner is set.
 */
class ActivityBmartMyReviewDetailBinding(root: View) : ViewDataBinding(null, root, 0) {
    val toolbar: BmartToolbar = root.findViewById(R.id.toolbar)
    val list: RecyclerView = root.findViewById(R.id.list)
    val deleteButton: TextView = root.findViewById(R.id.deleteButton)

    init {
        list.layoutManager = LinearLayoutManager(root.context)
    }

    var vm: BMartMyReviewDetailViewModel? = null
        set(value) {
            field = value
            bindViewModel()
        }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        bindViewModel()
    }

    /**
     * No variable is taken by id; the view model comes in only through vm.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    private fun bindViewModel() {
        // If either the view model or the owner is still missing, the other setter calls this
        // again once it arrives.
        val vm = vm ?: return
        val owner = lifecycleOwner ?: return
        toolbar.setNavIconOnClickListener(View.OnClickListener { vm.onCloseClick() })
        deleteButton.setOnClickListener { vm.onDeleteClick() }
        // Null or false hides the button and frees its space.
        vm.isDeletable.observe(owner) { deleteButton.visibility = if (it == true) View.VISIBLE else View.GONE }
        // Rows reach the list only when its adapter is a MyReviewDetailAdapter; with no such
        // adapter set, the update is dropped.
        vm.reviewDetails.observe(owner) { (list.adapter as? MyReviewDetailAdapter)?.submit(it) }
    }

    companion object {
        @JvmStatic
        fun bind(root: View) = ActivityBmartMyReviewDetailBinding(root)
    }
}
