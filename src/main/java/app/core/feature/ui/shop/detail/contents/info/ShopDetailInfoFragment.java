/*
 * The info tab. It builds its RecyclerView with title, basic and map row delegates over the
 * presenter's item list. The page sets contentCallback and contentListener before the list is
 * built, because initContentRecyclerView copies them into the base class.
 */
package app.core.feature.ui.shop.detail.contents.info;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.privalio.presentation.ui.shop.detail.ShopDetailContentFragment;
import com.privalio.presentation.ui.shop.detail.contents.info.adapterdelegate.BasicInfoAdapterDelegate;
import com.privalio.presentation.ui.shop.detail.contents.info.adapterdelegate.MapInfoAdapterDelegate;
import com.privalio.presentation.ui.shop.detail.contents.info.adapterdelegate.TitleInfoAdapterDelegate;
import com.privalio.widget.recyclerview.item.RecyclerItem;

import java.util.List;

import app.core.feature.ui.shop.detail.header.ShopDetailTabView;
import app.core.presentation.shop.detail.presenter.ShopDetailPresenter;

/** The shop page's info tab: the shop's information rows under the page's header. */
public class ShopDetailInfoFragment extends ShopDetailContentFragment {

    public ShopDetailTabView header;
    public ShopDetailContentFragment.ContentCallback contentCallback;
    public ShopDetailContentFragment.ContentListener contentListener;

    public ShopDetailInfoFragment() {
        presenter = new ShopDetailPresenter();
    }

    @SuppressWarnings("unchecked")
    @Override public void initContentRecyclerView(RecyclerView recyclerViewContent) {
        // The page hands its callbacks in by these names; the base class reports scrolls to them.
        callback = contentCallback;
        eventListener = contentListener;
        // The constructor already creates a presenter; this covers the case where it was cleared
        // before the view is set up, so that getItems below has one.
        if (presenter == null) {
            presenter = new ShopDetailPresenter();
        }
        ListDelegationAdapter<List<RecyclerItem>> adapter = new ListDelegationAdapter<>(
                new TitleInfoAdapterDelegate(), new BasicInfoAdapterDelegate(), new MapInfoAdapterDelegate());
        // The cast through List<?> is unchecked: every item must be a RecyclerItem that one of the
        // three delegates accepts.
        adapter.setItems((List<RecyclerItem>) (List<?>) presenter.getItems());
        recyclerViewContent.setAdapter(adapter);
    }
}
