package com.privalio.presentation.ui.location.search;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.privalio.presentation.widget.ClearableEditText;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;

import q6.b.b;
import q6.b.c;

/**
 * Binds the search screen's views and listeners, and unbind removes those listeners again.
 */
public class AddressSearchFragment_ViewBinding implements Unbinder {
    public View searchKeywordEditTextView;
    public View currentLocationButtonView;
    public View searchKeywordButtonView;

    public AddressSearchFragment_ViewBinding(final AddressSearchFragment target, View source) {
        // The toolbar is looked up and type-checked but not assigned to the target, so binding
        // still fails if it is missing.
        PrivalioToolbar toolbar = c.a(c.b(source, R.id.privalio_toolbar, "field 'privalioToolbar'"), R.id.privalio_toolbar, "field 'privalioToolbar'", PrivalioToolbar.class);
        // A single lookup serves both the field and the editor-action listener; the view is also
        // kept so unbind can detach the listener.
        View view = c.b(source, R.id.search_keyword_edittext, "field 'searchKeywordEditText' and method 'onEnterKeyPressed'");
        target.searchKeywordEditText = c.a(view, R.id.search_keyword_edittext, "field 'searchKeywordEditText'", ClearableEditText.class);
        searchKeywordEditTextView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                return target.onEnterKeyPressed(actionId, event);
            }
        });
        target.recyclerView = c.a(c.b(source, R.id.address_search_result_recyclerview, "field 'recyclerView'"), R.id.address_search_result_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.emptySearchResultView = c.b(source, R.id.address_no_search_result_layout, "field 'emptySearchResultView'");
        target.progressView = c.b(source, R.id.address_search_badge_progress, "field 'progressView'");
        view = c.b(source, R.id.current_location_button, "method 'onCurrentLocationButtonClicked'");
        currentLocationButtonView = view;
        view.setOnClickListener(new b() {
            public void a(View clickedView) {
                // The current-location button goes straight to the presenter and no fragment
                // method sits in between.
                target.presenter.onCurrentLocationClicked();
            }
        });
        view = c.b(source, R.id.search_keyword_button, "method 'onSearchKeywordButtonClicked'");
        searchKeywordButtonView = view;
        view.setOnClickListener(new b() {
            public void a(View clickedView) {
                target.searchByKeyword();
            }
        });
    }


    /**
     * Only the listeners are released; the target's bound fields keep their references.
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
