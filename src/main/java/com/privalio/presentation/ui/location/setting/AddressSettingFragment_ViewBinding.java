/*
 * Connects the setting fragment to its inflated layout. It finds each required view by id, casts
 * the typed ones and assigns them to the fragment's fields. It then wires the edit text's editor
 * action and the search button's click back to the fragment. unbind removes those two listeners
 * and drops the views held for that purpose.
 */
package com.privalio.presentation.ui.location.setting;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.privalio.presentation.widget.ClearableEditText;
import com.privalio.presentation.widget.ErrorSnackBar;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddressSettingFragment_ViewBinding implements Unbinder {
    /**
     * These views are kept only so that unbind can remove their listeners.
     */
    public View searchKeywordEditTextView;
    public View searchKeywordButtonView;

    public AddressSettingFragment_ViewBinding(final AddressSettingFragment target, View source) {
        // Each findRequiredView call throws, with the quoted description, if its id is absent, so
        // the layout must contain every id used here.
        target.privalioToolbar = Utils.castView(Utils.findRequiredView(source, R.id.privalio_toolbar, "field 'privalioToolbar'"), R.id.privalio_toolbar, "field 'privalioToolbar'", PrivalioToolbar.class);
        target.headerLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'headerLayout'");
        View view = Utils.findRequiredView(source, R.id.search_keyword_edittext, "field 'searchKeywordEditText' and method 'onEnterKeyPressed'");
        target.searchKeywordEditText = Utils.castView(view, R.id.search_keyword_edittext, "field 'searchKeywordEditText'", ClearableEditText.class);
        searchKeywordEditTextView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // The result is passed through, and the fragment returns true for every action.
                return target.onEnterKeyPressed(actionId, event);
            }
        });
        // Bound only as a plain field. Its click listener is set by the fragment in onViewCreated,
        // not here.
        target.currentLocationButton = Utils.findRequiredView(source, R.id.current_location_button, "field 'currentLocationButton'");
        target.addressRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.address_recyclerview, "field 'addressRecyclerView'"), R.id.address_recyclerview, "field 'addressRecyclerView'", RecyclerView.class);
        target.addressListDivider = Utils.findRequiredView(source, R.id.address_list_divider, "field 'addressListDivider'");
        target.progressView = Utils.findRequiredView(source, R.id.map_badge_progress_layout, "field 'progressView'");
        target.errorSnackBar = Utils.castView(Utils.findRequiredView(source, R.id.error_snackbar, "field 'errorSnackBar'"), R.id.error_snackbar, "field 'errorSnackBar'", ErrorSnackBar.class);
        view = Utils.findRequiredView(source, R.id.search_keyword_button, "method 'onSearchKeywordButtonClicked'");
        searchKeywordButtonView = view;
        // The debouncing listener drops rapid repeated taps, so a double tap starts a single
        // search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.searchKeyword();
            }
        });
    }


    /**
     * Removes only the two listeners set in this class; those the fragment set itself remain. A
     * second call would fail on the nulled fields.
     */
    public void unbind() {
        ((TextView) searchKeywordEditTextView).setOnEditorActionListener(null);
        searchKeywordEditTextView = null;
        searchKeywordButtonView.setOnClickListener(null);
        searchKeywordButtonView = null;
    }
}
