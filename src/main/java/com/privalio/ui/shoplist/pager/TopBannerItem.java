/*
 * A list item that carries the banners of the row at the top of a shop list; Lombok generates its
 * getter and builder.
 */
package com.privalio.ui.shoplist.pager;

import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.widget.BannerItem;

import java.util.List;

import lombok.Builder;
import lombok.Getter;

/** The banner row over a category's shop list. */
@Getter
@Builder
public class TopBannerItem implements ListItem {

    private final List<BannerItem> banners;
}
