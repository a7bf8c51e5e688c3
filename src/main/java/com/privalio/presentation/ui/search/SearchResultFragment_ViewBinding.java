/*
 * Binds the result list and the empty-state layout by id in the constructor, and unbind nulls both
 * fields again. Each lookup fails with an error naming the field if its view is missing from the
 * layout.
 */
package com.privalio.presentation.ui.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    target.shopListView = Utils.findRequiredViewAsType(source, R.id.search_result_listview, "field 'shopListView'", ListView.class);
    target.dataEmptyLayout = Utils.findRequiredViewAsType(source, R.id.search_result_empty_fl, "field 'dataEmptyLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SearchResultFragment target = this.target;
    // A second unbind throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopListView = null;
    target.dataEmptyLayout = null;
  }
}
