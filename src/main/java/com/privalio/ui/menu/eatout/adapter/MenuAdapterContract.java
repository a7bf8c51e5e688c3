/*
 * Splits the row adapter into what its users need: a model to set and read the rows, an updater to
 * redraw after editing them, and a listener for a refused multi-choice tap.
 */
package com.privalio.ui.menu.eatout.adapter;

import com.privalio.widget.recyclerview.item.RecyclerItem;

import java.util.List;

/** The eat-out menu's rows as the presenter fills them and the screen redraws them. */
public interface MenuAdapterContract {

    interface MenuAdapterModel {
        void setItems(List<RecyclerItem> items);

        List<RecyclerItem> getItems();
    }

    interface MenuAdapterUpdater {
        /**
         * Call after editing rows in place so the prices and the view catch up.
         */
        void notifyAdapter();
    }

    /** A choice beyond what its group allows was tapped; [maxChoice] is the group's limit. */
    interface OnMaxChoiceListener {
        void onMaxChoice(int maxChoice);
    }
}
