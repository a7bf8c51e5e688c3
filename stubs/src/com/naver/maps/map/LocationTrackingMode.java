/* Stand-in for the Naver map SDK's location tracking modes (see NaverMapSdk). */
package com.naver.maps.map;

public enum LocationTrackingMode {
    None, NoFollow, Follow, Face
}
