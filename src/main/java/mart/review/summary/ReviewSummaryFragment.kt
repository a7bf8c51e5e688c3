package mart.review.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lantatia.data.dto.BMartMyReviewsDto
import com.lantatia.data.remote.BMartApi
import com.lantatia.domain.usecase.ServerRequestUseCase
import com.lantatia.domain.usecase.executeUseCase
import com.renrinex.R
import mart.product.detail.ProductTabPage
import java.io.Serializable

/** The review tab of the product detail: the product's reviews, newest first (GET /v1/reviews?productId=). */
class ReviewSummaryFragment : Fragment(), ProductTabPage {

    class Args(val tab: Int, val productId: Long, val minHeight: Int) : Serializable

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
            override fun request(argument: Long) = BMartApi.get("/v1/reviews?productId=$argument&page=0&size=20", BMartMyReviewsDto::class.java)
        }, productId, { dto ->
            dto.result?.content.orEmpty().map { "★${it.rating ?: 0f} ${it.displayCreatedDate.orEmpty()}\n${it.content.orEmpty()}" }
        }, { lines -> show(lines) }, { show(null) })
    }

    private fun show(lines: List<String>?) {
        val view = list ?: return
        view.removeAllViews()
        val texts = when {
            lines == null -> listOf(getString(R.string.bmart_review_dashboard_retry))
            lines.isEmpty() -> listOf(getString(R.string.bmart_review_none))
            else -> lines
        }
        texts.forEach { view.addView(TextView(view.context).apply { text = it; setPadding(40, 24, 40, 24) }) }
    }

    override fun onShow(byLifecycle: Boolean) {
        if (!byLifecycle) load()
    }

    override fun onHide(byLifecycle: Boolean) = Unit
}
