/*
 * Backs an expandable list of option groups and keeps, for each group, a list of chosen child
 * indices in the same order as options. It also acts as the list's click listener: it updates that
 * selection and redraws. Child views read the selection to set each checkbox, and after every
 * change the whole selection goes to the OptionSelectionListener.
 */
package com.privalio.ui.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.privalio.api.model.menu.detail.item.MenuOption;
import com.privalio.api.model.menu.detail.item.MenuOption2;
import com.privalio.util.PriceFormatter;
import com.renrinex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The option groups of a menu with their choices. A group whose maximum is 1 is a single choice,
 * its first choice taken from the start when the group is required; other groups toggle their
 * choices up to their maximum. A sold-out menu takes no choice.
 */
public class MenuExpandableAdapter extends BaseExpandableListAdapter
        implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {

    private final LayoutInflater inflater;
    private final String shopCategory;
    private final boolean soldOut;
    private final List<MenuOption> options;
    /**
     * One inner list per option group, aligned by index with options; each entry is a child
     * position, kept in the order it was chosen.
     */
    private final List<List<Integer>> selected = new ArrayList<>();
    private OptionSelectionListener selectionListener;

    public MenuExpandableAdapter(Context context, String shopCategory, boolean soldOut, List<MenuOption> options) {
        this.inflater = LayoutInflater.from(context);
        this.shopCategory = shopCategory;
        this.soldOut = soldOut;
        // A null options list is treated as having no groups, so all counts are zero instead of
        // throwing.
        this.options = options == null ? new ArrayList<>() : options;
        for (MenuOption option : this.options) {
            List<Integer> chosen = new ArrayList<>();
            // Pre-selects only where a choice is forced. Example: maximum 1, minimum 1 and three
            // choices gives [0]. A minimum of 0 or an empty group starts with nothing, and a
            // sold-out menu never pre-selects.
            if (!soldOut && isSingleChoice(option) && option.getMinCount() > 0 && !option.getOptions().isEmpty()) {
                chosen.add(0);
            }
            selected.add(chosen);
        }
    }

    private static boolean isSingleChoice(MenuOption option) {
        // A maximum of exactly 1 makes a radio-style group; onChildClick treats a maximum of 0 or
        // below as no cap.
        return option.getMaxCount() == 1;
    }

    public void setSelectionListener(OptionSelectionListener listener) {
        this.selectionListener = listener;
    }

    /** The chosen indices of each group, in the order of the menu's option groups. */
    public List<List<Integer>> getSelectedOptions() {
        // Returns the live lists, not a copy, so they reflect later clicks.
        return selected;
    }

    @Override
    public int getGroupCount() {
        return options.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return options.get(groupPosition).getOptions().size();
    }

    @Override
    public MenuOption getGroup(int groupPosition) {
        return options.get(groupPosition);
    }

    @Override
    public MenuOption2 getChild(int groupPosition, int childPosition) {
        return options.get(groupPosition).getOptions().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions within the options list.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // A sold-out menu makes every child unselectable, which matches the disabled checkboxes in
        // getChildView.
        return !soldOut;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_menu_option_group, parent, false);
        ((TextView) view.findViewById(R.id.menu_option_group_name_textview)).setText(getGroup(groupPosition).getName());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_menu_option, parent, false);
        MenuOption2 choice = getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(R.id.menu_option_name_textview)).setText(choice.getName());
        ((TextView) view.findViewById(R.id.menu_option_price_textview)).setText(PriceFormatter.format(choice.getPrice()));
        CompoundButton check = view.findViewById(R.id.menu_option_checkbox);
        // The checkbox state always comes from selected, so a recycled view never carries a stale
        // check.
        check.setChecked(selected.get(groupPosition).contains(childPosition));
        check.setEnabled(!soldOut);
        return view;
    }

    /** Groups stay expanded: a tap on a group does nothing. */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (soldOut) {
            // Still returns true so the click is consumed and the list does nothing on its own.
            return true;
        }
        MenuOption option = getGroup(groupPosition);
        List<Integer> chosen = selected.get(groupPosition);
        // Boxed to Integer so that remove below drops the matching value, not the element at that
        // index. Example: with chosen [2, 5], a tap on child 2 leaves [5], whereas remove(2) as an
        // index would be out of range.
        Integer index = childPosition;
        // A single-choice group replaces its pick, so tapping the already chosen child keeps it
        // chosen.
        if (isSingleChoice(option)) {
            chosen.clear();
            chosen.add(index);
        } else if (chosen.contains(index)) {
            chosen.remove(index);
        } else if (option.getMaxCount() <= 0 || chosen.size() < option.getMaxCount()) {
            chosen.add(index);
        }
        // Redraws every row so all checkboxes match the updated selection.
        notifyDataSetChanged();
        if (selectionListener != null) {
            // The listener receives the same live list that getSelectedOptions returns.
            selectionListener.onSelectionChanged(selected);
        }
        return true;
    }
}
