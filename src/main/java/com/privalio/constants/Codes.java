/*
 * Enums for values shared with the back end or used across screens. Most wrap a string or int code
 * read through getCode(), and some also offer getValue(), which returns the same code. A few carry
 * a label for screen names. UserLevelInfo also maps level numbers back to constants and names its
 * asset files. The code strings are what the back end receives, so renaming a constant must leave
 * its code unchanged.
 */
package com.privalio.constants;

import com.renrinex.R;

/** The codes the app and its back end share: list kinds, filters, badges, banner places, levels. */
public final class Codes {

    private Codes() {
    }

    /** The service a shop belongs to: delivery (PRIVALIO) or the eat-out/delivery agency (BAERA). */
    public enum ServiceChannel {
        /**
         * No code field; only the constant itself identifies the channel.
         */
        PRIVALIO, BAERA
    }

    /** Who wrote a review (or a reply to it). */
    public enum WriterType {
        /**
         * Each code equals its constant's name.
         */
        MEMBER("MEMBER"), CEO("CEO");

        private final String code;

        WriterType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /** Whether a member's profile may be opened from a review. */
    public enum ProfileOpenStatus {
        /**
         * Maps to the one-letter codes "Y" and "N".
         */
        POSSIBLE("Y"), IMPOSSIBLE("N");

        private final String code;

        ProfileOpenStatus(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /** Where a banner is placed; the code is what the banner API takes. */
    public enum BannerPosition {
        /**
         * Each code repeats its constant's name, and getValue() returns that same code.
         */
        MENU_DRAWER("MENU_DRAWER"),
        BAERA_SHOP_LIST_SEAFOOD("BAERA_SHOP_LIST_SEAFOOD"),
        BAERA_SHOP_LIST_PRIVALIO_KITCHEN("BAERA_SHOP_LIST_PRIVALIO_KITCHEN"),
        BAERA_SHOP_LIST_ONE_PERSON("BAERA_SHOP_LIST_ONE_PERSON"),
        BAERA_SHOP_LIST_VERSION_2("BAERA_SHOP_LIST_VERSION_2");

        private final String code;

        BannerPosition(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        public String getValue() {
            return code;
        }
    }

    /** The eat-out agency's categories that have their own banner place. */
    public enum BaeraCategory {
        /**
         * The codes differ from the constant names (BAERA_SEAFOOD carries "SEAFOOD"), so name()
         * cannot stand in for getCode().
         */
        BAERA_SEAFOOD("SEAFOOD"), BAERA_PRIVALIO_KITCHEN("KITCHEN"), BAERA_ONE_PERSON("ONE_PERSON");

        private final String code;

        BaeraCategory(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /** The kind of a shop list (its adapter's view type). */
    public enum ShopListViewType {
        /**
         * Codes 0–3 serve as the adapter's view types, so they must stay distinct.
         */
        CATEGORY(0), FRANCHISE(1), PREFERABLE_SHOP(2), SEARCH(3);

        private final int code;

        ShopListViewType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public int getValue() {
            return code;
        }
    }

    /** How a favourite shop list reacts to a shop: plain list or the list to call from. */
    public enum PreferableShopMode {
        NONE, PREFERABLE_SHOP_CALL
    }

    /** The badges a shop in a list may carry. */
    public enum ShopBadgeType {
        /**
         * Plain constants with no code.
         */
        NEW_SHOP, SHOP_AWARD_BADGE, SHOP_BEST_BADGE, SHOP_COUPON_BADGE, DECORATE_BACKGROUND, DECORATE_INDICATOR
    }

    /** The advertising group a listed shop was placed by. */
    public enum ShopGroupType {
        /**
         * Two-letter codes; e.g. POWER_CALL carries "PC".
         */
        SUPER_LIST("SL"), POWER_CALL("PC"), ULTRA_CALL("UC");

        private final String code;

        ShopGroupType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /** The food filter of a shop list. */
    public enum FoodFilter {
        /**
         * Two strings per filter: the lower-case code "all" and the label "All".
         */
        ALL("all", "All");

        private final String code;
        private final String label;

        FoodFilter(String code, String label) {
            this.code = code;
            this.label = label;
        }

        public String getCode() {
            return code;
        }

        /** The name the screen names of the lists carry. */
        public String getLabel() {
            return label;
        }
    }

    /** How far a shop list reaches; a list with too few shops widens 3 -> 5 -> 7 km. */
    public enum RadiusFilter {
        /**
         * The codes are the km as strings, declared in widening order 3, 5, 7, which values()
         * keeps.
         */
        RADIUS_3KM("3"), RADIUS_5KM("5"), RADIUS_7KM("7");

        private final String code;

        RadiusFilter(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        /** The reach in km, as the screen names of the lists carry it ("3km"). */
        public String getLabel() {
            // Appends the unit to the code: RADIUS_7KM gives "7km".
            return code + "km";
        }
    }

    /** The order of a shop list. */
    public enum SortType {
        /**
         * Like FoodFilter, a lower-case code and a capitalised label.
         */
        DEFAULT("default", "Default");

        private final String code;
        private final String label;

        SortType(String code, String label) {
            this.code = code;
            this.label = label;
        }

        public String getCode() {
            return code;
        }

        /** The name the screen names of the lists carry. */
        public String getLabel() {
            return label;
        }
    }

    /** Where a shop list was opened from. */
    public enum SourceType {
        /**
         * The code is "main_category".
         */
        MAIN_CATEGORY("main_category");

        private final String code;

        SourceType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /** Web screens: title (string resource), subtitle and the page's path. */
    public enum Screen {
        /**
         * No subtitle (null), and the URL is a path rather than a full address.
         */
        FIND_ID_PASSWORD(R.string.title_find_id_password, null, "/mem2/find_id_pw");

        /**
         * A string resource id that the caller resolves.
         */
        private final int title;
        private final String subtitle;
        private final String url;

        Screen(int title, String subtitle, String url) {
            this.title = title;
            this.subtitle = subtitle;
            this.url = url;
        }

        public int getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getUrl() {
            return url;
        }
    }

    /** The member levels (0 none, 1 white, 2 red, 3 purple, 4 black), each with its name and art. */
    public enum UserLevelInfo {
        /**
         * Codes 0–4 follow declaration order, each with its display name and the string resource
         * of its description.
         */
        NONE(0, "일반", R.string.level_description_none),
        WHITE(1, "화이트", R.string.level_description_white),
        RED(2, "레드", R.string.level_description_red),
        PURPLE(3, "퍼플", R.string.level_description_purple),
        BLACK(4, "블랙", R.string.level_description_black);

        private final int code;
        private final String levelName;
        private final int levelDescriptionRes;

        UserLevelInfo(int code, String levelName, int levelDescriptionRes) {
            this.code = code;
            this.levelName = levelName;
            this.levelDescriptionRes = levelDescriptionRes;
        }

        /** The level of [code]; an unknown code is no level. */
        public static UserLevelInfo fromCode(int code) {
            // Linear scan over the five levels; e.g. fromCode(3) returns PURPLE, while fromCode(9)
            // or fromCode(-1) returns NONE, so callers never get null.
            for (UserLevelInfo level : values()) {
                if (level.code == code) {
                    return level;
                }
            }
            return NONE;
        }

        public int getCode() {
            return code;
        }

        public String getLevelName() {
            return levelName;
        }

        public int getLevelDescriptionRes() {
            return levelDescriptionRes;
        }

        /** The level's animation (lottie) in assets. */
        public String getAnimationFile() {
            // Built from the constant's name, so renaming a level changes its asset path: BLACK
            // gives "level/black.json".
            return "level/" + name().toLowerCase() + ".json";
        }

        /** The folder of the animation's images in assets. */
        public String getImageFolder() {
            // Built the same way: RED gives "level/images_red/", and the trailing slash lets a
            // file name be appended directly.
            return "level/images_" + name().toLowerCase() + "/";
        }
    }
}
