/*
 * Wraps the given filters in an unmodifiable view, so the list cannot be changed through this
 * item.
 */
package core.app.ui.feature.takeout.trigger;

import java.util.Collections;
import java.util.List;

/** A tag of the takeout map's trigger sheet: its text and the shop filters (categories) it opens the list of. */
public class TagItem {

    public final String text;

    public final List<String> filters;

    public TagItem(String text, List<String> filters) {
        this.text = text;
        // The wrapper is a view, not a copy: changes to the list passed in still show through, and
        // a null list fails here.
        this.filters = Collections.unmodifiableList(filters);
    }
}
