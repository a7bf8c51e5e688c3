// Stand-in for the Naver Maps SDK (com.naver.maps:map-sdk), which no registry here serves.
package com.naver.maps.map;

public interface OnMapReadyCallback {
    void onMapReady(NaverMap naverMap);
}
