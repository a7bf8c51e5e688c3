package app.layout.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.lantatia.widget.BmartToolbar
import com.renrinex.R

/** The binding of activity_bmart_review_detail (in place of the generated one): the toolbar and the page's container. */
class ActivityBmartReviewDetailBinding(val root: View) {
    val toolbar: BmartToolbar = root.findViewById(R.id.toolbar)
    val fragmentContainer: FrameLayout = root.findViewById(R.id.fragmentContainer)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityBmartReviewDetailBinding =
            ActivityBmartReviewDetailBinding(inflater.inflate(R.layout.activity_bmart_review_detail, null, false))
    }
}
