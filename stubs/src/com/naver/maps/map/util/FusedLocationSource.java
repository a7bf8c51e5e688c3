/* Stand-in for the Naver map SDK's fused location source (see NaverMapSdk): gives no positions. */
package com.naver.maps.map.util;

import android.app.Activity;

import com.naver.maps.map.LocationSource;

public class FusedLocationSource implements LocationSource {
    /**
     * Both arguments are ignored here, while the SDK's source uses them for its permission
     * requests.
     */
    public FusedLocationSource(Activity activity, int permissionRequestCode) {
    }
}
