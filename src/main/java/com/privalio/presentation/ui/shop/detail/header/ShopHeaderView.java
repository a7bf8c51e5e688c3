package com.privalio.presentation.ui.shop.detail.header;

/** A header of the shop page (normal, eat-out): the page holds its header under this type. */
public interface ShopHeaderView {
}
