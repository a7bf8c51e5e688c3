/*
 * A single list row carrying the whole category grid. Every cell comes from this one list, which
 * is kept as passed and only read back.
 */
package com.privalio.presentation.ui.home.list;

import com.privalio.presentation.model.ListItem;

import java.util.List;

/** The home's categories as a grid of names. */
public class HomeCategoryTextOnlySectionItem implements ListItem {

    private final List<HomeCategoryItem> categories;

    public HomeCategoryTextOnlySectionItem(List<HomeCategoryItem> categories) {
        this.categories = categories;
    }

    public List<HomeCategoryItem> getCategories() {
        return categories;
    }
}
