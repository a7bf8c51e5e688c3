package com.privalio.presentation.ui.shop.detail.contents.review.past;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;
import com.dalberio.library.design.widget.LoadingFailView;

import q6.b.c;

/**
 * Binds the list, failure view, progress overlay and toolbar by their matching ids.
 */
public class ShopReviewPastListActivity_ViewBinding implements Unbinder {
  public ShopReviewPastListActivity_ViewBinding(ShopReviewPastListActivity target, View source) {
    // Binding happens before onCreate reads these fields, so each must exist in
    // activity_past_review_list.
    target.recyclerView = c.a(c.b(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingFailView = c.a(c.b(source, R.id.loadingFailView, "field 'loadingFailView'"), R.id.loadingFailView, "field 'loadingFailView'", LoadingFailView.class);
    target.loadingProgressView = c.a(c.b(source, R.id.loadingProgressView, "field 'loadingProgressView'"), R.id.loadingProgressView, "field 'loadingProgressView'", FrameLayout.class);
    target.privalioToolbar = c.a(c.b(source, R.id.privalioToolbar, "field 'privalioToolbar'"), R.id.privalioToolbar, "field 'privalioToolbar'", PrivalioToolbar.class);
  }
}
