/*
 * Drives the eat-out menu's row list: each row type is drawn by its own delegate, and taps on
 * option rows come back here to change which options are checked. Every change goes through
 * notifyAdapter, which first recomputes the cart row's unit price from the one-price groups and
 * the checked options, then redraws all rows. setItems also reprices, so a newly set list already
 * shows the right total. getItems hands out the same list, so anyone who edits it must call
 * notifyAdapter afterwards.
 */
package com.privalio.ui.menu.eatout.adapter;

import android.app.Activity;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.privalio.ui.menu.eatout.adapter.adapterdelegate.FoodDescriptionAdapterDelegate;
import com.privalio.ui.menu.eatout.adapter.adapterdelegate.FoodTitleAndDescriptionAdapterDelegate;
import com.privalio.ui.menu.eatout.adapter.adapterdelegate.NutritionItemAdapterDelegate;
import com.privalio.ui.menu.eatout.adapter.adapterdelegate.PriceGroupTitleAndDescriptionAdapterDelegate;
import com.privalio.ui.menu.eatout.adapter.adapterdelegate.PriceGroupTitleAndPriceAdapterDelegate;
import com.privalio.ui.menu.eatout.adapter.adapterdelegate.PriceOptionMultiChoiceAdapterDelegate;
import com.privalio.ui.menu.eatout.adapter.adapterdelegate.PriceOptionSingleChoiceAdapterDelegate;
import com.privalio.ui.menu.eatout.adapter.adapterdelegate.TotalPriceAdapterDelegate;
import com.privalio.ui.menu.eatout.adapter.item.CartItem;
import com.privalio.ui.menu.eatout.adapter.item.PriceGroupTitleAndPriceItem;
import com.privalio.ui.menu.eatout.adapter.item.PriceMultiChoiceOptionItem;
import com.privalio.ui.menu.eatout.adapter.item.PriceOptionItem;
import com.privalio.ui.menu.eatout.adapter.item.PriceSingleChoiceOptionItem;
import com.privalio.widget.recyclerview.item.RecyclerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The eat-out menu's rows. Choosing options happens here: a single-choice group keeps one choice, a
 * multi-choice group at most its limit (beyond it the max-choice listener is told); the cart row's
 * price follows the choices and the count.
 */
public class MenuAdapter extends ListDelegationAdapter<List<RecyclerItem>>
        implements MenuAdapterContract.MenuAdapterModel, MenuAdapterContract.MenuAdapterUpdater {

    /**
     * Told the group's limit when a multi-choice tap is refused. While it is null the refusal is
     * silent.
     */
    private MenuAdapterContract.OnMaxChoiceListener onMaxChoiceListener;

    public MenuAdapter(Activity activity) {
        // The option delegates call back here on a tap. The cart delegate's callback ignores its
        // argument and only reprices and redraws, since the total is unit price times count.
        delegatesManager.addDelegate(new FoodTitleAndDescriptionAdapterDelegate())
                .addDelegate(new FoodDescriptionAdapterDelegate())
                .addDelegate(new NutritionItemAdapterDelegate(activity))
                .addDelegate(new PriceGroupTitleAndDescriptionAdapterDelegate(activity))
                .addDelegate(new PriceGroupTitleAndPriceAdapterDelegate(activity))
                .addDelegate(new PriceOptionSingleChoiceAdapterDelegate(activity, this::onSingleChoiceClick))
                .addDelegate(new PriceOptionMultiChoiceAdapterDelegate(activity, this::onMultiChoiceClick))
                .addDelegate(new TotalPriceAdapterDelegate(activity, cartItem -> notifyAdapter()));
        // Starts with an empty list: no rows and no cart row.
        setItems(new ArrayList<>());
    }

    public void setOnMaxChoiceListener(MenuAdapterContract.OnMaxChoiceListener listener) {
        this.onMaxChoiceListener = listener;
    }

    @Override
    public void setItems(List<RecyclerItem> items) {
        super.setItems(items);
        // Repricing after the swap keeps the new list's cart row from showing its default unit
        // price of 0.
        updateCartPrice();
    }

    @Override
    public List<RecyclerItem> getItems() {
        return items;
    }

    @Override
    public void notifyAdapter() {
        // Prices before the redraw so the cart row binds the new total.
        updateCartPrice();
        notifyDataSetChanged();
    }

    void onSingleChoiceClick(PriceSingleChoiceOptionItem item) {
        // Checks the tapped option and unchecks every other option of its group. For example,
        // tapping the second of three leaves exactly that one checked, and tapping an already
        // checked one keeps it checked.
        for (PriceOptionItem option : item.getGroup().getOptions()) {
            option.setChecked(option == item);
        }
        notifyAdapter();
    }

    void onMultiChoiceClick(PriceMultiChoiceOptionItem item) {
        int maxChoice = item.getGroup().getMaxChoiceCount();
        // A tap that would add a check when the group already has maxChoice checked is refused.
        // Unchecking is always allowed, and a limit of 0 means none. For example, with a limit of
        // 2 and two checked, tapping a third reports 2 and changes nothing.
        if (!item.isChecked() && maxChoice > 0 && item.getGroup().getCheckedCount() >= maxChoice) {
            if (onMaxChoiceListener != null) {
                onMaxChoiceListener.onMaxChoice(maxChoice);
            }
            return;
        }
        // Toggles the tapped option.
        item.setChecked(!item.isChecked());
        notifyAdapter();
    }

    /** The price of one: each one-price group's price and each chosen option's. */
    public int getUnitPrice() {
        // Sums over every row, so all groups count, and unchecked options and other row types add
        // nothing. For example, a one-price group of 9000 plus checked extras of 500 and 1000
        // gives 10500.
        int price = 0;
        for (RecyclerItem item : items) {
            if (item instanceof PriceGroupTitleAndPriceItem) {
                price += ((PriceGroupTitleAndPriceItem) item).getSalePrice();
            } else if (item instanceof PriceOptionItem && ((PriceOptionItem) item).isChecked()) {
                price += ((PriceOptionItem) item).getPrice();
            }
        }
        return price;
    }

    /** The cart row, or null where the menu can't be ordered. */
    public CartItem getCartItem() {
        // The first cart row found wins; a list without one yields null.
        for (RecyclerItem item : items) {
            if (item instanceof CartItem) {
                return (CartItem) item;
            }
        }
        return null;
    }

    private void updateCartPrice() {
        // The null check covers a list that isn't set yet. With no cart row nothing is priced.
        CartItem cartItem = items == null ? null : getCartItem();
        if (cartItem != null) {
            cartItem.setUnitPrice(getUnitPrice());
        }
    }
}
