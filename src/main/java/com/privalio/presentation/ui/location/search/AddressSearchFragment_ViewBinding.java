/*
 * Connects the search fragment to its inflated layout. It looks up each required view by id,
 * assigns the typed ones to the fragment's fields, and wires the edit text's editor action and two
 * button clicks back to the fragment. unbind detaches those listeners and drops the held views, so
 * it must follow the constructor.
 */
package com.privalio.presentation.ui.location.search;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.privalio.presentation.widget.ClearableEditText;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddressSearchFragment_ViewBinding implements Unbinder {
    /**
     * These views are kept only so that unbind can remove their listeners.
     */
    public View searchKeywordEditTextView;
    public View currentLocationButtonView;
    public View searchKeywordButtonView;

    public AddressSearchFragment_ViewBinding(final AddressSearchFragment target, View source) {
        PrivalioToolbar toolbar = Utils.castView(Utils.findRequiredView(source, R.id.privalio_toolbar, "field 'privalioToolbar'"), R.id.privalio_toolbar, "field 'privalioToolbar'", PrivalioToolbar.class);
        // findRequiredView throws, with this quoted description, when the id is absent from the
        // layout, so the layout must contain every id looked up here.
        View view = Utils.findRequiredView(source, R.id.search_keyword_edittext, "field 'searchKeywordEditText' and method 'onEnterKeyPressed'");
        target.searchKeywordEditText = Utils.castView(view, R.id.search_keyword_edittext, "field 'searchKeywordEditText'", ClearableEditText.class);
        searchKeywordEditTextView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // The fragment's return value is passed through. The fragment always returns true,
                // so every editor action is consumed.
                return target.onEnterKeyPressed(actionId, event);
            }
        });
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.address_search_result_recyclerview, "field 'recyclerView'"), R.id.address_search_result_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.emptySearchResultView = Utils.findRequiredView(source, R.id.address_no_search_result_layout, "field 'emptySearchResultView'");
        target.progressView = Utils.findRequiredView(source, R.id.address_search_badge_progress, "field 'progressView'");
        view = Utils.findRequiredView(source, R.id.current_location_button, "method 'onCurrentLocationButtonClicked'");
        currentLocationButtonView = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
        // triggers a single call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                // Calls the presenter directly. The presenter is injected in onAttach, before the
                // view exists.
                target.presenter.onCurrentLocationClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.search_keyword_button, "method 'onSearchKeywordButtonClicked'");
        searchKeywordButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                // Goes through the same whitespace normalization as a search started with the
                // Enter key.
                target.searchByKeyword();
            }
        });
    }


    /**
     * A second call would dereference the nulled fields, so unbind runs once per binding.
     */
    public void unbind() {
        ((TextView) searchKeywordEditTextView).setOnEditorActionListener(null);
        searchKeywordEditTextView = null;
        currentLocationButtonView.setOnClickListener(null);
        currentLocationButtonView = null;
        searchKeywordButtonView.setOnClickListener(null);
        searchKeywordButtonView = null;
    }
}
