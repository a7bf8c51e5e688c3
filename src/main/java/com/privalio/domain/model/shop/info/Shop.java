/*
 * Immutable: the name and the two badge flags are fixed by the constructor. The flags are
 * independent of each other, so a shop may carry both badges, either one, or neither.
 */
package com.privalio.domain.model.shop.info;

/** A shop as the normal shop header shows it: its name and whether it holds an award or a best-shop badge. */
public class Shop {
    private final String name;
    private final boolean awardBadge;
    private final boolean bestBadge;

    public Shop(String name, boolean awardBadge, boolean bestBadge) {
        this.name = name;
        this.awardBadge = awardBadge;
        this.bestBadge = bestBadge;
    }

    public String getName() {
        return name;
    }

    public boolean hasAwardBadge() {
        return awardBadge;
    }

    public boolean hasBestBadge() {
        return bestBadge;
    }
}
