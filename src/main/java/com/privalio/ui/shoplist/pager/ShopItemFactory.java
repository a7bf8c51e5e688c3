/*
 * Singleton that turns an EatoutShop into a ShopItem. A header is attached only when
 * headerCategory is given. Its code is checked against every ShopCategoryType, and an unknown code
 * makes it an ad header with the tooltip string. Running ads get both decoration badges, and the
 * section code is the shop's ad group code, or empty when there is none.
 */
package com.privalio.ui.shoplist.pager;

import app.core.domain.category.ShopCategory;
import com.privalio.constants.Codes;
import com.privalio.domain.model.CategoryResult;
import com.privalio.domain.model.EatoutShop;
import com.privalio.domain.shop.ShopCategoryType;
import com.privalio.util.StringUtils;
import com.renrinex.R;

import java.util.EnumSet;
import java.util.Set;

/**
 * Makes the shop rows of a category's list. A row of [headerCategory] (its section's first) carries
 * the section's header; an ad section's header has the tooltip on how its shops are placed. A
 * running ad row is decorated (background and indicator).
 */
public final class ShopItemFactory {

    private static final ShopItemFactory INSTANCE = new ShopItemFactory();

    public static ShopItemFactory getInstance() {
        return INSTANCE;
    }

    public ShopItem create(EatoutShop shop, int index, ShopCategory headerCategory, CategoryResult categoryResult) {
        ShopHeaderInfo header = null;
        String sectionCode = "";
        if (headerCategory != null) {
            // Example: a code that no ShopCategoryType carries gives ad = true, so the header gets
            // the tooltip text and its isAd is true; a known code passes null and isAd is false.
            boolean ad = !isKnownType(headerCategory.getCode());
            header = ShopHeaderInfo.of(headerCategory, ad ? StringUtils.getString(R.string.shop_list_ad_tooltip) : null);
        }
        Set<Codes.ShopBadgeType> badges = EnumSet.noneOf(Codes.ShopBadgeType.class);
        if (shop.isAdActive()) {
            badges.add(Codes.ShopBadgeType.DECORATE_BACKGROUND);
            badges.add(Codes.ShopBadgeType.DECORATE_INDICATOR);
        }
        if (shop.getAdGroupCode() != null) {
            sectionCode = shop.getAdGroupCode();
        }
        return new ShopItem(shop, index, sectionCode, header, badges);
    }

    private static boolean isKnownType(String code) {
        for (ShopCategoryType type : ShopCategoryType.values()) {
            if (type.code.equals(code)) {
                return true;
            }
        }
        return false;
    }
}
