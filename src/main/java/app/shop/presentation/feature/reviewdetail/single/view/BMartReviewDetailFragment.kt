/*
 * Builds its page in code as a scroll view over one column, refilled from the view model's items.
 * Loading state adds or removes a progress bar, and image events open the photo viewer. The
 * arguments go to the view model, which loads only when it has none yet.
 */
package app.shop.presentation.feature.reviewdetail.single.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.core.presentation.ui.shop.detail.contents.viewer.MediaReferrer
import app.core.presentation.ui.shop.detail.contents.viewer.model.MediaDetailModel
import app.di.android.support.InjectionHelper
import app.shop.presentation.base.args.ArgsLazy
import com.bumptech.glide.Glide
import com.lantatia.presentation.base.UiModel
import com.lantatia.presentation.review.common.event.image.ReviewImageOpenEvent
import com.lantatia.presentation.review.detail.mapper.ReviewDetailItem
import com.lantatia.presentation.review.detail.sequence.model.BMartReviewDetailArgs
import com.lantatia.presentation.review.detail.single.viewmodel.BMartReviewDetailViewModel
import com.privalio.presentation.ui.shop.detail.contents.viewer.MediaPagerActivity
import com.renrinex.R
import javax.inject.Inject

/**
 * The review detail screen's page: who wrote the review and when, its stars, what was bought, the text and the
 * photos (a tap opens them in the photo viewer). The review comes with the arguments or is loaded by its id.
 */
class BMartReviewDetailFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Read from this fragment's arguments, where the pager adapter's toBundle put them; touched
     * only when the view model has no arguments yet.
     */
    private val args by ArgsLazy<BMartReviewDetailArgs> { this }

    /**
     * A new provider is made on each access, but it gives the same view model for as long as this
     * fragment holds one.
     */
    val viewModel: BMartReviewDetailViewModel
        get() = ViewModelProvider(this, viewModelFactory).get(BMartReviewDetailViewModel::class.java)

    var rows: LinearLayout? = null
        private set

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is set before any use.
        InjectionHelper.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val scroll = ScrollView(inflater.context)
        val column = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        scroll.addView(column)
        rows = column
        return scroll
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val vm = viewModel
        // One progress bar per created view; isLoaded adds it at the column's end or takes it
        // away.
        val progress = ProgressBar(view.context)
        vm.stateHolder.items.observe(viewLifecycleOwner) { show(it) }
        // show clears the column, progress bar included, so the parent check lets a later false
        // add it again instead of twice.
        vm.stateHolder.isLoaded.observe(viewLifecycleOwner) { loaded ->
            rows?.let { if (loaded) it.removeView(progress) else if (progress.parent == null) it.addView(progress) }
        }
        // The event is first looked at with peekContent; images open only for a
        // ReviewImageOpenEvent whose getContentIfNotHandled gives non-null.
        vm.eventRouter.event.observe(viewLifecycleOwner) { wrapped ->
            (wrapped.peekContent() as? ReviewImageOpenEvent)?.let { if (wrapped.getContentIfNotHandled() != null) openImages(it) }
        }
        // The view model outlives a recreated view, so after rotation its arguments are kept and
        // no second load starts.
        if (vm.reviewArgs == null) {
            vm.reviewArgs = args
            vm.loadReviewDetail()
        }
    }

    private fun show(items: List<UiModel>) {
        val column = rows ?: return
        column.removeAllViews()
        // A header joins the non-null parts of nickname, the star-and-date line and orderStatus;
        // with both null only "★rating  date" remains. Unknown item types show their toString
        // text.
        items.forEach { item ->
            column.addView(
                when (item) {
                    is ReviewDetailItem.Header -> text(
                        listOfNotNull(item.nickname, "★${item.rating}  ${item.date}", item.orderStatus).joinToString("\n")
                    )
                    is ReviewDetailItem.Product -> text(item.name)
                    is ReviewDetailItem.Content -> text(item.text + "\n" + getString(R.string.bmart_review_like_count, item.likeCount))
                    is ReviewDetailItem.Image -> ImageView(column.context).apply {
                        // Full width with a fixed height from a dimension; Glide is tied to this
                        // fragment, so the load follows its lifecycle.
                        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.bmart_review_detail_image_height))
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        setOnClickListener { item.onClick() }
                        Glide.with(this@BMartReviewDetailFragment).load(item.url).into(this)
                    }
                    else -> text(item.toString())
                }
            )
        }
    }

    /**
     * The padding values are raw pixels, not dp.
     */
    private fun text(value: String) = TextView(requireContext()).apply { text = value; setPadding(40, 24, 40, 24) }

    private fun openImages(event: ReviewImageOpenEvent) {
        // Every image address becomes a MediaDetailModel, and the tapped index is kept so the
        // viewer opens on that image.
        val data = MediaPagerActivity.Extra(event.imageUrlList.map { MediaDetailModel(imgUrl = it) }, event.selectedImageIndex, MediaReferrer.MY_REVIEW_BMART)
        startActivity(Intent(requireContext(), MediaPagerActivity::class.java).putExtra("board_extra", data))
    }
}
