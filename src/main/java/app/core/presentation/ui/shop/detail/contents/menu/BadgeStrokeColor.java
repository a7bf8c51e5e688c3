/*
 * Turns a badge's border colour text into a colour int with Color.parseColor for the badge's
 * stroke. It is wrapped as a Callable so the caller can catch the IllegalArgumentException an
 * unknown colour raises.
 */
package app.core.presentation.ui.shop.detail.contents.menu;

import android.graphics.Color;

import java.util.concurrent.Callable;

import app.core.presentation.ui.shop.detail.contents.menu.model.BadgeItem;

/** The badge's borderColor as a colour int; a text that is no colour throws (the caller falls back). */
public class BadgeStrokeColor implements Callable<Integer> {

    private final BadgeItem item;

    public BadgeStrokeColor(BadgeItem item) {
        this.item = item;
    }

    @Override
    public Integer call() {
        return Color.parseColor(item.borderColor);
    }
}
