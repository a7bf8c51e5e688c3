/*
 * Lists what the search presenter may ask of its screen: progress, the empty-result view, result
 * rows, the keyword or the history, and a chosen address handed to the map step.
 */
package app.core.presentation.ui.location.search;

import com.privalio.presentation.base.mvp.BaseView;
import com.privalio.presentation.model.ListItem;

import java.util.List;

import app.core.domain.address.AddressModel;

/** The address search screen as its presenter sees it. */
public interface SearchView extends BaseView {
    void openAddress(String url);

    /**
     * selectOption is true when SearchPresenter found the address from the phone's position.
     */
    void selectAddressOption(AddressModel address, boolean selectOption);

    void selectAddress(AddressModel address);

    void updateSearchResults(List<ListItem> list);

    void hideEmptyResultView();

    void showEmptyResultView();

    void hideProgress();

    void showProgress();

    void showSearchKeyword(String keyword);

    void showSearchHistory();

    void loadCurrentLocation();

    void requestLocationPermission();

    void requestSettings();
}
