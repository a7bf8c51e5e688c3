/*
 * Immutable model for a text-based service badge, built like the ad badge but a separate type.
 */
package app.main.presentation.ui.shop.list.adapter.item;

/** A service badge drawn as text, with its colours as the server sends them ("#RRGGBB", or "#AARRGGBB"). */
public class ShopServiceTextBadgeItem implements ShopListItem {

    public final String text;
    /**
     * Raw strings; ServiceTextColor, ServiceBackgroundColor and ServiceBorderColor parse them when
     * asked.
     */
    public final String textColor;
    public final String backgroundColor;
    public final String borderColor;

    public ShopServiceTextBadgeItem(String text, String textColor, String backgroundColor, String borderColor) {
        this.text = text;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
    }
}
