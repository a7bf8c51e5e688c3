// Stand-in for Google Maps Android API v2's SupportMapFragment (play-services-maps for the support
// library is not served): an empty view whose GoogleMap keeps camera and markers in memory.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public static SupportMapFragment newInstance() { return new SupportMapFragment(); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public GoogleMap getMap() { return map; }

    /**
     * Calls back at once, even before onCreateView, not later on the main thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) { callback.onMapReady(map); }
}
