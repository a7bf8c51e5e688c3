/*
 * A delegation adapter whose three delegates render the rows UserReviewPresenter builds. Its list
 * is always an ArrayList of its own, starting empty.
 */
package app.core.presentation.review.user;

import com.bumptech.glide.RequestManager;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.review.adapter.ReviewAdapterDelegate;
import com.privalio.presentation.ui.review.user.adapter.UserReviewSummaryAdapterDelegate;
import com.privalio.presentation.widget.recyclerview.adapterdelegate.ProgressAdapterDelegate;

import java.util.ArrayList;
import java.util.List;

/** One user's reviews: the writer's summary, the reviews, and a loading row while more come. */
public class ReviewListAdapter extends ListDelegationAdapter<List<ListItem>> {

    public final ReviewAdapterDelegate reviewDelegate;

    public ReviewListAdapter(RequestManager requestManager) {
        reviewDelegate = new ReviewAdapterDelegate(requestManager);
        // Each delegate gets its own view type in the order added, and a row goes to the first
        // delegate whose type check accepts it.
        delegatesManager.addDelegate(new UserReviewSummaryAdapterDelegate())
                .addDelegate(reviewDelegate)
                .addDelegate(new ProgressAdapterDelegate());
        setItems(new ArrayList<>());
    }

    /** Keeps a list of its own, so rows can be added to it. */
    @Override
    public void setItems(List<ListItem> items) {
        // Copying keeps later changes to the caller's list from reaching the adapter, and an
        // unmodifiable input still yields a list that rows can be added to; a null list throws.
        super.setItems(new ArrayList<>(items));
    }
}
