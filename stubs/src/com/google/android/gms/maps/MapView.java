// Stand-in for Google Maps Android API v2's MapView (play-services-maps, not served here): a plain
// frame that hands a GoogleMap stand-in to getMapAsync; the lifecycle calls do nothing.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private GoogleMap map;

    public MapView(Context context) { super(context); }

    public MapView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void onCreate(Bundle savedInstanceState) { }

    public void onResume() { }

    public void onPause() { }

    public void onDestroy() { }

    /**
     * Calls back at once, inside this call, instead of later on the main thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) map = new GoogleMap();
        callback.onMapReady(map);
    }
}
