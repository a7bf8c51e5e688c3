/*
 * Maps each sort order to a fixed query string; TOP_RATED gives RATING_DESC and BOTTOM_RATED gives
 * RATING_ASC.
 */
package app.client.domain.review;

/** The orders a shop's review list can be sorted in; [query] is the value the review API takes. */
public enum ReviewSortType {
    MOST_RECENT("LATEST"),
    TOP_RATED("RATING_DESC"),
    BOTTOM_RATED("RATING_ASC");

    public final String query;

    ReviewSortType(String query) {
        this.query = query;
    }
}
