package app.core.feature.ui.shop.detail.contents.info;

import androidx.recyclerview.widget.RecyclerView;

import com.privalio.presentation.ui.shop.detail.ShopDetailContentFragment;

import app.core.feature.ui.shop.detail.contents.ContentRowsAdapter;
import app.core.feature.ui.shop.detail.header.ShopDetailTabView;
import app.core.presentation.shop.detail.presenter.ShopDetailPresenter;

/** The shop page's info tab: its rows under the page's header. */
public class ShopDetailInfoFragment extends ShopDetailContentFragment {

    public ShopDetailTabView header;
    public ShopDetailContentFragment.ContentCallback contentCallback;
    public ShopDetailContentFragment.ContentListener contentListener;

    public ShopDetailInfoFragment() {
        presenter = new ShopDetailPresenter();
    }

    @Override public void initContentRecyclerView(RecyclerView recyclerViewContent) {
        // The page hands its callbacks in by these names; the base class reports scrolls to them.
        callback = contentCallback;
        eventListener = contentListener;
        if (presenter == null) {
            presenter = new ShopDetailPresenter();
        }
        recyclerViewContent.setAdapter(new ContentRowsAdapter(presenter));
    }
}
