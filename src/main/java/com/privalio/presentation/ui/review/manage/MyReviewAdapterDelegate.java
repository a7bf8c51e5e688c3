/*
 * Adapter delegate that claims every Review item of the list and inflates the my-review card for
 * it. Binding is left to BaseReviewAdapterDelegate, which this class supplies with the layout and
 * the placeholder images. Any other item, such as the summary row, falls to another delegate.
 */
package com.privalio.presentation.ui.review.manage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.review.adapter.BaseReviewAdapterDelegate;
import com.privalio.presentation.ui.review.model.Review;
import com.renrinex.R;

import java.util.List;

/** The member's review rows of the my-reviews list (the shared review card, item_my_review). */
public class MyReviewAdapterDelegate extends BaseReviewAdapterDelegate {

    /** A placeholder for each of the card's three thumbnails. */
    private static final int[] PHOTO_PLACEHOLDERS = {
            R.drawable.thumbnail_placeholder, R.drawable.thumbnail_placeholder, R.drawable.thumbnail_placeholder};

    @Override
    protected boolean isForViewType(ListItem item, List<ListItem> items, int position) {
        return item instanceof Review;
    }

    @Override
    protected View createView(ViewGroup parent) {
        // Inflated without attaching, because RecyclerView adds the view itself; attaching here
        // would make it throw.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_review, parent, false);
    }

    @Override
    protected int[] getDefaultPhotoValues() {
        return PHOTO_PLACEHOLDERS;
    }
}
