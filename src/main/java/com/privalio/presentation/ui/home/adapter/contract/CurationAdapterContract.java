/*
 * Lets the curation presenter change the list without depending on the RecyclerView adapter behind
 * it.
 */
package com.privalio.presentation.ui.home.adapter.contract;

import com.privalio.presentation.ui.home.model.CurationItem;

import java.util.List;

/**
 * What the curation presenter does to the list: empty it, add a curation's shops.
 */
public interface CurationAdapterContract {

    void clearItems();

    void addItems(List<CurationItem> items);
}
