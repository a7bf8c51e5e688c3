/*
 * The thumbnail is the photo's own imageUrl, with no separate small image; a null image fails at
 * construction.
 */
package app.core.presentation.ui.gallery.model;

import com.privalio.presentation.model.ListItem;

/** A picked photo in the preview strip. */
public class PreviewImageItem implements ListItem {

    public final ImageItem image;
    public final String thumbnailUrl;
    public final String date;

    public PreviewImageItem(ImageItem image) {
        this.image = image;
        this.thumbnailUrl = image.imageUrl;
        this.date = image.date;
    }
}
