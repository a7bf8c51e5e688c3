/*
 * The menu tab. It sets a ShopMenuAdapter over the presenter's item list and opens the menu detail
 * screen when a dish with an all-digit id is tapped. Like the other tabs, it copies the page's
 * callbacks into the base class when the list is built.
 */
package app.core.feature.ui.shop.detail.contents.menu;

import androidx.recyclerview.widget.RecyclerView;

import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.shop.detail.ShopDetailContentFragment;
import com.privalio.presentation.ui.shop.detail.contents.menu.ShopMenuAdapter;
import com.privalio.ui.menu.MenuDetailActivity;

import java.util.List;

import app.core.feature.ui.shop.detail.header.ShopDetailTabView;
import app.core.presentation.shop.detail.presenter.ShopDetailPresenter;

/** The shop page's menu tab: the menu groups (folding their dishes) under the page's header; a dish opens its menu page. */
public class ShopDetailMenuFragment extends ShopDetailContentFragment {

    /** The page as the menu tab reports to it. */
    public interface Listener {
    }

    public ShopDetailTabView header;
    public ShopDetailContentFragment.ContentCallback contentCallback;
    public ShopDetailContentFragment.ContentListener contentListener;
    public Listener listener;

    public ShopDetailMenuFragment() {
        presenter = new ShopDetailPresenter();
    }

    @SuppressWarnings("unchecked")
    @Override public void initContentRecyclerView(RecyclerView recyclerViewContent) {
        // The page hands its callbacks in by these names; the base class reports scrolls to them.
        callback = contentCallback;
        eventListener = contentListener;
        if (presenter == null) {
            presenter = new ShopDetailPresenter();
        }
        ShopMenuAdapter adapter = new ShopMenuAdapter();
        // the presenter's own list: a group's fold adds and removes its dishes in it
        adapter.setItems((List<ListItem>) (List<?>) presenter.getItems());
        adapter.setOnFoodClickListener((food, recommended, position) -> {
            // Only a tap while the fragment is attached with an all-digit id opens anything, so
            // Long.parseLong receives digits. For example, id "123" opens dish 123, while a null
            // id or "set-1" does nothing.
            if (getActivity() != null && food.getId() != null && food.getId().matches("\\d+")) {
                // The shop number comes from the SHOP_NO argument, or is 0 when the fragment has
                // no arguments.
                long shopNo = getArguments() != null ? getArguments().getLong("SHOP_NO") : 0L;
                startActivity(MenuDetailActivity.Companion.newIntent(getActivity(), shopNo, Long.parseLong(food.getId()), ""));
            }
        });
        // The adapter is attached only after its items and click listener are in place.
        recyclerViewContent.setAdapter(adapter);
    }
}
