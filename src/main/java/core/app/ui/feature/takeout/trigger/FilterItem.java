/*
 * A list entry for the trigger sheet that holds its tags exactly as given; the list is not copied.
 */
package core.app.ui.feature.takeout.trigger;

import com.privalio.presentation.model.ListItem;

import java.util.List;

/** The trigger sheet's row of filter tags. */
public class FilterItem implements ListItem {

    public final List<TagItem> tags;

    public FilterItem(List<TagItem> tags) {
        this.tags = tags;
    }
}
