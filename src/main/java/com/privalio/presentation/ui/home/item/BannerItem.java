/*
 * An immutable carousel banner. Only getImageUrl belongs to the widget's BannerItem interface,
 * which shares this class's simple name and is therefore written out in full.
 */
package com.privalio.presentation.ui.home.item;

/** A banner of the home's main and house carousels: its id, title, image and link. */
public class BannerItem implements com.privalio.presentation.widget.BannerItem {

    private final String id;
    private final String title;
    private final String imageUrl;
    private final String link;

    /**
     * Values are kept as given; none is checked for null.
     */
    public BannerItem(String id, String title, String imageUrl, String link) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.link = link;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }
}
