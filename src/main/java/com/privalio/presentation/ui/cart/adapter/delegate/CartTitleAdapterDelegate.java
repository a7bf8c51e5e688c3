/*
 * Renders the cart's shop-name row, where each CartTitleItem becomes a button showing its title.
 * isForViewType claims the row by item class, onCreateViewHolder inflates item_cart_title, and
 * onBindViewHolder sets the text, a new ShopTitleClickListener built with this delegate, and an
 * accessibility label taken from the go_shop string.
 */
package com.privalio.presentation.ui.cart.adapter.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.util.AccessibilityUtil;
import com.renrinex.R;

import app.core.presentation.ui.common.view.util.ViewUtils;
import core.presentation.screen.cart.adapter.listener.ShopTitleClickListener;
import core.presentation.screen.cart.adapter.item.CartTitleItem;
import app.helper.view.layout.GlideLayoutInflater;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * 장바구니 매장명 adapter delegate
 */
public class CartTitleAdapterDelegate extends AdapterDelegate<Object> {

  public interface ShopClickListener {
    void onShopClicked();
  }

  /**
   * Callback with onShopClicked; null until assigned.
   */
  public ShopClickListener shopClickListener;

  @Override
  public boolean isForViewType(Object items, int position) {
    // Claims the row only when the element at position in the adapter's List is a CartTitleItem.
    return ((List<?>) items).get(position) instanceof CartTitleItem;
  }

  @Override
  public void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
    List<?> dataItems = (List<?>) items;
    ViewHolder viewHolder = (ViewHolder) holder;
    CartTitleItem cartTitleItem = (CartTitleItem) dataItems.get(position);
    viewHolder.shopTitleButton.setText(cartTitleItem.title);
    // A fresh listener is built on every bind and receives this delegate, not the title item.
    viewHolder.shopTitleButton.setOnClickListener(new ShopTitleClickListener(this));

    // 매장명 버튼의 안드로이드 접근성 레이블 설정
    AccessibilityUtil.setCustomAccessibilityLabel(viewHolder.shopTitleButton, ViewUtils.getString(R.string.go_shop));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    // Inflates item_cart_title without attaching it, since RecyclerView adds the row itself.
    return new ViewHolder(GlideLayoutInflater.inflate(parent, R.layout.item_cart_title, parent, false));
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cart_title_button)
    public Button shopTitleButton;

    public ViewHolder(View rootView) {
      super(rootView);
      ButterKnife.bind(this, rootView);
    }
  }
}
