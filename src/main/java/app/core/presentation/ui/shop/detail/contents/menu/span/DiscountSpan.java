/*
 * A CharacterStyle that, on every draw, paints the spanned text in the given colour and sets or
 * clears strike-through. The price string is only stored and returned by getPrice; drawing never
 * uses it.
 */
package app.core.presentation.ui.shop.detail.contents.menu.span;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * Styles a price of a discounted dish: the original price struck through, the sale price in the
 * sale colour.
 */
public class DiscountSpan extends CharacterStyle {
    private final String price;
    private final int color;
    private final boolean strikeThrough;

    public DiscountSpan(String price, int color, boolean strikeThrough) {
        this.price = price;
        this.color = color;
        this.strikeThrough = strikeThrough;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(color);
        paint.setStrikeThruText(strikeThrough);
    }

    public String getPrice() {
        return price;
    }
}
