/*
 * Immutable holder of one notice text for the menu's food-disposal row; the text is passed on
 * unchanged and may be null.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu.model;

import com.privalio.presentation.model.ListItem;

/** The food-disposal notice row of the menu; its full text opens in a dialog. */
public class FoodDispositionItem implements ListItem {
    private final String content;

    public FoodDispositionItem(String content) {
        this.content = content;
    }

    public String getContent() { return content; }
}
