/*
 * Retrofit definition of the GET request for takeout shops near a point, answered as one raw JSON
 * object.
 */
package app.main.ui.feature.takeout.filter;

import com.google.gson.JsonObject;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The back end's takeout shops around a place (metres) of the given categories (comma-separated). */
public interface FilterShopsApi {

    /**
     * Each argument becomes a query parameter: lat, lng, distance and filters.
     */
    @GET("v1/takeout/shops")
    Single<JsonObject> getShops(@Query("lat") double latitude, @Query("lng") double longitude,
                                @Query("distance") int distance, @Query("filters") String filters);
}
