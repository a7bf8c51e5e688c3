/*
 * An immutable ranking row built by RankingRepositoryImpl. rank comes from the back end or is
 * counted from the page offset. Missing text fields are empty strings, and a missing rating or
 * review count is 0.
 */
package app.main.ui.feature.shopranking.page;

import com.privalio.presentation.model.ListItem;

/** A row of a category's ranking: the shop's place, number, name, rating and reviews. */
public class RankingShopItem implements ListItem {

    public final int rank;
    public final String shopNo;
    public final String shopName;
    public final String logoUrl;
    public final double rating;
    public final int reviewCount;

    public RankingShopItem(int rank, String shopNo, String shopName, String logoUrl, double rating, int reviewCount) {
        this.rank = rank;
        this.shopNo = shopNo;
        this.shopName = shopName;
        this.logoUrl = logoUrl;
        this.rating = rating;
        this.reviewCount = reviewCount;
    }
}
