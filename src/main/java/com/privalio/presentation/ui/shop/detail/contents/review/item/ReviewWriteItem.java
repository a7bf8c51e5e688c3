package com.privalio.presentation.ui.shop.detail.contents.review.item;

import com.privalio.widget.recyclerview.item.RecyclerItem;

/** The "write a review" row of the review tab. */
public class ReviewWriteItem implements RecyclerItem {
}
