/*
 * Reads one popup's stored log entry from the cache to decide whether to show it again; a popup
 * with no entry counts as still allowed.
 */
package com.app.client.ui.popup;

import com.privalio.data.entity.popup.PopupEntity;
import com.privalio.data.repository.source.main.PopupLogCache;

/** What the popup log says of a popup (Java: the log's getters are Lombok's, which Kotlin does not see). */
public final class PopupLogs {

    private PopupLogs() {
    }

    /** Whether the member asked never to see the popup again. */
    public static boolean neverShow(PopupLogCache cache, long popupId) {
        PopupEntity log = cache.findPopupLog(popupId);
        return log != null && log.isChecked();
    }
}
