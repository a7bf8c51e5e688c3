/* Stand-in for the Naver map SDK's source of the device's position (see NaverMapSdk). */
package com.naver.maps.map;

public interface LocationSource {
}
