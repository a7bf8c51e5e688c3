/* Stand-in for the Naver map SDK's overlay image (see NaverMapSdk): the resource or view it is made from. */
package com.naver.maps.map.overlay;

import android.view.View;

public final class OverlayImage {
    public final int resourceId;
    public final View view;

    private OverlayImage(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }

    public static OverlayImage fromResource(int resourceId) {
        return new OverlayImage(resourceId, null);
    }

    public static OverlayImage fromView(View view) {
        // Keeps the view itself, while the SDK draws it to a bitmap once.
        return new OverlayImage(0, view);
    }
}
