/*
 * Builds an AddressModel from the exdata pairs. The jibun, road and detail names pass through as
 * given, and are null when absent. The point is parsed from the lat and lng entries and becomes
 * 0,0 when either is missing or not a number.
 */
package app.core.presentation.ui;

import android.content.Context;

import java.util.Map;

import app.core.domain.address.AddressModel;
import io.reactivex.functions.Function;

/**
 * The last stage of an outside link's data: the delivery address it carries (the names and point
 * that partners send), which the router keeps before it opens the link. Not the app's
 * com.privalio.deeplink.DeepLinkRouter, which opens screens.
 */
public class DeepLinkRouter implements Function<Map<String, String>, AddressModel> {

    /**
     * The context is neither kept nor used.
     */
    public DeepLinkRouter(Context context) {
    }

    @Override
    public AddressModel apply(Map<String, String> extras) {
        double latitude;
        double longitude;
        try {
            // parseDouble throws NullPointerException for a missing entry and
            // NumberFormatException for bad text, and both land in the catch. Example: lat "37.5"
            // with no lng sets both to 0, not just lng.
            latitude = Double.parseDouble(extras.get("loc_pnt_lat"));
            longitude = Double.parseDouble(extras.get("loc_pnt_lng"));
        } catch (NumberFormatException | NullPointerException e) {
            latitude = 0;
            longitude = 0;
        }
        return new AddressModel(extras.get("jibun_dong_name"), extras.get("road_name"), extras.get("detail_addr_name"),
                latitude, longitude);
    }
}
