/*
 * Listens to every camera move and reacts only to those the user made by hand.
 */
package app.core.ui.feature.takeout.map;

import com.naver.maps.map.NaverMap;

import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;

/** The map moved: a move by the member's hand (reason -1) closes the shop sheets. */
public class CameraChangeListener implements NaverMap.OnCameraChangeListener {
    /**
     * Compared with the reason the map passes to onCameraChange; moves started from code carry
     * other reasons and leave the sheets as they are.
     */
    public static final int REASON_GESTURE = -1;
    public final TakeoutShopsMapFragment fragment;

    public CameraChangeListener(TakeoutShopsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraChange(int reason, boolean animated) {
        if (reason == REASON_GESTURE) {
            fragment.collapseTriggerSheet();
        }
    }
}
