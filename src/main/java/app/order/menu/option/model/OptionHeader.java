/*
 * Holds a header row: title and type are fixed at construction, while content, highlighted and
 * lineHidden can be reassigned later on the same object.
 */
package app.order.menu.option.model;

import com.privalio.presentation.model.ListItem;

/** The title row above a group of options (or above the price). */
public class OptionHeader implements ListItem {
    public final String title;
    public final OptionHeaderType type;
    public String content;
    public boolean highlighted;
    public boolean lineHidden;

    public OptionHeader(String title, OptionHeaderType type, String content, boolean highlighted, boolean lineHidden) {
        this.title = title;
        this.type = type;
        this.content = content;
        this.highlighted = highlighted;
        this.lineHidden = lineHidden;
    }
}
