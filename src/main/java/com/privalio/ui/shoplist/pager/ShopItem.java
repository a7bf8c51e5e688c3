/*
 * Wraps an EatoutShop as a row of the shop list, adding its index, section code, optional section
 * header and a badge set. Most getters read straight through to the shop, and some turn raw values
 * into display checks, such as a non-empty logo or a positive review average.
 */
package com.privalio.ui.shoplist.pager;

import com.privalio.constants.Codes;
import com.privalio.domain.model.EatoutShop;
import com.privalio.presentation.model.ListItem;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

/**
 * A shop row of a category's shop list: the shop, its running index in its section, the section's
 * code, the section header it carries (the section's first row only) and its badges.
 */
public class ShopItem implements ListItem {

    private final EatoutShop shop;
    private final int index;
    private final String sectionCode;
    private final ShopHeaderInfo headerInfo;
    private final Set<Codes.ShopBadgeType> badges;

    public ShopItem(EatoutShop shop, int index, String sectionCode, ShopHeaderInfo headerInfo, Set<Codes.ShopBadgeType> badges) {
        this.shop = shop;
        this.index = index;
        this.sectionCode = sectionCode;
        this.headerInfo = headerInfo;
        // EnumSet.copyOf throws on an empty plain collection because it cannot tell the enum type,
        // so an empty input gets noneOf instead; either way the row keeps its own copy.
        this.badges = badges.isEmpty() ? EnumSet.noneOf(Codes.ShopBadgeType.class) : EnumSet.copyOf(badges);
    }

    public EatoutShop getShop() {
        return shop;
    }

    public int getIndex() {
        return index;
    }

    public String getSectionCode() {
        return sectionCode;
    }

    public ShopHeaderInfo getHeaderInfo() {
        return headerInfo;
    }

    public String getShopName() {
        return shop.getShopName();
    }

    public boolean isThumbnailEnabled() {
        return shop.getLogoUrl() != null && !shop.getLogoUrl().isEmpty();
    }

    public String getThumbnailUrl() {
        return shop.getLogoUrl();
    }

    public boolean isOpen() {
        return shop.isOpen();
    }

    /** An ad row of an ad group that is running now. */
    public boolean isActivated() {
        return shop.isAdActive();
    }

    public boolean hasReviewAverage() {
        // Zero or below counts as no average, so an average of 0 is hidden rather than shown as
        // 0.0.
        return shop.getReviewAverage() > 0;
    }

    public String getReviewAverage() {
        // Always one decimal with a dot separator, whatever the device locale: 4.26 becomes 4.3
        // and 4 becomes 4.0.
        return String.format(Locale.US, "%.1f", shop.getReviewAverage());
    }

    public int getLatestReviewCount() {
        return shop.getLatestReviewCount();
    }

    public int getLatestCeoReplyCount() {
        return shop.getLatestCeoReplyCount();
    }

    public boolean hasRepresentationMenu() {
        return shop.getRepresentationMenu() != null && !shop.getRepresentationMenu().isEmpty();
    }

    public String getRepresentationMenu() {
        return shop.getRepresentationMenu();
    }

    public boolean hasBadge(Codes.ShopBadgeType badge) {
        return badges.contains(badge);
    }
}
