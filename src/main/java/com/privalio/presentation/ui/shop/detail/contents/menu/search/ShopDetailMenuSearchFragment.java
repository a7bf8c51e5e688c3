/*
 * Menu search overlay on the shop detail screen, acting as the view for MenuSearchPresenter. Once
 * the view is created, it saves the window's status bar colour, applies the default style, wires
 * an adapter and a scroll listener to the list, starts the presenter and subscribes to EventBus.
 * onDestroyView undoes the subscription and restores the saved colour. Each keystroke passes the
 * text to presenter.search, and the presenter reports back through the MenuSearchView methods to
 * show or clear results and the empty message. Cancel, a tap on the dimmed area, finish and a
 * MenuAddEvent all close the overlay through remove.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.privalio.ui.menu.MenuDetailActivity;
import com.renrinex.R;

import app.di.android.support.InjectionHelper;
import app.core.domain.event.MenuAddEvent;
import app.main.domain.model.menu.ShopMenuItem;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.base.mvp.BasePresenter;
import app.core.presentation.ui.common.view.util.ViewUtils;
import app.main.presentation.ui.shop.detail.contents.menu.search.EditorDoneTask;
import app.main.presentation.ui.shop.detail.contents.menu.search.KeywordInputRunnable;
import app.main.presentation.ui.shop.detail.contents.menu.search.MenuSearchAdapter;
import app.main.presentation.ui.shop.detail.contents.menu.search.MenuSearchPresenter;
import app.main.presentation.ui.shop.detail.contents.menu.search.MenuSearchView;
import app.main.presentation.ui.shop.detail.contents.menu.search.RemoveFragmentTask;
import app.main.presentation.ui.shop.detail.contents.menu.search.SearchItemCallback;
import app.main.presentation.ui.shop.detail.contents.menu.search.SearchListListener;
import app.main.util.StatusBarStyles;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopDetailMenuSearchFragment extends BaseFragment implements MenuSearchView {

    public static final String TAG = ShopDetailMenuSearchFragment.class.getSimpleName();

    @BindView(R.id.search_keyword_input_edittext)
    public EditText keywordEditText;
    @BindView(R.id.search_keyword_clear_imagebutton)
    public ImageButton clearImageButton;
    @BindView(R.id.dimmed_view)
    public View dimmedView;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.empty_result_textview)
    public TextView emptyResultTextView;

    /**
     * Not assigned in this class, yet onViewCreated calls presenter.start, so it must be set by
     * then.
     */
    public MenuSearchPresenter presenter;

    public MenuSearchAdapter adapter;
    /**
     * Holds the colour saved in onViewCreated for restoring in onDestroyView; it stays 0 if there
     * was no activity at creation.
     */
    public int statusBarColor = 0;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the injected members are in place before the
        // base class's attach logic runs.
        InjectionHelper.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment's view is added to the container by the
        // fragment machinery, not here.
        return inflater.inflate(R.layout.fragment_shop_detail_menu_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Activity activity = getActivity();

        if(activity != null) {
            // Save the current status bar color and apply the default style
            Window window = activity.getWindow();
            statusBarColor = window.getStatusBarColor();
            ViewUtils.setStatusBarStyle(window, StatusBarStyles.DEFAULT, null);
        }

        adapter = new MenuSearchAdapter(new SearchItemCallback(this));

        // Without an item animator, results replaced through notifyDataSetChanged appear at once.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new SearchListListener(this));

        // The adapter is created before presenter.start because callbacks such as showSearchResult
        // and clearSearchResult dereference adapter.
        presenter.start();

        // Paired with unregister in onDestroyView; EventBus throws if the same instance registers
        // twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @OnEditorAction
    public boolean onKeywordInputEditorAction(int action) {
        // The Done and Search keys both run EditorDoneTask and consume the action. Any other
        // action returns false so the default handling goes on.
        if(action == EditorInfo.IME_ACTION_DONE || action == EditorInfo.IME_ACTION_SEARCH) {
            runTask(new EditorDoneTask(this));
            return true;
        }

        return false;
    }

    @OnTextChanged(value = R.id.search_keyword_input_edittext)
    public void onSearchEditTextChanged(CharSequence text) {
        // Every change triggers a search, including clearing to empty. The clear button is shown
        // only while there is text.
        presenter.search(text.toString());

        clearImageButton.setVisibility(text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.cancel_button)
    public void onCancelButtonClicked() {
        // The presenter is told first; the overlay then closes the same way as a tap on the dimmed
        // area.
        presenter.cancel();
        remove();
    }


    @OnClick(R.id.dimmed_view)
    public void remove() {
        // Every close path ends here, so the removal steps are kept in RemoveFragmentTask.
        runTask(new RemoveFragmentTask(this));
    }

    @Override
    public void init() {
        View view = getView();
        // Returns without animating when the view no longer exists.
        if(view == null) return;

        // Fades the whole view in over 100 ms. KeywordInputRunnable is posted to the edit text
        // only when the fade ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        animator.setDuration(100L);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                keywordEditText.post(new KeywordInputRunnable(ShopDetailMenuSearchFragment.this));
            }
        });
        animator.start();

    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in onViewCreated, so the event subscriber does not outlive
        // the view and a new view can register again.
        EventBus.getDefault().unregister(this);

        // Restores top status bar color
        Activity activity = getActivity();
        if(activity != null) {
            Window window = activity.getWindow();
            // Wraps the saved colour as a custom style; it is 0 if none was read at creation.
            StatusBarStyles.Custom color = new StatusBarStyles.Custom(statusBarColor);
            ViewUtils.setStatusBarStyle(window, color, null);
        }

        super.onDestroyView();
    }

    @Override
    public void finish() {
        remove();
    }

    @Override
    public void hideEmptyResult() {
        emptyResultTextView.setVisibility(View.GONE);
    }

    @Override
    public void clearSearchResult() {
        // Clears the adapter's list in place. The list the presenter passed to showSearchResult is
        // emptied too, because the adapter holds that same reference. Before any result arrives
        // the list may be null, and then nothing happens.
        List items = (List) adapter.items;
        if (items != null) {
            items.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSearchResult(List<ListItem> items) {
        // Stores the given reference without copying it, then scrolls to the top so a new query
        // starts at its first result.
        adapter.items = items;
        adapter.notifyDataSetChanged();

        recyclerView.scrollToPosition(0);
    }

    @Override
    public void openMenuDetail(long storeId, ShopMenuItem menuItem) {
        Activity activity = getActivity();
        // Passes the store id, the menu item's id and an empty string to MenuDetailActivity's
        // intent factory.
        activity.startActivity(MenuDetailActivity.Companion.newIntent(activity, storeId, menuItem.id, ""));
    }

    @Override
    public void showEmptyResult() {
        emptyResultTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Delivered on the main thread, so remove can touch views; any menu added while the search is
     * open closes the overlay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMenuAdd(MenuAddEvent event) {
        remove();
    }
}
