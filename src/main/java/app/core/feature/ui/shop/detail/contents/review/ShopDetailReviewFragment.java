package app.core.feature.ui.shop.detail.contents.review;

import androidx.recyclerview.widget.RecyclerView;

import com.privalio.presentation.ui.shop.detail.ShopDetailContentFragment;

import app.core.feature.ui.shop.detail.contents.ContentRowsAdapter;
import app.core.feature.ui.shop.detail.header.ShopDetailTabView;
import app.core.presentation.shop.detail.presenter.ShopDetailPresenter;

/** The shop page's review tab: its rows under the page's header. */
public class ShopDetailReviewFragment extends ShopDetailContentFragment {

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

    public ShopDetailReviewFragment() {
        presenter = new ShopDetailPresenter();
    }

    @Override public void initContentRecyclerView(RecyclerView recyclerViewContent) {
        // The page hands its callbacks in by these names; the base class reports scrolls to them.
        callback = contentCallback;
        eventListener = contentListener;
        setBottomPadding(bottomPadding);
        if (presenter == null) {
            presenter = new ShopDetailPresenter();
        }
        recyclerViewContent.setAdapter(new ContentRowsAdapter(presenter));
    }
}
