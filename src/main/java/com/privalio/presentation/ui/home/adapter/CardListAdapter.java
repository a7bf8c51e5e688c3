/*
 * Renders a curation row's mixed list by item type. Shop cards go through the small card delegate,
 * and the "more" card goes through a delegate that reports to the shared HomeActionHandler.
 */
package com.privalio.presentation.ui.home.adapter;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.home.HomeActionHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of a horizontal curation row: small shop cards, then the "more" card.
 */
public class CardListAdapter extends ListDelegationAdapter<List<ListItem>> {

    public CardListAdapter(ShopCardSmallAdapterDelegate.ShopCardSmallListener listener) {
        delegatesManager.addDelegate(new ShopCardSmallAdapterDelegate(listener));
        delegatesManager.addDelegate(new HomeCurationHorizontalMoreAdapterDelegate(HomeActionHandler.getInstance()));
        // Starts with an empty list.
        setItems(new ArrayList<ListItem>());
    }
}
