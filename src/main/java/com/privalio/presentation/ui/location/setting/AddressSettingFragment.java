/*
 * Shows the user's addresses in a list below a header that slides away as the list scrolls up and
 * returns as the list comes back to its start, with a search box and a current-location button.
 * The presenter loads data and drives the screen through the SettingView methods. List taps and
 * deletes come back through the adapter listener interfaces, while a chosen address or a search
 * keyword goes on to the hosting activity. While the fragment is started, the window's soft input
 * mode is switched to pan; on stop, pending work is cancelled and the previous mode is restored.
 */
package com.privalio.presentation.ui.location.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnEditorAction;

import com.privalio.presentation.ui.location.adapter.delegate.RecentAddressAdapterDelegate;
import com.privalio.presentation.widget.ClearableEditText;
import com.privalio.presentation.widget.ErrorSnackBar;
import com.privalio.widget.PrivalioToolbar;
import com.privalio.widget.ImeRelativeLayout;
import com.renrinex.R;

import app.core.domain.address.AddressModel;
import app.core.presentation.base.BaseArgs;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.base.mvp.BasePresenter;
import app.core.presentation.ui.common.widget.toolbar.animation.HeaderAnimator;
import app.core.presentation.ui.common.widget.toolbar.animation.HeaderAnimatorBase;
import app.core.presentation.ui.location.AddressSearchHost;
import app.core.presentation.ui.location.adapter.AddressSettingAdapter;
import app.core.presentation.ui.location.setting.AddressEditAction;
import app.core.presentation.ui.location.setting.AddressListLayoutRunnable;
import app.core.presentation.ui.location.setting.BackEventListener;
import app.core.presentation.ui.location.setting.CancelAction;
import app.core.presentation.ui.location.setting.CurrentLocationClickListener;
import app.core.presentation.ui.location.setting.HeaderPositionAction;
import app.core.presentation.ui.location.setting.LoadAddressAction;
import com.app.widget.NavIconClickListener;
import app.core.presentation.ui.location.setting.ReloadAddressAction;
import app.core.presentation.ui.location.setting.SelectAddressAction;
import app.core.presentation.ui.location.setting.SettingPresenter;
import app.core.presentation.ui.location.setting.SettingView;
import app.core.presentation.ui.location.setting.TouchListener;

import app.di.android.support.InjectionHelper;

import java.util.List;

public class AddressSettingFragment extends BaseFragment implements SettingView, AddressSettingAdapter.AddressClickListener, AddressSettingAdapter.AddressDeleteListener, AddressSettingAdapter.AddressEditListener {
    /**
     * Fully qualified class name, unlike the simple-name tag of the search fragment.
     */
    public static final String fragmentName = AddressSettingFragment.class.getName();
    
    @BindView(R.id.privalio_toolbar)
    public PrivalioToolbar privalioToolbar;
    @BindView(R.id.address_recyclerview)
    public RecyclerView addressRecyclerView;
    @BindView(R.id.address_list_divider)
    public View addressListDivider;
    @BindView(R.id.header_layout)
    public View headerLayout;
    @BindView(R.id.current_location_button)
    public View currentLocationButton;
    @BindView(R.id.search_keyword_edittext)
    public ClearableEditText searchKeywordEditText;
    @BindView(R.id.map_badge_progress_layout)
    public View progressView;
    @BindView(R.id.error_snackbar)
    public ErrorSnackBar errorSnackBar;

    /**
     * Read from the arguments in onCreate. Only useCurrentLocation is consulted, in onViewCreated.
     */
    public SettingArguments settings;

    public AddressSettingAdapter adapter;
    public SettingPresenter presenter;

    /**
     * The soft input mode in effect before onStart changed it, restored in onStop.
     */
    public int savedSoftInputMode;
    public AddressSearchHost host;

    @Override
    public BasePresenter getPresenter() {
        // Exposes the injected presenter to the base fragment.
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        InjectionHelper.inject(this);
        super.onAttach(context);

        // Injection precedes super.onAttach. The cast throws ClassCastException if the activity is
        // not an AddressSearchHost.
        this.host = (AddressSearchHost) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must hold a SettingArguments under "com.privalio.EXTRA"; a missing value leaves
        // settings null and onViewCreated fails on settings.useCurrentLocation.
        settings = (SettingArguments) getArguments().getSerializable("com.privalio.EXTRA");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_address_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        privalioToolbar.setOnNavIconClickListener(new NavIconClickListener(this));
        // The title starts fully transparent, and setting its text afterwards leaves that
        // unchanged. The header scroll listener shows it once the header has moved.
        privalioToolbar.getTitleTextView().setAlpha(0.0f);
        privalioToolbar.setTitle(R.string.delivery_address);
        RecentAddressAdapterDelegate recentAddressDelegate = adapter.recentAddressDelegate;
        recentAddressDelegate.clickListener = this;
        recentAddressDelegate.deleteListener = this;
        // This fragment receives taps on both recent and regular address rows, and deletes on
        // recent rows.
        adapter.addressDelegate.clickListener = this;
        addressRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        addressRecyclerView.setAdapter(adapter);

        TextView titleView = privalioToolbar.getTitleTextView();
        // The scroll listener moves headerLayout along with the list and shows or hides the
        // toolbar title.
        addressRecyclerView.addOnScrollListener(new HeaderScrollListener(new HeaderAnimator(titleView)));
        addressRecyclerView.setOnTouchListener(new TouchListener(this));
        // Posted to the header view, so the position is computed on a later main-thread pass
        // rather than during view creation.
        updateHeaderPosition();

        currentLocationButton.setOnClickListener(new CurrentLocationClickListener(this));

        View root = getView();
        // The root is cast to ImeRelativeLayout, so the inflated layout's root must be of that
        // type for the back listener to be set.
        if (root != null) {
            ((ImeRelativeLayout) root).setOnBackEventListener(new BackEventListener(this));
        }

        // With useCurrentLocation set, address selection is dispatched before the presenter
        // starts.
        if (settings.useCurrentLocation) {
            dispatch(new SelectAddressAction(this));
        }

        presenter.start();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Saves the current mode before switching to adjust-pan, so that onStop can restore it.
        savedSoftInputMode = getActivity().getWindow().getAttributes().softInputMode;
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            presenter.onShown();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Pending work is cancelled on every stop, before the window mode is put back.
        cancelPending();

        getActivity().getWindow().setSoftInputMode(savedSoftInputMode);
    }

    @OnEditorAction(R.id.search_keyword_edittext)
    public boolean onEnterKeyPressed(int actionId, KeyEvent event) {
        // Searches on a hardware Enter key or the keyboard search action. True is returned for
        // every action, which consumes it.
        if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchKeyword();
        }

        return true;
    }

    @Override
    public void showSnackBar(String message) {
        errorSnackBar.setText(message);
        // The snackbar appears after a delay of 1100 ms.
        errorSnackBar.showWithDelay(1100L);
    }

    @Override
    public void onAddressSearched(String keyword) {
        // The keyword goes to the host rather than being searched here.
        host.onSearchKeyword(keyword);
    }

    @Override
    public void showAddressEditor() {
        dispatchForResult(new AddressEditAction(this));
    }

    @Override
    public void showAddresses(List<ListItem> list) {
        addressRecyclerView.setVisibility(View.VISIBLE);
        // replace the adapter's items and redraw the whole list
        Object oldItems = adapter.getItems();
        if (oldItems != null) {
            ((List) oldItems).clear();
            adapter.setItems(null);
        }
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
        // A new list starts at its top, so the header is put back fully visible.
        headerLayout.setTranslationY(0.0f);
        // Posted, so it runs after the RecyclerView has taken the new items through a layout pass.
        addressRecyclerView.post(new AddressListLayoutRunnable(this));
    }

    @Override
    public void showHeaderDivider() {
        addressListDivider.setVisibility(View.VISIBLE);
        // The header position is recomputed after each change to the divider's visibility.
        updateHeaderPosition();
    }

    @Override
    public void hideHeaderDivider() {
        addressListDivider.setVisibility(View.GONE);
        updateHeaderPosition();
    }

    @Override
    public void hideAddressList() {
        addressRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearSearchKeyword() {
        searchKeywordEditText.setText("");
    }

    @Override
    public void showCommonError() {
        if (getActivity() != null) {
            // getResources needs the fragment to be attached. Without an activity, the error
            // message is dropped.
            showSnackBar(getResources().getString(R.string.error_message_common_exception));
        }
    }

    @Override
    public void showSelectedAddress(AddressModel address, boolean selectOption) {
        host.onAddressSelected(address, selectOption);
    }

    @Override
    public void loadCurrentLocation() {
        dispatch(new LoadAddressAction(this));
    }

    @Override
    public void reloadAddresses() {
        dispatch(new ReloadAddressAction(this));
        // The reload is dispatched locally and also reported to the host.
        host.onReloadRequested();
    }

    @Override
    public void cancelPending() {
        dispatch(new CancelAction(this));
    }

    public final void searchKeyword() {
        // Trims and collapses whitespace runs before searching. For example, "  12   Oak  Road"
        // becomes "12 Oak Road".
        String keyword = searchKeywordEditText.getText().toString().trim().replaceAll("\\s{2,}", " ");
        presenter.search(keyword);
    }

    public final void updateHeaderPosition() {
        // Posting defers the header update until the header view's queued work has run.
        headerLayout.post(new HeaderPositionAction(this));
    }

    /**
     * Stored in the arguments and read back with getSerializable, so it must be Serializable
     * through BaseArgs.
     */
    public static class SettingArguments extends BaseArgs {
        public final boolean useCurrentLocation;

        public SettingArguments(boolean useCurrentLocation) {
            this.useCurrentLocation = useCurrentLocation;
        }
    }

    /**
     * An inner class, so it can move the owning fragment's headerLayout.
     */
    public class HeaderScrollListener extends RecyclerView.OnScrollListener {
        public final HeaderAnimatorBase headerAnimator;

        public HeaderScrollListener(HeaderAnimatorBase headerAnimator) {
            this.headerAnimator = headerAnimator;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // When content moves up, the header follows by dy and stops at minus its height, which
            // is fully hidden. The translation is truncated to an int first. For example, with
            // height 120, translation -100 and dy 30, the result is max(-130, -120) = -120.
            if (dy > 0) {
                int minTranslation = -AddressSettingFragment.this.headerLayout.getHeight();
                AddressSettingFragment.this.headerLayout.setTranslationY(Math.max(((int) AddressSettingFragment.this.headerLayout.getTranslationY()) - dy, minTranslation));
            } else {
                // When content moves down, the header comes back only while the first laid-out
                // child's top is at or below the list top. It then moves by -dy, capped at 0. For
                // example, translation -50 with dy -20 gives min(0, -30) = -30.
                View childAt = recyclerView.getChildAt(0);
                if (childAt != null && childAt.getY() >= 0.0f) {
                    AddressSettingFragment.this.headerLayout.setTranslationY(Math.min(0, ((int) AddressSettingFragment.this.headerLayout.getTranslationY()) - dy));
                }
            }
            // Any nonzero offset, even a single pixel, shows the title with a duration of 200; an
            // offset of exactly 0 hides it. The cast holds because onViewCreated passes a
            // HeaderAnimator.
            if (Math.abs(AddressSettingFragment.this.headerLayout.getTranslationY()) > 0.0f) {
                ((HeaderAnimator) this.headerAnimator).show(200);
            } else {
                ((HeaderAnimator) this.headerAnimator).hide(200);
            }
        }
    }
}
