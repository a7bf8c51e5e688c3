/*
 * RecyclerView adapter for an eat-out menu, built on the AdapterDelegates library. Each row type
 * is drawn by its own delegate, and this class only wires them up and passes click listeners
 * through to them.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.privalio.api.model.menu.detail.item.Menu2;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.shop.detail.contents.menu.adapterdelegate.FoodAdapterDelegate;
import com.privalio.presentation.ui.shop.detail.contents.menu.adapterdelegate.FoodGroupAdapterDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * The eat-out shop's menu board: group headings that fold their dishes in and out, and the dish
 * rows. The list is shared with the group delegate, which inserts and removes a group's dishes.
 */
public class ShopMenuAdapter extends ListDelegationAdapter<List<ListItem>> {

    public interface OnFoodClickListener {
        void onFoodClick(Menu2 food, boolean recommended, int position);
    }

    public interface OnFoodGroupClickListener {
        void onFoodGroupClick(int position, boolean expanded, String groupName);
    }

    private final FoodAdapterDelegate foodDelegate = new FoodAdapterDelegate();
    /**
     * Field initialisers run before the constructor body, so both delegates already exist when
     * they are registered.
     */
    private final FoodGroupAdapterDelegate foodGroupDelegate = new FoodGroupAdapterDelegate(this);

    public ShopMenuAdapter() {
        // The delegates manager asks its delegates in the order they were added, so the group
        // delegate is asked first about each row.
        delegatesManager.addDelegate(foodGroupDelegate);
        delegatesManager.addDelegate(foodDelegate);
        // Starts with an empty, mutable list rather than null, so rows can be added to it before
        // any menu is set.
        setItems(new ArrayList<>());
    }

    public void setOnFoodClickListener(OnFoodClickListener listener) {
        foodDelegate.setOnFoodClickListener(listener);
    }

    public void setOnFoodGroupClickListener(OnFoodGroupClickListener listener) {
        foodGroupDelegate.setOnFoodGroupClickListener(listener);
    }
}
