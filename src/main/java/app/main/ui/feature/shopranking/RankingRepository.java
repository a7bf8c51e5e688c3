/*
 * The blocking source of the ranking screen's data, called by both presenters inside
 * Single.fromCallable. Network and answer failures arrive as IOException.
 */
package app.main.ui.feature.shopranking;

import java.io.IOException;
import java.util.List;

import app.core.domain.category.ShopCategory;
import app.main.ui.feature.shopranking.page.RankingShopItem;

/** The ranking screen's data: the categories (its tabs) and a category's shops, most called first. */
public interface RankingRepository {

    List<ShopCategory> categories() throws IOException;

    /** A page of a category's ranking (from offset, at most limit shops). */
    List<RankingShopItem> ranking(String categoryCode, int offset, int limit) throws IOException;
}
