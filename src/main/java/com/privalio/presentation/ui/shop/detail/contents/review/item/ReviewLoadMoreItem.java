package com.privalio.presentation.ui.shop.detail.contents.review.item;

import com.privalio.widget.recyclerview.item.RecyclerItem;

/** The "more reviews" row at the end of a loaded page. */
public class ReviewLoadMoreItem implements RecyclerItem {
}
