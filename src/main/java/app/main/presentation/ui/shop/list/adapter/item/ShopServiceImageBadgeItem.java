/*
 * Immutable model for an image-based service badge. It holds the image address, a fixed size and
 * an accessibility label.
 */
package app.main.presentation.ui.shop.list.adapter.item;

/** A service badge drawn as an image of the given size (dp). */
public class ShopServiceImageBadgeItem implements ShopListItem {

    public final String imageUrl;
    public final int width;
    public final int height;
    /**
     * Read out by accessibility services, because the image carries no readable text.
     */
    public final String contentDescription;

    public ShopServiceImageBadgeItem(String imageUrl, int width, int height, String contentDescription) {
        this.imageUrl = imageUrl;
        this.width = width;
        this.height = height;
        this.contentDescription = contentDescription;
    }
}
