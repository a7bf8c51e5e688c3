/*
 * Immutable model for a shop list section header. Besides its two texts it carries two flags that
 * switch parts of the header on.
 */
package app.main.presentation.ui.shop.list.adapter.item;

import com.privalio.presentation.model.ListItem;

/** A section header of a shop list: an optional thick line above, a title, the ad label and its note (the "?" shows it). */
public class ShopSectionItem implements ListItem {
    public final String title;
    public final String adText;
    public final boolean showHeaderLine;
    public final boolean showAdTitle;

    public ShopSectionItem(String title, String adText, boolean showHeaderLine, boolean showAdTitle) {
        this.title = title;
        // A null note becomes "", so readers such as AdQuestionClickListener never pass null on.
        // The title gets no such default.
        this.adText = adText == null ? "" : adText;
        this.showHeaderLine = showHeaderLine;
        this.showAdTitle = showAdTitle;
    }
}
