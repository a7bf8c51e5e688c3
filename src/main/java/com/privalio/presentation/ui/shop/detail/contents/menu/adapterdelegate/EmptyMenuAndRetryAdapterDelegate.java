/*
 * Supplies the menu list row shown for an EmptyMenuItem. It inflates a layout holding a
 * LoadingFailView, makes that view visible as soon as the holder is built, and on every bind gives
 * it a retry listener that wraps this delegate.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu.adapterdelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;
import com.dalberio.library.design.widget.LoadingFailView;

import com.privalio.presentation.model.ListItem;
import app.main.presentation.ui.shop.detail.contents.menu.MenuHandler;
import app.main.presentation.ui.shop.detail.contents.menu.delegate.MenuListAdapterDelegate;
import app.main.presentation.ui.shop.detail.contents.menu.delegate.RetryClickListener;
import app.main.presentation.ui.shop.detail.contents.menu.item.EmptyMenuItem;

import java.util.List;

public class EmptyMenuAndRetryAdapterDelegate extends MenuListAdapterDelegate {

  public MenuHandler menuHandler;

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    // attachToRoot is false because RecyclerView adds the row to the parent itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(
        R.layout.layout_empty_menu_and_retry, parent, false);

    return new ViewHolder(view);
  }

  /**
   * Only EmptyMenuItem positions match.
   */
  @Override public boolean isForViewType(List<ListItem> items, int position) {
    // Other item types at this position are left to the list's other delegates.
    return items.get(position) instanceof EmptyMenuItem;
  }

  @Override public void onBindViewHolder(List<ListItem> items, int position,
      RecyclerView.ViewHolder holder, List<Object> payloads) {
    super.onBindViewHolder(items, position, holder, payloads);
    final ViewHolder emptyAndRetryViewHolder = (ViewHolder) holder;
    // A fresh listener wrapping this delegate is created on every bind, including when a recycled
    // holder is bound again.
    emptyAndRetryViewHolder.loadingFailView.setOnRetryClick(new RetryClickListener(this));
  }

  public static final class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.loadingFailView)
    public LoadingFailView loadingFailView;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);

      // Visibility is set once, when the holder is built, rather than on each bind.
      loadingFailView.show();
    }
  }
}
