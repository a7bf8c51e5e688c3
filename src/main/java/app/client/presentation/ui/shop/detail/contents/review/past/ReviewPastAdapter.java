/*
 * A RecyclerView adapter that owns the row list and hands view types, view holder creation,
 * binding, and attach and detach events to an AdapterDelegatesManager. The manager picks each
 * row's delegate by the row's type: the filter header, a shown review, a removed review or the
 * loading row. The screen edits items directly and then notifies the adapter.
 */
package app.client.presentation.ui.shop.detail.contents.review.past;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.review.adapter.ReviewAdapterDelegate;
import com.privalio.presentation.ui.shop.detail.contents.review.adapterdelegate.RemovedReviewAdapterDelegate;
import com.privalio.presentation.ui.shop.detail.contents.review.adapterdelegate.ReviewListFilterAndSortAdapterDelegate;
import com.privalio.presentation.widget.recyclerview.adapterdelegate.ProgressAdapterDelegate;

import java.util.ArrayList;
import java.util.List;

/** The past reviews list: the filter and sort header, reviews, removed reviews and a loading row. */
public class ReviewPastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The delegates are public fields so the screen can reach them, for example to set their
     * listeners.
     */
    public final ReviewListFilterAndSortAdapterDelegate filterAndSortDelegate = new ReviewListFilterAndSortAdapterDelegate();
    public final ReviewAdapterDelegate reviewDelegate;
    public final RemovedReviewAdapterDelegate removedReviewDelegate = new RemovedReviewAdapterDelegate();
    /** The rows shown; the screen changes it in place and tells the adapter. */
    public List<ListItem> items = new ArrayList<>();
    /**
     * Typed on List<ListItem>, the same type as items, so each delegate tests rows taken straight
     * from the list.
     */
    private final AdapterDelegatesManager<List<ListItem>> delegates = new AdapterDelegatesManager<>();

    public ReviewPastAdapter(RequestManager requestManager) {
        reviewDelegate = new ReviewAdapterDelegate(requestManager);
        // Each added delegate gets the next view type number in order of addition. A row that no
        // delegate accepts makes getItemViewType throw.
        delegates.addDelegate(filterAndSortDelegate)
                .addDelegate(reviewDelegate)
                .addDelegate(removedReviewDelegate)
                .addDelegate(new ProgressAdapterDelegate());
    }

    @Override
    public int getItemViewType(int position) {
        return delegates.getItemViewType(items, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegates.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        delegates.onBindViewHolder(items, position, holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Attach and detach are forwarded so the delegate that made a holder also receives these
        // events.
        delegates.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        delegates.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount() {
        // The count is read from items directly, so it matches the list after every in-place
        // change the screen makes and notifies.
        return items.size();
    }
}
