/*
 * List row that marks a loading spinner, with a type that tells loading rows apart and a
 * background colour that can be changed.
 */
package app.main.ui.model.list.item;

import com.privalio.presentation.model.ListItem;

/** The spinner row at the end of a list while its next page loads. */
public class LoadingItem implements ListItem {

    /** Which loading row this is, where a list shows more than one kind (0 = the footer). */
    public final int type;
    /** The row's background colour (0 = transparent). */
    public int backgroundColor;

    /**
     * The no-argument form is type 0.
     */
    public LoadingItem() {
        this(0);
    }

    public LoadingItem(int type) {
        this.type = type;
    }
}
