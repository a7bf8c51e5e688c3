/*
 * Wires the paged review screen. The adapter makes one fragment per review and hands over its
 * arguments, the page callback updates the shared view model and logs the review, and the
 * collector feeds toolbar titles. All of them reach the screen through the activity or binding
 * they are given.
 */
package app.shop.presentation.feature.reviewdetail.sequence.view

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.layout.databinding.ActivityBmartReviewDetailSequenceBinding
import app.shop.presentation.base.args.ArgsLazy
import app.shop.presentation.feature.photoreview.mapper.PhotoReviewMapper
import app.shop.presentation.feature.reviewdetail.sequence.viewmodel.ReviewDetailViewModel
import app.shop.presentation.feature.reviewdetail.single.view.BMartReviewDetailFragment
import com.lantatia.presentation.review.detail.photo.PhotoReviewDataSource
import com.lantatia.presentation.review.detail.sequence.view.BMartReviewDetailSequenceActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** The pages of the paged review screen: one review page for each photo review of the list, in its order. */
class ReviewDetailPagerAdapter(
    activity: BMartReviewDetailSequenceActivity,
    private val reviews: PhotoReviewDataSource,
    private val mapper: PhotoReviewMapper,
    private val productId: Long
) : FragmentStateAdapter(activity) {
    /**
     * The data source's total decides the page count; getPhotoReview may give null for a page,
     * which is handled as -1.
     */
    override fun getItemCount(): Int = reviews.getTotalCount()

    /** The id of the review on the page (-1: not loaded). */
    fun reviewIdAt(position: Int): Long = reviews.getPhotoReview(position)?.id ?: -1L

    override fun createFragment(position: Int): Fragment = BMartReviewDetailFragment().apply {
        // The arguments are packed with ArgsLazy.toBundle, so the fragment's ArgsLazy finds them
        // under KEY; a null review makes them carry id -1.
        arguments = ArgsLazy.toBundle(mapper.toArgs(productId, reviews.getPhotoReview(position)))
    }
}

/** A page turned to: the screen's place and its "n/total" text follow, and the review shown is logged. */
class ReviewDetailPageCallback(
    private val activity: BMartReviewDetailSequenceActivity,
    private val productId: Long
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Scoped to the activity, so the activity and this callback share one view model.
        val viewModel = ViewModelProvider(activity, activity.viewModelFactory).get(ReviewDetailViewModel::class.java)
        // currentIndex starts at 0, so a first selection of page 0 returns here: this callback
        // sets no status text and logs nothing for it.
        if (viewModel.currentIndex == position) return
        viewModel.currentIndex = position
        viewModel.setCurrentStatusText()
        val pager = activity.findViewById<ViewPager2>(com.renrinex.R.id.viewPager)
        // If the pager holds another adapter, the state is updated but nothing is logged.
        val reviews = (pager.adapter as? ReviewDetailPagerAdapter) ?: return
        activity.appLogger.logView(productId, reviews.reviewIdAt(position))
    }
}

/** The toolbar's back: closes the screen. */
class ReviewDetailNavClickListener(private val activity: BMartReviewDetailSequenceActivity) : View.OnClickListener {
    override fun onClick(v: View?) = activity.finish()
}

/** While the screen is started: the texts of [titles] (when given) become the toolbar's title. */
fun ReviewDetailCollector(
    binding: ActivityBmartReviewDetailSequenceBinding,
    titles: Flow<String>?
): suspend CoroutineScope.() -> Unit = {
    titles?.collect { binding.toolbar.setTitle(it) }
}
