/*
 * Immutable holder for a notice bar's four strings, kept exactly as given.
 */
package app.main.presentation.ui.shoplist.pager.model;

/** The delivery operating notice of a shop list screen: title, text (html), icon and bar colour. */
public class DeliveryOperationModel {
    public final String title;
    public final String content;
    public final String iconUrl;
    /**
     * Kept as a string; nothing here parses the colour.
     */
    public final String backgroundViewColor;

    public DeliveryOperationModel(String title, String content, String iconUrl, String backgroundViewColor) {
        this.title = title;
        this.content = content;
        this.iconUrl = iconUrl;
        this.backgroundViewColor = backgroundViewColor;
    }
}
