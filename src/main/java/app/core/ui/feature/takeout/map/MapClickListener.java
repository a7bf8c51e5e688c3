/*
 * Ends the current shop selection whenever the map itself is tapped.
 */
package app.core.ui.feature.takeout.map;

import android.graphics.PointF;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.NaverMap;

import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;

/** A tap on the map away from the markers closes the picked shops' sheet. */
public class MapClickListener implements NaverMap.OnMapClickListener {
    public final TakeoutShopsMapFragment fragment;

    public MapClickListener(TakeoutShopsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapClick(PointF point, LatLng coord) {
        // Where the tap landed does not matter; point and coordinate are ignored.
        fragment.presenter.closeSelection();
    }
}
