/*
 * Describes a spacer row by value: a height in dp, to be converted to pixels by whatever draws it,
 * and a resource id for its background.
 */
package com.privalio.presentation.ui.home.item;

import com.privalio.presentation.model.ListItem;

/** A gap between home sections: its height (dp) and its colour or drawable. */
public class DividerItem implements ListItem {

    private final int heightDp;
    private final int backgroundResId;

    public DividerItem(int heightDp, int backgroundResId) {
        this.heightDp = heightDp;
        this.backgroundResId = backgroundResId;
    }

    public int getHeightDp() {
        return heightDp;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }
}
