/*
 * Holds one menu badge as final public fields: the label and three colour strings. BadgeTextColor,
 * BadgeBackgroundColor and BadgeStrokeColor each parse one of those strings into a colour int. As
 * a ShopListItem it can sit in the shop list's item lists.
 */
package app.core.presentation.ui.shop.detail.contents.menu.model;

import app.main.presentation.ui.shop.list.adapter.item.ShopListItem;

/** A menu's text badge ("인기", "사장님 추천"), with its colours as the server sends them ("#RRGGBB"). */
public class BadgeItem implements ShopListItem {

    public final String text;
    public final String textColor;
    public final String backgroundColor;
    public final String borderColor;

    public BadgeItem(String text, String textColor, String backgroundColor, String borderColor) {
        this.text = text;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
    }
}
