/*
 * Registers three delegates, for group titles, recent rows and saved rows, and declares the click
 * interfaces the screen implements. The AddressClickListener and AddressDeleteListener defaults
 * cast getPresenter() to SettingPresenter and pass the item's address to it, so a screen gets
 * these handlers by implementing getPresenter alone.
 */
package app.core.presentation.ui.location.adapter;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.location.adapter.delegate.AddressGroupTitleAdapterDelegate;
import com.privalio.presentation.ui.location.adapter.delegate.BookmarkAddressAdapterDelegate;
import com.privalio.presentation.ui.location.adapter.delegate.RecentAddressAdapterDelegate;

import java.util.ArrayList;
import java.util.List;

import app.core.presentation.ui.location.setting.SettingPresenter;
import core.app.presentation.ui.location.item.BookmarkAddressItem;
import core.app.presentation.ui.location.item.RecentAddressItem;

/** The address setting list: group titles, recent addresses and the member's saved ones. */
public class AddressSettingAdapter extends ListDelegationAdapter<List<ListItem>> {

    public final AddressGroupTitleAdapterDelegate titleDelegate = new AddressGroupTitleAdapterDelegate();
    public final RecentAddressAdapterDelegate recentAddressDelegate = new RecentAddressAdapterDelegate();
    public final BookmarkAddressAdapterDelegate addressDelegate = new BookmarkAddressAdapterDelegate();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public AddressSettingAdapter() {
        // Each row goes to the delegate that claims it; the order of adding sets the view type
        // each delegate gets.
        delegatesManager.addDelegate((AdapterDelegate) titleDelegate);
        delegatesManager.addDelegate((AdapterDelegate) recentAddressDelegate);
        delegatesManager.addDelegate((AdapterDelegate) addressDelegate);
        // Empty until rows are supplied, so counting and binding never meet null.
        setItems(new ArrayList<>());
    }

    public interface OnRecentAddressClickListener {
        void onRecentAddressClicked(RecentAddressItem item);
    }

    public interface OnRecentAddressDeleteListener {
        void onRecentAddressDeleteClicked(RecentAddressItem item);
    }

    public interface OnBookmarkAddressClickListener {
        void onBookmarkAddressClicked(BookmarkAddressItem item);
    }

    /** A screen whose presenter is the setting presenter. */
    interface SettingScreen {
        /**
         * Returns the base type; the defaults below cast it, so a presenter of any other class
         * throws ClassCastException on the first tap.
         */
        BasePresenter getPresenter();
    }

    /** A tap on an address of the list goes to the screen's setting presenter. */
    public interface AddressClickListener extends SettingScreen, OnRecentAddressClickListener, OnBookmarkAddressClickListener {
        /**
         * A recent row and a saved row are handled alike: the row's address is selected on the
         * presenter.
         */
        @Override
        default void onRecentAddressClicked(RecentAddressItem item) {
            ((SettingPresenter) getPresenter()).selectAddress(item.address);
        }

        /**
         * Takes the same path as a recent address, so the presenter is not told which list the tap
         * came from.
         */
        @Override
        default void onBookmarkAddressClicked(BookmarkAddressItem item) {
            ((SettingPresenter) getPresenter()).selectAddress(item.address);
        }
    }

    /** The delete button of a recent address goes to the screen's setting presenter. */
    public interface AddressDeleteListener extends SettingScreen, OnRecentAddressDeleteListener {
        /**
         * Only recent addresses can be deleted from here; saved ones have no delete interface.
         */
        @Override
        default void onRecentAddressDeleteClicked(RecentAddressItem item) {
            ((SettingPresenter) getPresenter()).deleteRecentAddress(item.address);
        }
    }

    /** Saved addresses are edited on the search screen (SettingView.showAddressEditor). */
    public interface AddressEditListener extends SettingScreen {
    }
}
