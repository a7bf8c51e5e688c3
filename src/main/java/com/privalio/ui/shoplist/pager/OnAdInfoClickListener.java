package com.privalio.ui.shoplist.pager;

/** The info button of an ad section's header was tapped. */
public interface OnAdInfoClickListener extends AdClickListener {
}
