/*
 * Holds a banner's image address, link address and padding flag, all fixed at construction, as one
 * item of a shop group list.
 */
package app.order.ui.group.item;

import com.privalio.presentation.model.ListItem;

/** A banner row between the shops of a shop group. */
public class ExtraBannerItem implements ListItem {
    public final String imageUrl;
    public final String linkUrl;
    public final boolean paddingHidden;

    public ExtraBannerItem(String imageUrl, String linkUrl, boolean paddingHidden) {
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.paddingHidden = paddingHidden;
    }
}
