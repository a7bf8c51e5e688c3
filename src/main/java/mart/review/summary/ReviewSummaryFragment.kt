/*
 * Fetches the product's first review page, turns it into id and text rows, and lists them as
 * TextViews. A tap sends an open event through the product detail view model shared at activity
 * scope. It loads when the view is made and again whenever the tab is shown by a tab switch.
 */
package mart.review.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lantatia.data.dto.BMartMyReviewsDto
import com.lantatia.data.remote.BMartApi
import com.lantatia.domain.usecase.ServerRequestUseCase
import com.lantatia.domain.usecase.executeUseCase
import com.renrinex.R
import com.lantatia.presentation.product.viewmodel.BMartProductDetailViewModel
import mart.product.detail.ProductTabPage
import mart.review.event.OpenPhotoReviewListEvent
import mart.review.event.OpenReviewDetailEvent
import java.io.Serializable

/** The review tab of the product detail: the product's reviews, newest first (GET /v1/reviews?productId=). */
class ReviewSummaryFragment : Fragment(), ProductTabPage {

    class Args(val tab: Int, val productId: Long, val minHeight: Int) : Serializable

    /**
     * Read from the KEY_ARGS argument; missing arguments leave the minimum height at 0 and skip
     * loading.
     */
    private val args: Args? get() = arguments?.getSerializable("KEY_ARGS") as? Args

    var list: LinearLayout? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = LinearLayout(inflater.context)
        view.orientation = LinearLayout.VERTICAL
        view.minimumHeight = args?.minHeight ?: 0
        list = view
        load()
        return view
    }

    private fun load() {
        val productId = args?.productId ?: return
        executeUseCase(object : ServerRequestUseCase<Long, BMartMyReviewsDto> {
            // Only the first page of 20 reviews is requested.
            override fun request(argument: Long) = BMartApi.get("/v1/reviews?productId=$argument&page=0&size=20", BMartMyReviewsDto::class.java)
        }, productId, { dto ->
            val reviews = dto.result?.content.orEmpty()
            // the product's photo reviews come first, when it has any
            val photos = if (reviews.any { !it.imageUrls.isNullOrEmpty() }) listOf(PHOTO_REVIEWS to "") else emptyList()
            // A review without an id gets -1, which leaves its row without a tap. The text is the
            // star, rating and display date, then the content on a new line.
            photos + reviews.map { (it.reviewId ?: -1L) to "★${it.rating ?: 0f} ${it.displayCreatedDate.orEmpty()}\n${it.content.orEmpty()}" }
        }, { lines -> show(lines) }, { show(null) })
    }

    /** A tap on a review opens it (the product detail's event hub hands the screen an [OpenReviewDetailEvent]). */
    private fun openReview(reviewId: Long) {
        val productId = args?.productId ?: return
        // Scoped to the activity, so this is the product detail screen's own view model instance.
        ViewModelProvider(requireActivity()).get(BMartProductDetailViewModel::class.java).eventHub.notifier.send(
            if (reviewId == PHOTO_REVIEWS) OpenPhotoReviewListEvent(productId) else OpenReviewDetailEvent(productId, reviewId)
        )
    }

    private fun show(lines: List<Pair<Long, String>>?) {
        val view = list ?: return
        // The old rows are removed first, so a reload replaces the list.
        view.removeAllViews()
        val texts = when {
            // A failed load (null) and an empty one each show a single row with id -1, so that row
            // takes no tap.
            lines == null -> listOf(-1L to getString(R.string.bmart_review_dashboard_retry))
            lines.isEmpty() -> listOf(-1L to getString(R.string.bmart_review_none))
            else -> lines
        }
        texts.forEach { (reviewId, line) ->
            view.addView(TextView(view.context).apply {
                // The photo row's own text is empty; a fixed string shows instead.
                text = if (reviewId == PHOTO_REVIEWS) getString(R.string.bmart_photo_reviews) else line
                setPadding(40, 24, 40, 24)
                if (reviewId != -1L) setOnClickListener { openReview(reviewId) }
            })
        }
    }

    override fun onShow(byLifecycle: Boolean) {
        // Tab switches reload the reviews; lifecycle resumes don't.
        if (!byLifecycle) load()
    }

    override fun onHide(byLifecycle: Boolean) = Unit

    private companion object {
        /** The row of the product's photo reviews, in place of a review id. */
        const val PHOTO_REVIEWS = -2L
    }
}
