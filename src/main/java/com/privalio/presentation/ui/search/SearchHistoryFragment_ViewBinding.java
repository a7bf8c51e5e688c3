/*
 * Fills and clears the fragment's list view field. The constructor looks up the required ListView
 * by id in the given root view, and unbind sets the field back to null.
 */
package com.privalio.presentation.ui.search;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class SearchHistoryFragment_ViewBinding implements Unbinder {
  private SearchHistoryFragment target;

  public SearchHistoryFragment_ViewBinding(SearchHistoryFragment target, View source) {
    this.target = target;

    target.searchHistoryListView = Utils.findRequiredViewAsType(source, R.id.search_history_listview, "field 'searchHistoryListView'", ListView.class);
  }

  @Override
  public void unbind() {
    SearchHistoryFragment target = this.target;
    // A second unbind call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchHistoryListView = null;
  }
}
