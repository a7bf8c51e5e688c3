/*
 * Records, per popup id, whether "do not show again" was ticked, so a caller can look the popup up
 * before showing it.
 */
package com.privalio.data.repository.source.main;

import com.privalio.data.entity.popup.PopupEntity;

/**
 * Local log of the popups shown: whether the user checked "do not show again", and when.
 */
public interface PopupLogCache {

    void savePopupLog(long popupId, boolean isChecked);

    /**
     * The log of the popup with this id, or null when it was never saved.
     */
    PopupEntity findPopupLog(long id);
}
