/*
 * The review tab. It lists a sort and filter header, the shop's reviews, and rows that open the
 * past reviews screen, all built from the presenter's source answer. The header callbacks set
 * orderByHelpful or photosOnly and then call showReviews, which rebuilds the presenter's rows
 * through ContentRows.reviews. ShopInfoUpdateAction calls the same method after a new answer, so
 * the chosen order and filter survive a reload.
 */
package app.core.feature.ui.shop.detail.contents.review;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.privalio.presentation.ui.shop.detail.ShopDetailContentFragment;
import com.privalio.presentation.ui.shop.detail.contents.review.ReviewContract;
import com.privalio.presentation.ui.shop.detail.contents.review.adapterdelegate.NoLatestReviewAdapterDelegate;
import com.privalio.presentation.ui.shop.detail.contents.review.adapterdelegate.ReviewHeaderAdapterDelegate;
import com.privalio.presentation.ui.shop.detail.contents.review.adapterdelegate.ReviewLoadMoreAdapterDelegate;
import com.privalio.presentation.ui.shop.detail.contents.review.model.Review;
import com.privalio.widget.recyclerview.item.RecyclerItem;

import java.util.List;

import app.client.presentation.ui.shop.detail.contents.review.past.PastReviewLoadMoreListener;
import app.core.feature.ui.shop.detail.header.ShopDetailTabView;
import app.core.presentation.shop.detail.ContentRows;
import app.core.presentation.shop.detail.presenter.ShopDetailPresenter;

/**
 * The shop page's review tab: the sort and photo-filter header and the shop's reviews under the
 * page's header; the header sorts (newest, most helpful) and filters (photo reviews) the rows.
 */
public class ShopDetailReviewFragment extends ShopDetailContentFragment implements ReviewContract.ReviewHeaderListener {

    /** The page as the review tab reports to it. */
    public interface Listener {
    }

    /** The header as the review tab reports to it (review counts). */
    public interface HeaderListener {
    }

    public ShopDetailTabView header;
    public ShopDetailContentFragment.ContentCallback contentCallback;
    public ShopDetailContentFragment.ContentListener contentListener;
    public Listener listener;
    public HeaderListener headerListener;
    /** Room under the list for the cart bar and the floating button. */
    public int bottomPadding;
    /**
     * False means the registration-date order that onOrderByRegDateClick sets; both flags start
     * false, so a new tab lists every review in that order.
     */
    public boolean orderByHelpful;
    public boolean photosOnly;

    public ShopDetailReviewFragment() {
        presenter = new ShopDetailPresenter();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override public void initContentRecyclerView(RecyclerView recyclerViewContent) {
        // The page hands its callbacks in by these names; the base class reports scrolls to them.
        callback = contentCallback;
        eventListener = contentListener;
        // Applied only here, so bottomPadding must be set before the list is built; changing the
        // field later has no effect on its own.
        setBottomPadding(bottomPadding);
        if (presenter == null) {
            presenter = new ShopDetailPresenter();
        }
        ReviewLoadMoreAdapterDelegate pastReviews = new ReviewLoadMoreAdapterDelegate();   // the past reviews row: that screen of this shop
        // The shop number is read at tap time from shop_info.Shop_No in the current source, so it
        // follows the latest answer; with no source yet it is 0.
        Runnable openPastReviews = () -> new PastReviewLoadMoreListener(requireContext(), presenter.getSource() == null ? 0L
                : presenter.getSource().getAsJsonObject("shop_info").get("Shop_No").getAsLong(), false).onLoadMoreClick();
        pastReviews.setListener(openPastReviews::run);
        // The review and past-review delegates go in as raw AdapterDelegate because their item
        // types differ from the adapter's RecyclerItem list.
        ListDelegationAdapter<List<RecyclerItem>> adapter = new ListDelegationAdapter<>(   // no recent reviews: its button opens them too
                new ReviewHeaderAdapterDelegate(this), new NoLatestReviewAdapterDelegate(openPastReviews::run),
                (AdapterDelegate) new ShopReviewAdapterDelegate(new RowListener()), (AdapterDelegate) pastReviews);
        adapter.setItems((List<RecyclerItem>) (List<?>) presenter.getItems());
        recyclerViewContent.setAdapter(adapter);
    }

    /** The rows again from the page's answer, in the order and with the filter chosen. */
    public void showReviews() {
        // Before the first answer there is no source to build from, so a header tap only stores
        // its flag and the next answer applies it.
        if (presenter == null || presenter.getSource() == null) {
            return;
        }
        // For example, after onOrderByHelpfulClick and then onPhotoFilterClick(true), the rows are
        // reviews(source, true, true).
        presenter.setItems(ContentRows.reviews(presenter.getSource(), orderByHelpful, photosOnly));
        // Before the view exists, only the presenter's rows change.
        if (mContentRecyclerView != null && mContentRecyclerView.getAdapter() != null) {
            mContentRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override public void onOrderByRegDateClick() {
        orderByHelpful = false;
        showReviews();
    }

    @Override public void onOrderByHelpfulClick() {
        orderByHelpful = true;
        showReviews();
    }

    @Override public void onPhotoFilterClick(boolean checked) {
        photosOnly = checked;
        showReviews();
    }

    /** A review row's buttons: nothing of this page opens from them. */
    static final class RowListener implements ReviewContract.Listener {
        @Override public void onManagementClicked(Review review) { }
        @Override public void onPhotoClicked(Review review, int photoIndex, View photoView) { }
        @Override public void onBlockDefinitionClicked() { }
        @Override public void onHelpfulClicked(Review review, int adapterPosition) { }
        @Override public void onUserPhotoClicked(Review review) { }
        @Override public void onNicknameClicked(Review review) { }
    }
}
