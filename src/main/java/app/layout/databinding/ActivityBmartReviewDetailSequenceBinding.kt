/*
 * Binds the review-sequence screen's toolbar and pager by id. Once both a view model and a
 * lifecycle owner are set, it feeds the view model's status text into the toolbar title. Either
 * setter can come first, since each one retries the hookup.
 */
package app.layout.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import app.shop.presentation.feature.reviewdetail.sequence.viewmodel.ReviewDetailViewModel
import com.lantatia.widget.BmartToolbar
import com.renrinex.R

/**
 * The binding of activity_bmart_review_detail_sequence (in place of the generated one): the toolbar, whose title is
 * the view model's "n/total", and the review pager.
 */
class ActivityBmartReviewDetailSequenceBinding(root: View) : ViewDataBinding(null, root, 0) {
    val toolbar: BmartToolbar = root.findViewById(R.id.toolbar)
    val viewPager: ViewPager2 = root.findViewById(R.id.viewPager)

    private var viewModel: ReviewDetailViewModel? = null

    fun setViewModel(value: ReviewDetailViewModel?) {
        viewModel = value
        bindViewModel()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        bindViewModel()
    }

    /**
     * Accepts no variable by id and reports false, so the view model arrives only through
     * setViewModel.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    /**
     * Returns early while either the view model or the owner is missing, so nothing is observed
     * until the second of the two setters runs.
     */
    private fun bindViewModel() {
        val vm = viewModel ?: return
        val owner = lifecycleOwner ?: return
        vm.statusText.observe(owner) { toolbar.setTitle(it) }
    }

    companion object {
        @JvmStatic
        fun bind(root: View) = ActivityBmartReviewDetailSequenceBinding(root)
    }
}
