/*
 * Lazy parse of a service text badge's text colour string. It reads the item only when invoked.
 */
package app.main.presentation.ui.shop.list.adapter.delegate.support;

import android.graphics.Color;

import java.util.concurrent.Callable;

import app.main.presentation.ui.shop.list.adapter.item.ShopServiceTextBadgeItem;

/** The badge's text colour as the server sent it ("#RRGGBB" or "#AARRGGBB"); a bad one throws (the caller's default then). */
public class ServiceTextColor implements Callable<Integer> {

    private final ShopServiceTextBadgeItem item;

    public ServiceTextColor(ShopServiceTextBadgeItem item) {
        this.item = item;
    }

    @Override
    public Integer call() {
        // An eight-digit value is read as alpha first: "#FF123456" is 0xFF123456 and not a colour
        // with trailing alpha.
        return Color.parseColor(item.textColor);
    }
}
