/*
 * An immutable value carried from ShopTrackingStore to CallLogRepository, where its three fields
 * become the listtype, listpos and adkey form fields.
 */
package app.core.data.api.model;

/** How the member came to a shop (list and position, ad), sent with the shop's call log. Empty when unknown. */
public class TrackingInfo {

    public final String listType;
    public final int listPosition;
    public final String adKey;

    public TrackingInfo(String listType, int listPosition, String adKey) {
        this.listType = listType;
        this.listPosition = listPosition;
        this.adKey = adKey;
    }

    /**
     * A new instance each call, with empty texts and position 0.
     */
    public static TrackingInfo empty() {
        return new TrackingInfo("", 0, "");
    }
}
