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

/**
 * Shows a load-failure view with a retry action for list positions holding an EmptyMenuItem.
 */
public class EmptyMenuAndRetryAdapterDelegate extends MenuListAdapterDelegate {

  public MenuHandler menuHandler;

  /**
   * Untyped overload: the list is cast to List<ListItem>, so a list of any other type fails with
   * ClassCastException.
   */
  @Override public boolean a(Object ld, int position) {
    return ((List<ListItem>) ld).get(position) instanceof EmptyMenuItem;
  }

  @Override public void b(Object ld, int position,
      RecyclerView.ViewHolder holder, List payloads) {
    // The superclass binding runs first, then the retry listener is attached.
    super.b((List<ListItem>) ld, position, holder, payloads);
    final ViewHolder emptyAndRetryViewHolder = (ViewHolder) holder;
    // A new listener is set on every bind, so a recycled holder never keeps a listener from an
    // earlier bind.
    emptyAndRetryViewHolder.loadingFailView.setOnRetryClick(new RetryClickListener(this));
  }

  @Override public RecyclerView.ViewHolder c(ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext()).inflate(
        R.layout.layout_empty_menu_and_retry, parent, false);

    return new ViewHolder(view);
  }

  /**
   * Typed overload with the same rule as the untyped one: only EmptyMenuItem positions match.
   */
  @Override public boolean a(List<ListItem> items, int position) {
    return items.get(position) instanceof EmptyMenuItem;
  }

  @Override public void b(List<ListItem> items, int position,
      RecyclerView.ViewHolder holder, List<Object> payloads) {
    super.b(items, position, holder, payloads);
    final ViewHolder emptyAndRetryViewHolder = (ViewHolder) holder;
    emptyAndRetryViewHolder.loadingFailView.setOnRetryClick(new RetryClickListener(this));
  }

  public static final class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.loadingFailView)
    public LoadingFailView loadingFailView;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);

      // The fail view is shown once, when the holder is created, and is not toggled again in bind.
      loadingFailView.show();
    }
  }
}
