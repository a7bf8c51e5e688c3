/*
 * Checked exception that carries an AppUpdate, so a caller that catches it has the update to show
 * in a popup. The field is public and can be reassigned after construction.
 */
package com.privalio.domain.exception.gate;

import app.core.domain.gate.AppUpdate;

public class NeedShowUpdatePopupException extends Exception {
    public AppUpdate update;

    public NeedShowUpdatePopupException(AppUpdate update) {
        this.update = update;
    }

    @Override
    public String toString() {
        // Builds a text of the form NeedShowUpdatePopupException{update=...}, with the update's
        // own toString between the equals sign and the closing brace; a null update appears as the
        // word null.
        StringBuilder builder = new StringBuilder(
            "NeedShowUpdatePopupException{update=");
        builder.append(this.update);
        builder.append('}');
        return builder.toString();
    }
}
