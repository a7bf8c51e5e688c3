/*
 * Links one option group to the adapter that draws it, so an essential option tapped in the group
 * reaches the group listener together with its group.
 */
package app.order.menu.option.click;

import androidx.recyclerview.widget.RecyclerView;

import app.order.menu.listener.OptionSelectionListener;
import app.order.menu.option.model.OptionGroup;
import app.order.menu.option.model.OptionItem;

import module.smartorder.ui.menu.OptionGroupListener;

/** Hands a tapped essential option to the group listener with its group, then redraws the group's circles. */
public class OptionGroupClickListener implements OptionSelectionListener {
    public final OptionGroupListener groupListener;
    public final OptionGroup optionGroup;
    public final RecyclerView.Adapter adapter;

    public OptionGroupClickListener(OptionGroupListener groupListener, OptionGroup optionGroup, RecyclerView.Adapter adapter) {
        this.groupListener = groupListener;
        this.optionGroup = optionGroup;
        this.adapter = adapter;
    }

    @Override
    public void onEssentialOptionClick(OptionItem optionItem) {
        groupListener.onOptionSelected(optionGroup, optionItem);
        // Every row is redrawn after the listener has run, so each circle follows the group's
        // state as the listener left it.
        adapter.notifyDataSetChanged();
    }
}
