/*
 * Callback from MenuExpandableAdapter that carries the full per-group selection after each click.
 */
package com.privalio.ui.menu;

import java.util.List;

/** Told the chosen items of each option group (indices into the group's choices) after every change. */
public interface OptionSelectionListener {
    void onSelectionChanged(List<List<Integer>> selectedOptions);
}
