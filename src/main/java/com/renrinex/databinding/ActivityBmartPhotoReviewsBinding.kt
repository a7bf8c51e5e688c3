/*
 * Finds the toolbar, list and error view in the given root, sets up the list and the back icon,
 * and shows or hides errorView from the view model's isError LiveData. That observation starts
 * only when both vm and a lifecycle owner are set, on whichever of the two arrives last.
 */
package com.renrinex.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lantatia.presentation.review.list.photo.viewmodel.BMartPhotoReviewListViewModel
import com.lantatia.widget.BmartToolbar
import com.renrinex.R

/**
 * The binding of activity_bmart_photo_reviews (in place of the generated one): the toolbar, the photo grid and the
 * message of a failed first load, bound to [vm] once the lifecycle owner is set.
 */
class ActivityBmartPhotoReviewsBinding(root: View) : ViewDataBinding(null, root, 0) {
    val toolbar: BmartToolbar = root.findViewById(R.id.toolbar)
    val list: RecyclerView = root.findViewById(R.id.list)
    val errorView: TextView = root.findViewById(R.id.errorView)

    init {
        // One span, so the grid lays the photos out in a single column.
        list.layoutManager = GridLayoutManager(root.context, 1)
        // Finishes the hosting screen only when the root's context is an Activity; otherwise the
        // tap does nothing.
        toolbar.setNavIconOnClickListener(View.OnClickListener { (root.context as? android.app.Activity)?.finish() })
    }

    var vm: BMartPhotoReviewListViewModel? = null
        set(value) {
            field = value
            bindViewModel()
        }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        bindViewModel()
    }

    /**
     * No variable can be set through the generic binding call.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    private fun bindViewModel() {
        // Each call with both values present adds another observer; a null or false isError hides
        // the view.
        val vm = vm ?: return
        val owner = lifecycleOwner ?: return
        vm.viewState.isError.observe(owner) { errorView.visibility = if (it == true) View.VISIBLE else View.GONE }
    }

    companion object {
        @JvmStatic
        fun bind(root: View) = ActivityBmartPhotoReviewsBinding(root)
    }
}
