/*
 * The observer hands the view model's items to the adapter, which draws each mapper Row as a
 * horizontal line of image cells whose taps call the cell's onClick. The scroll listener asks the
 * activity's view model for the next page near the end, and the decoration spaces the rows.
 */
package com.lantatia.presentation.review.list.photo.view

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shop.presentation.base.args.ArgsLazy
import com.bumptech.glide.Glide
import com.lantatia.presentation.base.UiModel
import com.lantatia.presentation.review.list.photo.mapper.PhotoReviewListMapper
import com.lantatia.presentation.review.list.photo.model.BMartPhotoReviewListArgs
import com.lantatia.presentation.review.list.photo.viewmodel.BMartPhotoReviewListViewModel
import com.renrinex.R

/** The photo grid's rows: each row a line of photo cells; a tap on a cell hands its click to the view model. */
class PhotoReviewListAdapter(private val activity: BMartPhotoReviewListActivity) : RecyclerView.Adapter<PhotoReviewListAdapter.RowHolder>() {

    var rows: List<PhotoReviewListMapper.Row> = emptyList()
        private set

    fun submit(items: List<UiModel>) {
        // Items that are not Rows are dropped, and the whole grid redraws on every submit.
        rows = items.filterIsInstance<PhotoReviewListMapper.Row>()
        notifyDataSetChanged()
    }

    class RowHolder(val line: LinearLayout) : RecyclerView.ViewHolder(line)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LinearLayout(parent.context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val size = holder.line.resources.getDimensionPixelSize(R.dimen.bmart_photo_review_cell_size)
        // Holders are recycled, so the previous row's cells must be removed before the new ones
        // are added.
        holder.line.removeAllViews()
        rows[position].items.forEach { cell ->
            holder.line.addView(ImageView(holder.line.context).apply {
                // Width 0 with weight 1 gives each of the three slots an equal third of the row.
                layoutParams = LinearLayout.LayoutParams(0, size, 1f)
                scaleType = ImageView.ScaleType.CENTER_CROP
                // The content description is the review id.
                contentDescription = cell.id.toString()
                setOnClickListener { cell.onClick() }
                // Glide bound to the activity stops the load when the activity is destroyed.
                Glide.with(activity).load(cell.imageUrl).into(this)
            })
        }
        // The last row is padded with blank views so its cells keep a third of the width. For
        // example, seven reviews leave one cell and two blanks.
        repeat(PhotoReviewListMapper.COLUMNS - rows[position].items.size) {
            holder.line.addView(View(holder.line.context), LinearLayout.LayoutParams(0, size, 1f))
        }
    }

    override fun getItemCount(): Int = rows.size
}

/** The gap between the grid's rows. */
class PhotoReviewListDecoration(activity: BMartPhotoReviewListActivity) : RecyclerView.ItemDecoration() {
    private val gap = activity.resources.getDimensionPixelSize(R.dimen.bmart_photo_review_gap)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the bottom gets the gap, so the last row has one too.
        outRect.bottom = gap
    }
}

/** Loads the next page of photo reviews once the grid is scrolled to its last rows. */
class PhotoReviewListScrollListener(private val activity: BMartPhotoReviewListActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val adapter = recyclerView.adapter ?: return
        // Only downward scrolls count. With 10 rows, once row 8 is visible, every further downward
        // scroll event calls loadNextPage again.
        if (dy > 0 && manager.findLastVisibleItemPosition() >= adapter.itemCount - 2) {
            // ViewModelProvider over the activity's store returns the view model the activity
            // already holds for that class.
            ViewModelProvider(activity.photoReviewViewModelStore, activity.viewModelFactory).get(BMartPhotoReviewListViewModel::class.java)
                .loadNextPage(ArgsLazy<BMartPhotoReviewListArgs> { activity }.value.productId)
        }
    }
}

/** Shows the rows the view model publishes in the screen's grid. */
class PhotoReviewListObserver(private val isPortrait: Boolean, private val activity: BMartPhotoReviewListActivity) : Observer<List<UiModel>> {
    override fun onChanged(value: List<UiModel>) {
        // The grid is looked up on each change. If its adapter is not a PhotoReviewListAdapter,
        // nothing happens.
        val list = activity.findViewById<RecyclerView>(R.id.list)
        (list.adapter as? PhotoReviewListAdapter)?.submit(value)
    }
}
