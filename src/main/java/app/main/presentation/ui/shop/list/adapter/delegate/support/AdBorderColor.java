/*
 * Lazy parse of an ad badge's border string. It runs only when called, and the caller handles the
 * failure.
 */
package app.main.presentation.ui.shop.list.adapter.delegate.support;

import android.graphics.Color;

import java.util.concurrent.Callable;

import app.main.presentation.ui.shop.list.adapter.item.ShopAdBadgeItem;

/** The badge's border colour as the server sent it ("#RRGGBB" or "#AARRGGBB"); a bad one throws (the caller's default then). */
public class AdBorderColor implements Callable<Integer> {

    private final ShopAdBadgeItem item;

    public AdBorderColor(ShopAdBadgeItem item) {
        this.item = item;
    }

    @Override
    public Integer call() {
        // "#80000000" keeps its given alpha 0x80, which gives a half-transparent black border.
        return Color.parseColor(item.borderColor);
    }
}
