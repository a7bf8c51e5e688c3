/*
 * Holds an essential group's bounds and its options; the list is kept as passed, not copied, so
 * later changes to its items show in checkedCount.
 */
package app.order.menu.option.model;

import com.privalio.presentation.model.ListItem;

import java.util.List;

/** An essential option group: at least minSelection and at most maxSelection of its options. */
public class OptionGroup implements ListItem {
    public final long id;
    public final String name;
    public final int minSelection;
    public final int maxSelection;
    public final List<OptionItem> options;

    public OptionGroup(long id, String name, int minSelection, int maxSelection, List<OptionItem> options) {
        this.id = id;
        this.name = name;
        this.minSelection = minSelection;
        this.maxSelection = maxSelection;
        this.options = options;
    }

    /**
     * Counts items with checked set, skipping placeholders even when they are flagged checked; an
     * empty list gives 0.
     */
    public int checkedCount() {
        int count = 0;
        for (OptionItem item : options) {
            if (item.checked && !item.placeholder) {
                count++;
            }
        }
        return count;
    }
}
