/*
 * A review row delegate: the base review delegate binds the row, and this subclass chooses which
 * items it handles and which layout it inflates.
 */
package app.core.feature.ui.shop.detail.contents.review;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privalio.presentation.ui.shop.detail.contents.review.ReviewContract;
import com.privalio.presentation.ui.shop.detail.contents.review.adapterdelegate.BaseReviewAdapterDelegate;
import com.privalio.presentation.ui.shop.detail.contents.review.model.Review;
import com.renrinex.R;

import java.util.List;

/** A review row of the shop page's review tab (the base review row in its layout). */
public class ShopReviewAdapterDelegate extends BaseReviewAdapterDelegate {

    public ShopReviewAdapterDelegate(ReviewContract.Listener listener) {
        super(listener);
    }

    @Override
    protected boolean isForViewType(Object item, List items, int position) {
        // Claims every Review item, whatever its position.
        return item instanceof Review;
    }

    @Override
    protected View inflateLayout(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_detail_review, parent, false);
    }
}
