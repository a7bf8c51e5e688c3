/*
 * Lazy parse of a service text badge's background string, kept apart from the ad badge variant
 * because it reads a different item type.
 */
package app.main.presentation.ui.shop.list.adapter.delegate.support;

import android.graphics.Color;

import java.util.concurrent.Callable;

import app.main.presentation.ui.shop.list.adapter.item.ShopServiceTextBadgeItem;

/** The badge's background colour as the server sent it ("#RRGGBB" or "#AARRGGBB"); a bad one throws (the caller's default then). */
public class ServiceBackgroundColor implements Callable<Integer> {

    private final ShopServiceTextBadgeItem item;

    public ServiceBackgroundColor(ShopServiceTextBadgeItem item) {
        this.item = item;
    }

    @Override
    public Integer call() {
        // "#FFFFFF" becomes 0xFFFFFFFF. An eight-digit value such as "#00FFFFFF" keeps its zero
        // alpha and yields a transparent background.
        return Color.parseColor(item.backgroundColor);
    }
}
