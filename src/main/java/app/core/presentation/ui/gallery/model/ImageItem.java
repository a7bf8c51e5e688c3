/*
 * Keeps a photo's fixed source fields next to two public mutable ones, orderNumber and position,
 * that are left for other code to set.
 */
package app.core.presentation.ui.gallery.model;

import com.privalio.presentation.model.ListItem;

/** A photo of the gallery grid: where it is, when it was taken, and its place among the picked ones (0: not picked). */
public class ImageItem implements ListItem {

    public final String imageUrl;
    public final String bucketId;
    public final String date;
    /**
     * Starts at 0, meaning not picked, because the constructor never sets it.
     */
    public int orderNumber;
    public int position;

    public ImageItem(String imageUrl, String bucketId, String date) {
        this.imageUrl = imageUrl;
        this.bucketId = bucketId;
        this.date = date;
    }
}
