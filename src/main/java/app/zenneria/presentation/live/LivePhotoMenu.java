/*
 * Holds one menu video entry and reads it from one JSON object of the livephotos answer.
 */
package app.zenneria.presentation.live;

import org.json.JSONObject;

/** One menu video of a shop: the menu, its picture (shown while the video loads), its video and its text. */
public class LivePhotoMenu {
    public final long menuId;
    public final long menuGroupId;
    public final String name;
    public final String imageUrl;
    public final String videoUrl;
    public final String description;

    public LivePhotoMenu(long menuId, long menuGroupId, String name, String imageUrl, String videoUrl, String description) {
        this.menuId = menuId;
        this.menuGroupId = menuGroupId;
        this.name = name;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.description = description;
    }

    public static LivePhotoMenu fromJson(JSONObject json) {
        // Missing ids read as 0 and missing strings as an empty string; e.g. {"menuId":7} gives
        // menuId 7, menuGroupId 0 and every text empty.
        return new LivePhotoMenu(json.optLong("menuId"), json.optLong("menuGroupId"), json.optString("name", ""),
                json.optString("imageUrl", ""), json.optString("videoUrl", ""), json.optString("description", ""));
    }
}
