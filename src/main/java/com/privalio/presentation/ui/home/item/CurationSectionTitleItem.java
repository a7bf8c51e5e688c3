/*
 * A header row that holds its whole section, so the row can read the title, link and items through
 * the CurationSection interface.
 */
package com.privalio.presentation.ui.home.item;

import com.privalio.presentation.model.ListItem;

/**
 * The head of a curation section on the home list: the section's title over its first large
 * card, or over its horizontal row of cards.
 */
public class CurationSectionTitleItem implements ListItem {

    private final CurationSection section;

    public CurationSectionTitleItem(CurationSection section) {
        this.section = section;
    }

    public CurationSection getSection() {
        return section;
    }
}
