/*
 * Wires the activity's views and input callbacks. The constructor finds each required view by id.
 * The search field gets three hooks: a debounced click listener that calls
 * onSearchingInputClicked, an editor action listener that returns whatever onEnterKeyPressed
 * returns, and a TextWatcher that forwards only onTextChanged to onSearchingInputTextChanged. The
 * field view and the watcher are kept so that unbind can detach the same objects it attached.
 * unbind clears every bound field and throws if it is called twice.
 */
package com.privalio.presentation.ui.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.ErrorSnackBar;
import com.privalio.widget.PrivalioToolbar;
import com.privalio.widget.ClearableEditText;
import com.renrinex.R;

public class SearchShopActivity_ViewBinding implements Unbinder {
  private SearchShopActivity target;

  /**
   * Kept so unbind can remove the listeners from this exact view after the target's field has been
   * nulled.
   */
  private View searchingEditTextView;

  /**
   * Stored because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher searchingEditTextTextWatcher;

  public SearchShopActivity_ViewBinding(SearchShopActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.privalio_toolbar, "field 'toolbar'", PrivalioToolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.searching_input_layout_input_et, "field 'searchingEditText', method 'onSearchingInputClicked', method 'onEnterKeyPressed', and method 'onSearchingInputTextChanged'");
    target.searchingEditText = Utils.castView(view, R.id.searching_input_layout_input_et, "field 'searchingEditText'", ClearableEditText.class);
    searchingEditTextView = view;
    // DebouncingOnClickListener drops clicks that come too soon after one it has accepted, so a
    // burst of taps calls onSearchingInputClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchingInputClicked();
      }
    });
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The handler's boolean is returned unchanged, and onEnterKeyPressed always returns true.
        return target.onEnterKeyPressed(v, actionId, event);
      }
    });
    searchingEditTextTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onSearchingInputTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchingEditTextTextWatcher);
    target.historyFragmentContainer = Utils.findRequiredViewAsType(source, R.id.search_history_fragment_container, "field 'historyFragmentContainer'", FrameLayout.class);
    target.resultFragmentContainer = Utils.findRequiredViewAsType(source, R.id.search_result_fragment_container, "field 'resultFragmentContainer'", FrameLayout.class);
    target.errorSnackBar = Utils.findRequiredViewAsType(source, R.id.error_snackbar, "field 'errorSnackBar'", ErrorSnackBar.class);
  }

  @Override
  public void unbind() {
    SearchShopActivity target = this.target;
    // A second unbind throws here because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.searchingEditText = null;
    target.historyFragmentContainer = null;
    target.resultFragmentContainer = null;
    target.errorSnackBar = null;

    // Listeners are removed through the saved view, because target.searchingEditText was already
    // set to null above.
    searchingEditTextView.setOnClickListener(null);
    ((TextView) searchingEditTextView).setOnEditorActionListener(null);
    ((TextView) searchingEditTextView).removeTextChangedListener(searchingEditTextTextWatcher);
    searchingEditTextTextWatcher = null;
    searchingEditTextView = null;
  }
}
