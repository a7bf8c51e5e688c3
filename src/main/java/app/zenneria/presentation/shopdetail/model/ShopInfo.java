/*
 * Plain holder that showShop fills from the shop response; name starts as "" and the URL list
 * starts empty, so neither is null, while intro and livePhotoUrl can be.
 */
package app.zenneria.presentation.shopdetail.model;

import java.util.ArrayList;
import java.util.List;

/** The header of a table-order shop page. */
public class ShopInfo {
    public String name = "";
    public String intro;
    public boolean livePhotoEnabled;
    public String livePhotoUrl;
    public List<String> preloadImageUrls = new ArrayList<>();
}
