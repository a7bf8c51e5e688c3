/*
 * Loads the takeout shops for the chosen filters around a place through FilterShopsApi and turns
 * each JSON row into a TakeoutShopMarkerItem with its distance. It drives FilterShopView through
 * its loading, list, empty and failure states. loadShops starts a request whose answer arrives on
 * mainScheduler in onShops or onFailed, and a retry simply calls loadShops again. The shops list
 * is refilled on each answer, and getShops hands out that same instance. destroy must be called
 * when the screen goes away so the running request is disposed.
 */
package app.main.ui.feature.takeout.filter;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.model.ListItem;

import java.util.ArrayList;
import java.util.List;

import app.core.presentation.map.GeoUtils;
import app.core.presentation.takeout.map.common.TakeoutShopMarkerItem;
import app.core.ui.feature.takeout.map.ShopsMapPresenter;
import app.main.ui.feature.home.shop.list.event.ShopSelectEvent;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * The takeout shops of the picked filters (categories) around the map's place, each with its
 * distance from the member (the phone's location when that was picked, else the place). No shops
 * show the empty view; the back end's refusal shows its error text; no answer at all shows the
 * retry view.
 */
public class FilterShopPresenter implements BasePresenter<FilterShopView> {

    /** What BaeminorderFilterShopListActivity hands over (the map's place, the member's, the filters). */
    public static final class Args {
        public final String title;
        public final List<String> filters;
        public final double latitude;
        public final double longitude;
        public final double userLatitude;
        public final double userLongitude;
        public final boolean selectedDeviceLocation;

        public Args(String title, List<String> filters, double latitude, double longitude, double userLatitude,
                    double userLongitude, boolean selectedDeviceLocation) {
            this.title = title;
            // A null filter list becomes an empty one, so the join in loadShops sends an empty
            // string instead of failing.
            this.filters = filters == null ? new ArrayList<>() : filters;
            this.latitude = latitude;
            this.longitude = longitude;
            this.userLatitude = userLatitude;
            this.userLongitude = userLongitude;
            this.selectedDeviceLocation = selectedDeviceLocation;
        }
    }

    private final FilterShopView view;
    private final FilterShopsApi api;
    private final Args args;
    private final Scheduler mainScheduler;
    /**
     * Cleared and refilled on each successful answer; getShops returns this live list, so callers
     * see later reloads.
     */
    private final List<TakeoutShopMarkerItem> shops = new ArrayList<>();
    /**
     * The request in flight, kept so a new load or destroy can dispose it.
     */
    private Disposable loading;

    public FilterShopPresenter(FilterShopView view, FilterShopsApi api, Args args, Scheduler mainScheduler) {
        this.view = view;
        this.api = api;
        this.args = args;
        this.mainScheduler = mainScheduler;
    }

    public List<TakeoutShopMarkerItem> getShops() {
        return shops;
    }

    public void loadShops() {
        view.hideLoadFailure();
        view.hideEmptyView();
        view.showBadgeLoading();
        // Disposing the earlier request first keeps an older answer from arriving after a quick
        // retry and overwriting the newer one.
        if (loading != null) {
            loading.dispose();
        }
        // The filters go as one comma-separated value, so ["A", "B"] becomes "A,B"; observeOn
        // delivers both outcomes on mainScheduler before the view is touched.
        loading = api.getShops(args.latitude, args.longitude, ShopsMapPresenter.DISTANCE, String.join(",", args.filters))
                .observeOn(mainScheduler)
                .subscribe(this::onShops, this::onFailed);
    }

    public void onRetryClicked() {
        loadShops();
    }

    /**
     * The shop number alone identifies the shop for the detail screen.
     */
    public void onShopClicked(TakeoutShopMarkerItem shop) {
        view.openShopDetail(new ShopSelectEvent(shop.shopNo));
    }

    @Override
    public void destroy() {
        if (loading != null) {
            loading.dispose();
        }
    }

    /**
     * Receives the parsed answer on mainScheduler and ends the loading indicators before
     * rebuilding the list.
     */
    private void onShops(JsonObject answer) {
        view.hideBadgeLoading();
        view.removeLoadingFooter();
        shops.clear();
        // Distances are measured from the device's location when that was chosen, otherwise from
        // the searched place.
        double fromLatitude = args.selectedDeviceLocation ? args.userLatitude : args.latitude;
        double fromLongitude = args.selectedDeviceLocation ? args.userLongitude : args.longitude;
        // An answer without a "shops" array counts as zero shops and ends in the empty view.
        JsonArray rows = answer.has("shops") ? answer.getAsJsonArray("shops") : new JsonArray();
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            double lat = row.get("Lat").getAsDouble(), lng = row.get("Lng").getAsDouble();
            // Category, rating and review count are optional: when missing they become null, 0 and
            // 0.
            shops.add(new TakeoutShopMarkerItem(row.get("Shop_No").getAsLong(), row.get("Shop_Nm").getAsString(),
                    row.has("Category") ? row.get("Category").getAsString() : null, lat, lng,
                    GeoUtils.calculateDistance(fromLatitude, fromLongitude, lat, lng),
                    row.has("Star_Pnt_Avg") ? row.get("Star_Pnt_Avg").getAsDouble() : 0,
                    row.has("Review_Cnt") ? row.get("Review_Cnt").getAsInt() : 0));
        }
        // Nearest first, whatever order the back end used: distances 1200 and 300 end up as 300,
        // 1200.
        shops.sort((a, b) -> Double.compare(a.distance, b.distance));
        // An empty result hides the list and shows the empty view with error=false, which means
        // there are no shops rather than a refusal.
        if (shops.isEmpty()) {
            view.hideShopList();
            view.showEmptyView(false);
            return;
        }
        view.showShopList();
        // The view gets a new list typed as ListItem, so the view's list and the presenter's shops
        // are separate list objects.
        view.setShops(new ArrayList<ListItem>(shops));
    }

    private void onFailed(Throwable error) {
        view.hideBadgeLoading();
        view.hideShopList();
        // An HTTP error response shows the empty view in its error form; any other failure, such
        // as no connection, shows the retry view instead.
        if (error instanceof HttpException) {
            view.showEmptyView(true);
        } else {
            view.showLoadFailure();
        }
    }
}
