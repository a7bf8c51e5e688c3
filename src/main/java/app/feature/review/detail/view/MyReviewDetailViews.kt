/*
 * An adapter that draws each review detail item into a plain frame holding either a cropped image
 * or a padded text, and a decoration that adds a fixed gap under every row. submit replaces the
 * whole list and redraws it. Binding fills the child view by item kind and hooks up the item's
 * click, if it has one.
 */
package app.feature.review.detail.view

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lantatia.presentation.review.my.detail.mapper.MyReviewDetailItem
import com.lantatia.presentation.review.my.detail.view.BMartMyReviewDetailActivity
import com.privalio.presentation.model.ListItem
import com.renrinex.R

/** The my-review detail screen's rows: the product, the review, its photos, the modify button; a tap runs the row's click. */
class MyReviewDetailAdapter(private val activity: BMartMyReviewDetailActivity) : RecyclerView.Adapter<MyReviewDetailAdapter.Holder>() {

    var items: List<ListItem> = emptyList()
        private set

    fun submit(list: List<ListItem>) {
        items = list
        // The whole list is redrawn on every submit, with no diffing of old and new items.
        notifyDataSetChanged()
    }

    class Holder(val frame: FrameLayout) : RecyclerView.ViewHolder(frame)

    /**
     * Images get type 1 and so an ImageView child; every other item, non-review ListItems
     * included, gets type 0 and a TextView.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is MyReviewDetailItem.Image) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(FrameLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The child's kind and height follow the view type, so the casts in onBindViewHolder
            // always match. Images take a fixed dimension height, and text wraps its content.
            addView(
                if (viewType == 1) ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
                else TextView(parent.context).apply { setPadding(40, 24, 40, 24) },
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    if (viewType == 1) parent.resources.getDimensionPixelSize(R.dimen.bmart_review_detail_image_height) else ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Items that are not MyReviewDetailItems are left unbound.
        val item = items[position] as? MyReviewDetailItem ?: return
        val view = holder.frame.getChildAt(0)
        // Product joins its non-empty name and options with a newline, so a name with empty
        // options shows the name alone. Review lists the rating line, order status, text and like
        // count, and drops any null part.
        when (item) {
            is MyReviewDetailItem.Image -> Glide.with(activity).load(item.url).into(view as ImageView)
            is MyReviewDetailItem.Product -> (view as TextView).text = listOf(item.name, item.options).filter { it.isNotEmpty() }.joinToString("\n")
            is MyReviewDetailItem.Review -> (view as TextView).text = listOfNotNull(
                "★${item.rating}  ${item.date}", item.orderStatus, item.text, activity.getString(R.string.bmart_review_like_count, item.likeCount)
            ).joinToString("\n")
            is MyReviewDetailItem.Modify -> (view as TextView).setText(R.string.bmart_review_modify)
        }
        // A null click clears the listener, so a recycled view does not keep the click of the item
        // it showed before.
        view.setOnClickListener(item.onClick?.let { click -> View.OnClickListener { click() } })
    }

    override fun getItemCount(): Int = items.size
}

/** The gap below each row. */
class MyReviewDetailListDecorator(activity: BMartMyReviewDetailActivity) : RecyclerView.ItemDecoration() {
    private val gap = activity.resources.getDimensionPixelSize(R.dimen.bmart_photo_review_gap)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the bottom is set, so every row, the last one included, gets the gap below it.
        outRect.bottom = gap
    }
}
