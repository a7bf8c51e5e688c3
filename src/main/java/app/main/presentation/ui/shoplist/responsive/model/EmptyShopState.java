/*
 * An immutable image URL and text for a page with no shops; the page presenter passes a null
 * image.
 */
package app.main.presentation.ui.shoplist.responsive.model;

/** What a list without shops shows: an image and a text. */
public class EmptyShopState {
    public final String imageUrl;
    public final String text;

    public EmptyShopState(String imageUrl, String text) {
        this.imageUrl = imageUrl;
        this.text = text;
    }
}
