/*
 * Connects the search fragment's views to its fields and handlers. The keyword field forwards
 * editor actions and each text change to the fragment. The clear button empties the field and runs
 * ClearKeywordTask, the dimmed area calls remove, and the cancel button calls
 * onCancelButtonClicked. The views that got listeners, and the text watcher, are kept in fields so
 * unbind can detach each one; unbind also nulls the fragment's view fields, and a second unbind
 * throws.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrinex.R;

import app.main.presentation.ui.shop.detail.contents.menu.search.ClearKeywordTask;

public class ShopDetailMenuSearchFragment_ViewBinding implements Unbinder {

  /**
   * Kept so unbind can still reach these views after the fragment's own fields have been nulled.
   */
  public View keywordEditView;
  public TextWatcher keywordTextWatcher;
  public View clearButtonView;
  public View dimmedOverlayView;
  public View cancelButtonView;

  private ShopDetailMenuSearchFragment target;

  public ShopDetailMenuSearchFragment_ViewBinding(ShopDetailMenuSearchFragment target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.search_keyword_input_edittext,
        "field 'keywordEditText', method 'onKeywordInputEditorAction', and method 'onSearchEditTextChanged'");
    target.keywordEditText = Utils.castView(view, R.id.search_keyword_input_edittext,
        "field 'keywordEditText'", EditText.class);
    keywordEditView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.onKeywordInputEditorAction(actionId);
      }
    });
    // Only onTextChanged forwards anything. The watcher is held in a field because
    // removeTextChangedListener needs the same instance.
    keywordTextWatcher = new TextWatcher() {
      @Override public void afterTextChanged(Editable s) {

      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onSearchEditTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(keywordTextWatcher);

    view = Utils.findRequiredView(source, R.id.search_keyword_clear_imagebutton,
        "field 'clearImageButton' and method 'removeKeyword'");
    target.clearImageButton = Utils.castView(view, R.id.search_keyword_clear_imagebutton,
        "field 'clearImageButton'", ImageButton.class);
    clearButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // Setting empty text first fires onSearchEditTextChanged with an empty string, which runs
        // a search and hides the clear button, before ClearKeywordTask runs.
        target.keywordEditText.setText("");
        target.runTask(new ClearKeywordTask(target));
      }
    });

    view = Utils.findRequiredView(source, R.id.dimmed_view, "field 'dimmedView' and method 'remove'");
    // dimmedView is declared as a plain View, so no cast is needed.
    target.dimmedView = view;
    dimmedOverlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.remove();
      }
    });

    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"),
        R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyResultTextView = Utils.castView(
        Utils.findRequiredView(source, R.id.empty_result_textview, "field 'emptyResultTextView'"),
        R.id.empty_result_textview, "field 'emptyResultTextView'", TextView.class);

    // The cancel button has no field in the fragment; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onCancelButtonClicked'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onCancelButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShopDetailMenuSearchFragment target = this.target;
    // A null target marks the bindings as already cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled first; the listeners are then removed through the views
    // saved in this binding.
    target.keywordEditText = null;
    target.clearImageButton = null;
    target.dimmedView = null;
    target.recyclerView = null;
    target.emptyResultTextView = null;

    ((TextView) keywordEditView).setOnEditorActionListener(null);
    ((TextView) keywordEditView).removeTextChangedListener(keywordTextWatcher);
    keywordTextWatcher = null;
    keywordEditView = null;
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
    dimmedOverlayView.setOnClickListener(null);
    dimmedOverlayView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
