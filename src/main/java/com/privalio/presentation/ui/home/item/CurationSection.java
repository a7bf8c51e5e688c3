/*
 * Lets the section title row read any curation section in the same way, whatever its layout.
 */
package com.privalio.presentation.ui.home.item;

import com.privalio.presentation.model.ListItem;

import java.util.List;

/**
 * A curation shown as a section of the home list: its title row, its cards and its link.
 */
public interface CurationSection {

    CurationTitleItem getTitleItem();

    List<ListItem> getItems();

    String getTitle();

    String getLink();
}
