/*
 * Maps a numeric level code to one of five levels, each with a display name and a description
 * string resource. fromCode does the lookup, and the asset paths are built from the constant's own
 * name.
 */
package app.core.model;

import com.renrinex.R;

/**
 * A member's level, from the level code the server keeps for the member: its name, the text that
 * tells of it, and its animation (lottie file and image folder in assets). An unknown code is a guest.
 */
public enum UserLevel {
    GUEST(0, "게스트", R.string.user_level_description_guest),
    MINT(1, "민트", R.string.user_level_description_mint),
    BRONZE(2, "브론즈", R.string.user_level_description_bronze),
    SILVER(3, "실버", R.string.user_level_description_silver),
    GOLD(4, "골드", R.string.user_level_description_gold);

    private final int code;
    /**
     * This field holds the display name returned by getName; the asset paths below use name(), the
     * constant's own name, not this field.
     */
    private final String name;
    private final int descriptionResId;

    UserLevel(int code, String name, int descriptionResId) {
        this.code = code;
        this.name = name;
        this.descriptionResId = descriptionResId;
    }

    /**
     * A linear search over the five constants. For example, 3 gives SILVER, while -1 or 9 gives
     * GUEST.
     */
    public static UserLevel fromCode(int code) {
        for (UserLevel level : values()) {
            if (level.code == code) {
                return level;
            }
        }
        return GUEST;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getDescriptionResId() {
        return descriptionResId;
    }

    /**
     * Built from the constant's name, so GOLD gives level/gold.json.
     */
    public String getLottieFileName() {
        return "level/" + name().toLowerCase() + ".json";
    }

    /**
     * For example, GOLD gives level/images_gold/, ending in a slash so that file names can be
     * appended.
     */
    public String getLottieImageFolder() {
        return "level/images_" + name().toLowerCase() + "/";
    }
}
