/*
 * A list entry that carries only a heading's text; it keeps Object's identity equality, so two
 * titles with the same text are not equal.
 */
package core.app.presentation.ui.location.item;

import com.privalio.presentation.model.ListItem;

/** The title above a group of the address setting list (recent, saved). */
public class AddressGroupTitleItem implements ListItem {

    public final String title;

    public AddressGroupTitleItem(String title) {
        this.title = title;
    }
}
