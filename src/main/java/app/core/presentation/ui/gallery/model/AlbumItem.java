/*
 * Holds one album's values, set once in the constructor and never changed afterwards; no field is
 * checked, so a null bucketId is stored exactly as given.
 */
package app.core.presentation.ui.gallery.model;

import com.privalio.presentation.model.ListItem;

/** An album of the gallery (a folder of photos, or all photos when bucketId is null). */
public class AlbumItem implements ListItem {

    public final String bucketId;
    public final String albumName;
    public final String thumbnailUrl;
    public final int imageCount;

    public AlbumItem(String bucketId, String albumName, String thumbnailUrl, int imageCount) {
        this.bucketId = bucketId;
        this.albumName = albumName;
        this.thumbnailUrl = thumbnailUrl;
        this.imageCount = imageCount;
    }
}
