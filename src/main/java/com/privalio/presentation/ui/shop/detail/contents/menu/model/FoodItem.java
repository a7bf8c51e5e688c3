/*
 * Wraps one Menu2 dish with its price lines and a discount flag. The name, description, sold-out
 * and adult-only answers are read from the wrapped Menu2 on every call, not stored here.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu.model;

import android.text.TextUtils;

import com.privalio.api.model.menu.detail.item.Menu2;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.shop.detail.contents.menu.model.price.FoodPrice;

import java.util.ArrayList;
import java.util.List;

/** One dish row of an eat-out shop's menu board: the dish, its price lines and its state. */
public class FoodItem implements ListItem {
    private final Menu2 food;
    private final List<FoodPrice> prices;
    private final boolean discounted;

    public FoodItem(Menu2 food, List<FoodPrice> prices, boolean discounted) {
        // Must not be null, because the name, description and state getters all call into it.
        this.food = food;
        // A null list becomes empty, so hasPrices returns false instead of failing.
        this.prices = prices != null ? prices : new ArrayList<>();
        this.discounted = discounted;
    }

    public Menu2 getFood() { return food; }
    public String getName() { return food.getName(); }
    public String getDescription() { return food.getDescription(); }
    public boolean hasDescription() { return !TextUtils.isEmpty(food.getDescription()); }
    public List<FoodPrice> getPrices() { return prices; }
    public boolean hasPrices() { return !prices.isEmpty(); }
    public boolean isDiscounted() { return discounted; }
    public boolean isSoldOut() { return food.isSoldOut(); }
    public boolean isAdultOnly() { return food.isAdultOnly(); }
}
