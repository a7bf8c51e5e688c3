/* Stand-in for the Naver map SDK's map-ready callback (see NaverMapSdk). */
package com.naver.maps.map;

public interface OnMapReadyCallback {
    void onMapReady(NaverMap naverMap);
}
