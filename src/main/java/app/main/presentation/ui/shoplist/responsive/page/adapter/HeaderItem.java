/*
 * The header row's data: a sort name, two display flags and a list of ad notes.
 */
package app.main.presentation.ui.shoplist.responsive.page.adapter;

import com.privalio.presentation.model.ListItem;

import java.util.ArrayList;
import java.util.List;

/** A responsive list's header row: its sort's name, a thick line above, the ad notes (the "?" shows them). */
public class HeaderItem implements ListItem {
    public final String sortName;
    /**
     * The page presenter creates headers with an empty sort name and leaves both flags false and
     * the notes empty.
     */
    public boolean showThickTopLine;
    public boolean showAdTitle;
    public final List<String> advertisings = new ArrayList<>();

    public HeaderItem(String sortName) {
        // A null sort name becomes empty, so binding never meets a null.
        this.sortName = sortName == null ? "" : sortName;
    }
}
