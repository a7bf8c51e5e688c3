/*
 * Renders each product detail section model as one padded TextView whose text is built from the
 * model's fields. The review summary rows also forward taps to the model's notifier. The whole
 * list is replaced through submit.
 */
package mart.product.detail

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lantatia.presentation.base.ListItemModel
import com.lantatia.presentation.base.ListItemState
import com.lantatia.presentation.productdetail.model.InfoSectionModel
import com.lantatia.presentation.productdetail.model.ProductMainSectionModel
import com.lantatia.presentation.productdetail.model.PromotionSectionModel
import com.lantatia.presentation.store.review.event.ReviewClickEvent
import com.lantatia.presentation.store.review.model.ReviewDashboardModel
import com.renrinex.R

/** The product page's sections (main, information, promotion, review summary), each a text block. */
class ProductDetailContentAdapter(private val activity: Activity) : RecyclerView.Adapter<ProductDetailContentAdapter.Holder>() {

    var items: List<ListItemModel> = emptyList()
        private set

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun submit(items: List<ListItemModel>) {
        this.items = items
        /**
         * Every row rebinds on each submit, with no diffing.
         */
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(40, 24, 40, 24)
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Holders are reused, so a listener left over from a review summary row must be cleared
        // before binding another type.
        holder.text.setOnClickListener(null)
        // For the main section, empty parts are dropped: discount "", price "9,900" and original
        // "" give the line "9,900", and an empty label or description leaves no blank line.
        // Unknown models get an empty text.
        holder.text.text = when (item) {
            is ProductMainSectionModel -> listOf(
                item.summary.name,
                listOf(item.summary.discountText, item.summary.priceText, item.summary.originalPriceText).filter { it.isNotEmpty() }.joinToString(" "),
                item.labelText,
                item.description
            ).filter { it.isNotEmpty() }.joinToString("\n")
            is InfoSectionModel -> item.groups.joinToString("\n") { g -> g.title + "\n" + g.entries.joinToString("\n") { "${it.first}: ${it.second}" } }
            is PromotionSectionModel -> item.title + "\n" + item.items.joinToString("\n") { it.name }
            is ReviewDashboardModel -> if (item.state == ListItemState.FAILED) {
                // A failed review summary offers a retry tap; any other state shows the summary
                // and opens more reviews on tap.
                holder.text.setOnClickListener { item.notifier.notifyClick(ReviewClickEvent.RetryClick) }
                activity.getString(R.string.bmart_review_dashboard_retry)
            } else {
                holder.text.setOnClickListener { item.notifier.notifyClick(ReviewClickEvent.MoreClick) }
                // Each review becomes one line: a star, its rating, a space and its content.
                activity.getString(R.string.bmart_review_dashboard_title, item.summary.averageText, item.reviewCount) + "\n" +
                    item.reviews.joinToString("\n") { "★${it.rating} ${it.content}" }
            }
            else -> ""
        }
    }
}
