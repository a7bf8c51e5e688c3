/*
 * Keeps one map marker for each shop cluster, keyed by the cluster in the order show received
 * them. Each marker's icon is painted from the cluster's first shop through the generator. show
 * replaces every marker, while select, clearSelection, refresh and redraw only walk the existing
 * markers, changing z-index and repainting icons. Shop state set elsewhere, such as the active
 * flag, reaches the map only after one of these repaint calls.
 */
package app.core.ui.feature.takeout.map;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.NaverMap;
import com.naver.maps.map.overlay.Marker;
import com.naver.maps.map.overlay.OverlayImage;
import com.privalio.presentation.ui.takeout.map.clustering.TakeoutShopMarkerGenerator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.presentation.takeout.map.common.TakeoutShopCluster;
import app.core.presentation.takeout.map.common.TakeoutShopMarkerItem;

/**
 * The shops' markers on the map: one marker a spot (cluster), its badge by the first shop's
 * category; a picked spot's shops show their normal badge, the others the grey one. A tapped marker
 * goes to {@link #listener}.
 */
public class ShopMarkerClusterer {

    public interface Listener {
        default void onClusterClick(TakeoutShopCluster cluster) {
        }
    }

    public final NaverMap map;
    public final TakeoutShopMarkerGenerator generator;
    public final Map<TakeoutShopCluster, Marker> markers = new LinkedHashMap<>();
    public Listener listener;

    public ShopMarkerClusterer(NaverMap map, TakeoutShopMarkerGenerator generator) {
        this.map = map;
        this.generator = generator;
    }

    public void show(List<TakeoutShopCluster> clusters) {
        // Old markers are taken off the map first; putting new ones into the map alone would leave
        // the previous markers drawn.
        clear();
        for (TakeoutShopCluster cluster : clusters) {
            Marker marker = new Marker();
            marker.setPosition(new LatLng(cluster.latitude, cluster.longitude));
            // The listener is read when the tap happens, so it may be set or swapped after show;
            // returning true tells the map the tap was handled even when no listener is set.
            marker.setOnClickListener(overlay -> {
                if (listener != null) {
                    listener.onClusterClick(cluster);
                }
                return true;
            });
            markers.put(cluster, marker);
            draw(cluster, marker);
            marker.setMap(map);
        }
    }

    public void clear() {
        for (Marker marker : markers.values()) {
            marker.setMap(null);
        }
        markers.clear();
    }

    /** The spot at the place is picked: its marker comes to the top. */
    public void select(double latitude, double longitude) {
        for (Map.Entry<TakeoutShopCluster, Marker> entry : markers.entrySet()) {
            TakeoutShopCluster cluster = entry.getKey();
            // Exact double equality decides the match: select(37.5, 127.0) lifts only a cluster at
            // exactly 37.5, 127.0 to z-index 1 and lowers every other to 0. Every icon is
            // repainted, not just the picked one.
            boolean picked = cluster.latitude == latitude && cluster.longitude == longitude;
            entry.getValue().setZIndex(picked ? 1 : 0);
            draw(cluster, entry.getValue());
        }
    }

    public void clearSelection() {
        for (Map.Entry<TakeoutShopCluster, Marker> entry : markers.entrySet()) {
            // The shops' active flags are reset here, not by the caller, so the repaint below sees
            // every shop inactive.
            for (TakeoutShopMarkerItem shop : entry.getKey().items) {
                shop.active = false;
            }
            entry.getValue().setZIndex(0);
            draw(entry.getKey(), entry.getValue());
        }
    }

    public void refresh(double latitude, double longitude) {
        for (Map.Entry<TakeoutShopCluster, Marker> entry : markers.entrySet()) {
            if (entry.getKey().latitude == latitude && entry.getKey().longitude == longitude) {
                draw(entry.getKey(), entry.getValue());
            }
        }
    }

    public void redraw() {
        for (Map.Entry<TakeoutShopCluster, Marker> entry : markers.entrySet()) {
            draw(entry.getKey(), entry.getValue());
        }
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers.values());
    }

    private void draw(TakeoutShopCluster cluster, Marker marker) {
        // Only the first shop decides the badge, so every cluster must hold at least one shop; an
        // empty one makes get(0) throw IndexOutOfBoundsException.
        marker.setIcon(OverlayImage.fromResource(generator.getBadgeResId(cluster.items.get(0))));
    }
}
