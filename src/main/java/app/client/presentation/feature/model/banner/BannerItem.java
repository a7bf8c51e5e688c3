package app.client.presentation.feature.model.banner;

/** A banner of a shop list's banner row: its image and the link a tap opens. */
public class BannerItem implements com.privalio.presentation.widget.BannerItem {
    public final String imageUrl;
    public final String url;

    public BannerItem(String imageUrl, String url) {
        this.imageUrl = imageUrl;
        this.url = url;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }
}
