/*
 * Checked exception that carries an UrgentNotice, so whoever catches it has the notice to show in
 * a popup. Its toString wraps the notice's text in the exception name and braces.
 */
package com.privalio.domain.exception.gate;

import com.privalio.data.model.gate.UrgentNotice;

public class NeedShowUrgentNoticePopupException extends Exception {
    public UrgentNotice urgentNotice;

    public NeedShowUrgentNoticePopupException(UrgentNotice urgentNotice) {
        this.urgentNotice = urgentNotice;
    }

    @Override
    public String toString() {
        // For example, a notice whose toString is N gives
        // NeedShowUrgentNoticePopupException{urgentNotice=N}; a null notice prints as the word
        // null.
        StringBuilder builder = new StringBuilder(
            "NeedShowUrgentNoticePopupException{urgentNotice=");
        builder.append(this.urgentNotice);
        builder.append('}');
        return builder.toString();
    }
}
